// Stand-in for the B4A LVGearsTwo loading-view library: a plain View (a layout's View). It draws
// no gears; the loading panel around it is what shows that work goes on.
package de.donmanfred;

import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LVGearsTwoWrapper extends ViewWrapper<View> {

    /** Nothing to animate. */
    public void startAnim() {
    }
}
