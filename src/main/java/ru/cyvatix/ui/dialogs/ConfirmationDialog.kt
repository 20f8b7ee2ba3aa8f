/*
 * Builds a warning dialog whose message comes from create and runs confirmListener when the delete
 * button is pressed.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class ConfirmationDialog : AsAlertDialog() {

    var confirmListener: () -> Unit = {}

    /**
     * Used as the message when the dialog is built without the factory.
     */
    private var messageRes: Int = R.string.warning_remove_direction_dialog_content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.dialog_title_warning)
        setMessage(messageRes)
        // The positive slot holds cancel and the negative slot holds delete, so confirmation is
        // handled in onNegativeButtonClick.
        setPositiveBtnText(R.string.btn_cancel)
        setNegativeBtnText(R.string.action_button_delete)
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        confirmListener()
    }

    companion object Factory {
        fun create(@StringRes message: Int, confirmListener: () -> Unit = {}): ConfirmationDialog {
            return ConfirmationDialog().apply {
                this.messageRes = message
                this.confirmListener = confirmListener
            }
        }
    }
}
