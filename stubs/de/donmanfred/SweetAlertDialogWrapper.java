// Stand-in for the B4A SweetAlertDialog library: an android.app.AlertDialog with title, content
// text, a confirm button (not for the progress type), an optional cancel button and a progress bar
// for the progress type. Buttons raise "<eventName>_onConfirm" / "<eventName>_onCancel" (no arguments).
package de.donmanfred;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class SweetAlertDialogWrapper extends AbsObjectWrapper<AlertDialog> {
    private static final int TYPE_ERROR = 1;
    private static final int TYPE_PROGRESS = 5;

    private BA ba;
    private String eventName;
    private ProgressBar progressBar;
    private int alertType;
    private String contentText;
    private boolean contentShown = true;
    private String cancelText = "Cancel";
    private boolean cancelShown;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
        Context context = ba.activity != null ? ba.activity : ba.context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        setObject(new AlertDialog.Builder(context).create());
    }

    public int getTypeError() {
        return TYPE_ERROR;
    }

    public int getTypeProgress() {
        return TYPE_PROGRESS;
    }

    public void setAlertType(int type) {
        alertType = type;
        // Only the progress bar follows the type in this stub; the library's dialog also draws an
        // animated icon for types such as error, which never appears here.
        progressBar.setVisibility(type == TYPE_PROGRESS ? View.VISIBLE : View.GONE);
    }

    /** The dialog's progress bar, for a ProgressHelperWrapper. */
    public Object getProgressHelper() {
        return progressBar;
    }

    public SweetAlertDialogWrapper withTitleText(String title) {
        getObject().setTitle(title);
        return this;
    }

    public SweetAlertDialogWrapper withContentText(String text) {
        contentText = text;
        getObject().setMessage(contentShown ? text : null);
        return this;
    }

    public SweetAlertDialogWrapper showContentText(boolean show) {
        contentShown = show;
        getObject().setMessage(show ? contentText : null);
        return this;
    }

    public SweetAlertDialogWrapper withCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialogWrapper showCancelButton(boolean show) {
        cancelShown = show;
        return this;
    }

    public void show() {
        AlertDialog dialog = getObject();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(SweetAlertDialogWrapper.this,
                        eventName + (which == DialogInterface.BUTTON_POSITIVE ? "_onconfirm" : "_oncancel"));
            }
        };
        if (alertType != TYPE_PROGRESS) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
        }
        if (cancelShown) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, listener);
        }
        dialog.setView(progressBar);
        dialog.show();
    }

    public void dismissWithAnimation() {
        // This stub closes the dialog at once, with no animation. The library's
        // dismissWithAnimation plays a closing animation before it dismisses.
        getObject().dismiss();
    }
}
