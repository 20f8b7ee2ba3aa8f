/*
 * Lets a fragment build a dialog with DialogBuilder, wrap it in AlertDialogFragment and add it at
 * once through the fragment manager.
 */
package com.calbelor.ui.kotlin

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calbelor.ui.fragment.AlertDialogFragment
import timber.log.Timber

fun Fragment.showDialog(
    tag: String? = null,
    func: DialogBuilder.() -> Unit
) {
    // Returns silently when the fragment has no activity.
    val baseBuilder = DialogBuilder(AlertDialog.Builder(activity ?: return)).apply(func)
    val dialog = AlertDialogFragment.create(baseBuilder.create())
    // Nothing is shown when fragmentManager is null.
    fragmentManager?.show(dialog, tag)
}

private fun FragmentManager.show(dialog: DialogFragment, tag: String?) {
    val transaction = beginTransaction()
    transaction.add(dialog, tag)
    try {
        // Commits at once even after state is saved. Any exception is logged at debug level and
        // swallowed, so the dialog just does not appear.
        transaction.commitNowAllowingStateLoss()
    } catch (e: Exception) {
        Timber.d("Cant open dialog %s", dialog.javaClass.simpleName)
    }
}
