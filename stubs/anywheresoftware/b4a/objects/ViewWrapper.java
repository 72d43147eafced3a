// Stand-in for the B4A runtime's ViewWrapper: base of the B4A view types (events, position, size, visibility).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Last id given to a view made by Initialize; the activity resets it to 0. */
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Makes the view object; each type that B4A code Initializes overrides it. */
    protected T createView(Context context) {
        throw new IllegalStateException(getClass().getName() + " cannot be initialized from code");
    }

    public void Initialize(BA ba, String eventName) {
        T view = createView(ba.context);
        view.setId(++lastId);
        setObject(view);
        innerInitialize(ba, eventName.toLowerCase(java.util.Locale.ROOT), true);
    }

    /** Binds the wrapper to ba and wires <eventName>_click and <eventName>_longclick. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
        if (!keepOldObject) {
            setObject(createView(ba.context));
        }
        final String click = this.eventName + "_click";
        final String longClick = this.eventName + "_longclick";
        // The stub sets both listeners on every view, so each view takes clicks and long clicks
        // even when the module has no <eventName>_click or <eventName>_longclick sub, and a long
        // press is always consumed by returning true. The B4A runtime sets each listener only when
        // ba.subExists finds that sub.
        getObject().setOnClickListener(v -> ba.raiseEvent(v, click));
        getObject().setOnLongClickListener(v -> {
            ba.raiseEvent(v, longClick);
            return true;
        });
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void BringToFront() {
        View v = getObject();
        v.bringToFront();
        if (v.getParent() instanceof View) {
            ((View) v.getParent()).requestLayout();
            ((View) v.getParent()).invalidate();
        }
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public int getWidth() {
        return BALayout.resolvedWidth(getObject());
    }

    public int getHeight() {
        return BALayout.resolvedHeight(getObject());
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public void setLeft(int left) {
        setLayout(getObject(), left, null, null, null);
    }

    public void setTop(int top) {
        setLayout(getObject(), null, top, null, null);
    }

    public void setWidth(int width) {
        setLayout(getObject(), null, null, width, null);
    }

    public void setHeight(int height) {
        setLayout(getObject(), null, null, null, height);
    }

    /** Sets the given parts (null = keep) of v's position and size in px. */
    static void setLayout(View v, Integer left, Integer top, Integer width, Integer height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (lp instanceof BALayout.LayoutParams) {
            if (left != null) ((BALayout.LayoutParams) lp).left = left;
            if (top != null) ((BALayout.LayoutParams) lp).top = top;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (left != null) ((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
            if (top != null) ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
        }
        if (width != null) lp.width = width;
        if (height != null) lp.height = height;
        v.setLayoutParams(lp);
    }
}
