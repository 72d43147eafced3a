// Stand-in for the B4A XUI library's B4XCanvas: draws into a bitmap the size of a view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class B4XCanvas {
    private Bitmap bitmap;
    private Canvas canvas;
    private B4XRect targetRect;

    /** The rectangle of the target view, in its own coordinates. */
    public static class B4XRect {
        private final RectF rect;

        public B4XRect(RectF rect) {
            this.rect = rect;
        }

        public float getCenterX() {
            return rect.centerX();
        }

        public float getCenterY() {
            return rect.centerY();
        }

        public float getWidth() {
            return rect.width();
        }
    }

    public void Initialize(B4XViewWrapper view) {
        View v = (View) view.getObject();
        int w = Math.max(1, BALayout.resolvedWidth(v));
        int h = Math.max(1, BALayout.resolvedHeight(v));
        // Drawing goes into this private bitmap, which the view never shows, unlike XUI, where
        // B4XCanvas draws on the view itself.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        targetRect = new B4XRect(new RectF(0, 0, w, h));
    }

    public B4XRect getTargetRect() {
        return targetRect;
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, p);
    }

    /** A copy of what has been drawn. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }
}
