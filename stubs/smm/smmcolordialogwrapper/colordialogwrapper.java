// Stand-in for the B4A SMM colour dialog library: an android.app.AlertDialog with title, content
// and up to two buttons; a button raises "<eventName>_click(Result As String)" with its caption.
package smm.smmcolordialogwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;

import java.util.Locale;

public class colordialogwrapper {
    private BA ba;
    private String eventName;
    private int color;
    private String title = "";
    private String contentText = "";

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
    }

    /** Colour of the first button's caption. */
    public void setColor(int color) {
        this.color = color;
    }

    /** No animation here. */
    public void setAnimationEnable(boolean enabled) {
    }

    public void setContentText(String text) {
        contentText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** An empty caption leaves that button out. */
    public void Show(final String positiveText, final String negativeText) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(colordialogwrapper.this, eventName + "_click",
                        which == DialogInterface.BUTTON_POSITIVE ? positiveText : negativeText);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity != null ? ba.activity : ba.context)
                .setTitle(title).setMessage(contentText);
        if (positiveText.length() > 0) {
            builder.setPositiveButton(positiveText, listener);
        }
        if (negativeText.length() > 0) {
            builder.setNegativeButton(negativeText, listener);
        }
        AlertDialog dialog = builder.show();
        if (positiveText.length() > 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        }
    }
}
