// Stand-in for the B4A UniversalImageLoader library: loads an image from an http(s) URL on a
// background thread, decodes it with BitmapFactory and puts it in an ImageView on the main thread,
// showing the options' placeholders while loading, for an empty URL and on failure.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UniversalImageLoader {
    private uilOptions options;

    public void Initialize(BA ba, String eventName, Object options) {
        this.options = (uilOptions) options;
    }

    public void loadimg(final String url, final ImageView view) {
        if (url == null || url.length() == 0) {
            view.setImageDrawable(options.imageForEmptyUri);
            return;
        }
        view.setImageDrawable(options.imageOnLoading);
        final uilOptions o = options;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (o.delayBeforeLoading > 0) {
                        Thread.sleep(o.delayBeforeLoading);
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        BitmapFactory.Options decode = new BitmapFactory.Options();
                        decode.inPreferredConfig = o.bitmapConfig;
                        bitmap = BitmapFactory.decodeStream(in, null, decode);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    BA.LogInfo("Image not loaded: " + url + ": " + e);
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else {
                            view.setImageDrawable(o.imageOnFail);
                        }
                    }
                });
            }
        }).start();
    }
}
