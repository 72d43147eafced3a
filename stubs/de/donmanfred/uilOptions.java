// Stand-in for the B4A UniversalImageLoader library's display options: the placeholder images,
// the bitmap format and the delay that UniversalImageLoader uses.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class uilOptions {
    Drawable imageOnLoading;
    Drawable imageForEmptyUri;
    Drawable imageOnFail;
    Bitmap.Config bitmapConfig;
    int delayBeforeLoading;

    public void Initialize(BA ba) {
        imageOnLoading = null;
        imageForEmptyUri = null;
        imageOnFail = null;
        bitmapConfig = Bitmap.Config.ARGB_8888;
        delayBeforeLoading = 0;
    }

    public uilOptions bitmapConfig565() {
        bitmapConfig = Bitmap.Config.RGB_565;
        return this;
    }

    /** This stand-in caches nothing: every load fetches the image again. */
    public uilOptions cacheInMemory(boolean on) {
        return this;
    }

    /** This stand-in caches nothing: every load fetches the image again. */
    public uilOptions cacheOnDisc(boolean on) {
        return this;
    }

    public uilOptions delayBeforeLoading(int ms) {
        delayBeforeLoading = ms;
        return this;
    }

    public uilOptions showImageOnLoading(Drawable d) {
        imageOnLoading = d;
        return this;
    }

    public uilOptions showImageForEmptyUri(Drawable d) {
        imageForEmptyUri = d;
        return this;
    }

    public uilOptions showImageOnFail(Drawable d) {
        imageOnFail = d;
        return this;
    }

    /** The options, for UniversalImageLoader.Initialize. */
    public Object build() {
        return this;
    }
}
