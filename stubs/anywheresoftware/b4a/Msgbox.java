// Stand-in for the runtime's Msgbox: keeps the dialogs the runtime shows so a pausing activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

    /** Remembers a dialog shown by the runtime (message boxes, progress dialog). */
    public static void track(Dialog dialog) {
        shown.removeIf(d -> !d.isShowing());
        shown.add(dialog);
    }

    /** Closes every dialog still shown, as an activity does when it pauses. */
    public static void dismiss(boolean all) {
        isDismissing = true;
        for (Dialog d : shown) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        shown.clear();
        isDismissing = false;
    }
}
