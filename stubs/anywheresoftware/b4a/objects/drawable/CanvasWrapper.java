// Stand-in for the B4A runtime's Canvas (CanvasWrapper) with Bitmap, Path and Rect: draws on a view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    /** The android Canvas (read by the app through reflection as "canvas"). */
    public Canvas canvas;
    private final Paint paint = new Paint();

    /** Replaces the view's background with a bitmap of the view's size and draws on it. */
    public void Initialize(View view) {
        int w = Math.max(1, BALayout.resolvedWidth(view));
        int h = Math.max(1, BALayout.resolvedHeight(view));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
        canvas = new Canvas(bitmap);
    }

    /** Fills everything (within the clip) with color, transparent included. */
    public void DrawColor(int color) {
        canvas.drawColor(color, PorterDuff.Mode.SRC);
    }

    public void setAntiAlias(boolean antiAlias) {
        paint.setAntiAlias(antiAlias);
    }

    public void ClipPath(Path path) {
        canvas.save();
        canvas.clipPath(path);
    }

    public void RemoveClip() {
        canvas.restore();
    }

    /** Stand-in for Bitmap: an image loaded from a file or from the assets. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            Bitmap b;
            if (dir.equals(File.getDirAssets())) {
                try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
                    b = BitmapFactory.decodeStream(in);
                }
            } else {
                b = BitmapFactory.decodeFile(File.Combine(dir, fileName));
            }
            if (b == null) {
                throw new java.io.IOException("Cannot load bitmap: " + dir + "/" + fileName);
            }
            setObject(b);
        }
    }

    /** Stand-in for Path: starts at (x, y). */
    public static class PathWrapper extends AbsObjectWrapper<Path> {
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }
    }

    /** Stand-in for Rect. */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
