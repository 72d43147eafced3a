// Stand-in for the B4A XUI library's B4XView (B4XViewWrapper), with XUI and B4XBitmapWrapper: a view of any type.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveViewFromParent() {
        View v = view();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** Shows the bitmap: the image of an ImageView, the background of other views. */
    public void SetBitmap(Bitmap bitmap) {
        View v = view();
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(bitmap);
        } else {
            v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), bitmap));
        }
    }

    /** Moves and resizes the view, linearly over duration ms (at once when duration is 0). */
    public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
        final View v = view();
        if (duration <= 0) {
            ViewWrapper.setLayout(v, left, top, width, height);
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        final int l0 = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : v.getLeft();
        final int t0 = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : v.getTop();
        final int w0 = BALayout.resolvedWidth(v);
        final int h0 = BALayout.resolvedHeight(v);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(duration);
        a.addUpdateListener(an -> {
            float f = an.getAnimatedFraction();
            ViewWrapper.setLayout(v, l0 + Math.round((left - l0) * f), t0 + Math.round((top - t0) * f),
                    w0 + Math.round((width - w0) * f), h0 + Math.round((height - h0) * f));
        });
        a.start();
    }

    /** Fades the view in or out over duration ms. */
    public void SetVisibleAnimated(int duration, final boolean visible) {
        final View v = view();
        if (duration <= 0) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        if (visible) {
            v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(duration).start();
        } else {
            v.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1f);
            }).start();
        }
    }

    /** Stand-in for XUI: makes panels. */
    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }
    }

    /** Stand-in for B4XBitmap: holds a Bitmap. */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
