package com.calbelor.ui.dialog

import android.app.Dialog
import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import java.lang.ref.WeakReference

/**
 * Click listener for a dialog button: dismisses the dialog it was given, then runs onDismiss.
 * The dialog is held weakly, so a closed dialog is not kept alive by its buttons.
 */
class OnDismissDialogListener(private val onDismiss: () -> Unit = {}) : MonkeySafeClickListener() {

    // Null until a dialog is assigned; a click before that only runs the action.
    private var dialogRef: WeakReference<Dialog>? = null

    var dialog: Dialog?
        get() = dialogRef?.get()
        set(value) {
            // Assigning null clears the reference.
            dialogRef = value?.let { WeakReference(it) }
        }

    // The dialog is dismissed before the action runs; if it was already collected, only the action
    // runs.
    override fun onSafeClick(v: View) {
        dialog?.dismiss()
        onDismissed()
    }

    /** Runs the action alone, for a dialog closed without a button (back press, outside tap). */
    fun onDismissed() = onDismiss()
}
