// Stand-in for the B4A SMM prompt dialog library: an android.app.AlertDialog with an icon for its
// type, title, content and up to two buttons; a button raises "<eventName>_click(Result As String)"
// with its caption (nothing is raised when the event name is empty).
package smm.smmpromptdialogwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;

import java.util.Locale;

public class promptdialogwrapper {
    private static final int TYPE_INFO = 1;
    private static final int TYPE_WRONG = 3;

    private BA ba;
    private String eventName;
    private int dialogType = TYPE_INFO;
    private String title = "";
    private String contentText = "";

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
    }

    public int getDIALOG_TYPE_INFO() {
        return TYPE_INFO;
    }

    public int getDIALOG_TYPE_WRONG() {
        return TYPE_WRONG;
    }

    public void setDialogType(int type) {
        dialogType = type;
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
                if (eventName.length() > 0) {
                    ba.raiseEvent(promptdialogwrapper.this, eventName + "_click",
                            which == DialogInterface.BUTTON_POSITIVE ? positiveText : negativeText);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity != null ? ba.activity : ba.context)
                .setTitle(title).setMessage(contentText)
                .setIcon(dialogType == TYPE_WRONG ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info);
        if (positiveText.length() > 0) {
            builder.setPositiveButton(positiveText, listener);
        }
        if (negativeText.length() > 0) {
            builder.setNegativeButton(negativeText, listener);
        }
        builder.show();
    }
}
