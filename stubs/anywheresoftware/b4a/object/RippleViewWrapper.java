// Stand-in for the B4A RippleView library: gives a view a ripple of the given colour when touched.
package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class RippleViewWrapper extends AbsObjectWrapper<View> {

    /** The ripple is the view's foreground, so the view keeps its place and its events. */
    public void Initialize(BA ba, View view, int color, int duration, boolean overlay) {
        // Ignores duration and overlay, which the library uses to shape the ripple.
        view.setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE)));
        setObject(view);
    }
}
