package com.calbelor.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AlertDialogFragment : DialogFragment() {
    private var onCancelListener: (() -> Unit)? = null
    private lateinit var dialog: AlertDialog
    private var dismissOnShow = false

    /**
     * The dialog exists only via create(); a fragment built otherwise throws
     * UninitializedPropertyAccessException here.
     */
    override fun getDialog(): Dialog = dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is bound to the activity it was built with, so it is not kept across a
        // recreation: a fragment the system recreates (after rotation or process death) has no
        // dialog and removes itself instead of showing one.
        if (!::dialog.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = dialog

    override fun onResume() {
        super.onResume()
        if (dismissOnShow) {
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke()
    }

    override fun onDestroyView() {
        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is torn down.
        if (retainInstance) dialog.setDismissMessage(null)
        super.onDestroyView()
    }

    // Defers the dismissal to onResume when the dialog is not showing yet
    fun dismissSafely() {
        if (dialog.isShowing) {
            dismiss()
        } else {
            dismissOnShow = true
        }
    }

    companion object {
        fun create(dialog: AlertDialog, onCancelListener: (() -> Unit)? = null): AlertDialogFragment {
            return AlertDialogFragment().apply {
                this.dialog = dialog
                this.onCancelListener = onCancelListener
            }
        }
    }
}
