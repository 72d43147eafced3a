// Stand-in for the B4A SweetAlertDialog library's ProgressHelper: wraps the progress bar that
// SweetAlertDialogWrapper.getProgressHelper() returns (progress 0 to 100).
package de.donmanfred;

import android.widget.ProgressBar;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ProgressHelperWrapper extends AbsObjectWrapper<Object> {

    public void setProgress(float progress) {
        ((ProgressBar) getObject()).setProgress(Math.round(progress));
    }

    public float getProgress() {
        return ((ProgressBar) getObject()).getProgress();
    }
}
