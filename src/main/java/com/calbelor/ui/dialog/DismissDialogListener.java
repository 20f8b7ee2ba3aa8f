/*
 * Dismisses a registered AlertDialog on click, holding it through a weak reference so the listener
 * does not keep the dialog alive.
 */
package com.calbelor.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AlertDialog;

import cyvatix.common.ui.util.MonkeySafeClickListener;

import java.lang.ref.WeakReference;

@Deprecated
public class DismissDialogListener extends MonkeySafeClickListener {

	private WeakReference<AlertDialog> dialog;

	@CallSuper
	@Override
	public void onSafeClick(View v) {
		if (dialog != null) {
			AlertDialog dialogRef = dialog.get();
			if (dialogRef != null) {
				dialogRef.dismiss();
			}
		}
	}

	/**
	 * Replaces any earlier dialog; until this is called, or once the dialog has been collected, a
	 * click dismisses nothing.
	 */
	public void setDialog(AlertDialog dialog) {
		this.dialog = new WeakReference<>(dialog);
	}
}
