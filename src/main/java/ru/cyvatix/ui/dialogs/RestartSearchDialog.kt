/*
 * Builds a restart-search alert with a platform AlertDialog builder, running the factory-supplied
 * callback on the positive button and only dismissing on the negative one.
 */
package ru.cyvatix.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.annotation.StringRes

import ru.cyvatix.base.R
import ru.cyvatix.ui.BaseDialogFragment

class RestartSearchDialog : BaseDialogFragment() {

    /**
     * Only create assigns this, so it must be set before the positive button is tapped.
     */
    private lateinit var listener: () -> Unit

    @StringRes
    private var messageRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the listener and message set by
        // create are kept.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_restart_search_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.dialog_restart_search_positive) { _, _ -> listener() }
            .setNegativeButton(R.string.dialog_restart_search_negative) { _, _ -> dismiss() }
            .create()

    companion object Factory {
        fun create(@StringRes message: Int = R.string.dialog_restart_search_message_default, confirmListener: () -> Unit): RestartSearchDialog {
            return RestartSearchDialog().apply {
                this.messageRes = message
                this.listener = confirmListener
            }
        }
    }
}
