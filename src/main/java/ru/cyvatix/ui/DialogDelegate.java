/*
 * Keeps at most one dialog fragment for an activity, shown under the tag "dialog". createDialog
 * dismisses whatever is open, then shows the new dialog or, if the activity is not active, marks
 * it pending. The host then calls showPendingDialog to display the deferred dialog once it can.
 */
package ru.cyvatix.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.cyvatix.ui.activity.BaseActivity;

public class DialogDelegate {

    private static final String DIALOG_TAG = "dialog";

    private BaseActivity activity;

    private BaseDialogFragment dialog;
    private boolean pendingShowDialog;

    public DialogDelegate(BaseActivity context) {
        activity = context;
    }

    public void showPendingDialog() {
        // The pending flag only counts while a dialog is still held; the flag is cleared either
        // way.
        if (pendingShowDialog && dialog != null) {
            showDialog();
        }
        pendingShowDialog = false;
    }

    public void createDialog(BaseDialogFragment dialog) {
        // A null dialog or a finishing activity is ignored, leaving any current dialog in place.
        if (dialog == null || activity.isFinishing()) {
            return;
        }

        dismissDialog();

        this.dialog = dialog;
        showDialog();
    }

    public void dismissDialog() {
        // When the held dialog is absent or not visible, a dialog fragment found under the tag is
        // dismissed instead.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
        } else {
            Fragment frag = activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
            if (frag != null && frag instanceof DialogFragment) {
                ((DialogFragment) frag).dismissAllowingStateLoss();
            }
        }
        // Clearing both fields means a dismissed dialog can no longer be shown by
        // showPendingDialog.
        dialog = null;
        pendingShowDialog = false;
    }

    public boolean isDialogVisible() {
        return dialog != null && dialog.isVisible();
    }

    public BaseDialogFragment getCurrentDialog() {
        return dialog;
    }

    private void showDialog() {
        if (activity.isActive()) {
            dialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
        } else {
            pendingShowDialog = true;
        }
    }
}
