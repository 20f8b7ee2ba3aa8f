/*
 * Shows an error alert whose title, message text and negative-button action are set through the
 * Factory before display. create stores them on a new instance, onViewCreated puts them into the
 * dialog, and a negative click runs the stored callback after the base handling.
 */
package ru.cyvatix.ui.dialogs.error

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class ErrorDialog : AsAlertDialog() {

    private var titleRes: Int = R.string.dialog_title_error
    private var messageErrorId: Int = R.string.unknown_error
    private var messageError: String? = null
    private var negativeButtonListener: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(titleRes)
        // A non-null message text wins over the resource id, so create(message = "Timeout") shows
        // Timeout and ignores messageErrorId.
        setMessage(messageError ?: getString(messageErrorId))
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        negativeButtonListener()
    }

    companion object Factory {

        /**
         * Java callers get overloads that drop trailing defaults, so any leading subset of the
         * parameters can be passed.
         */
        @JvmOverloads
        fun create(
            @StringRes messageId: Int = R.string.unknown_error,
            message: String? = null,
            @StringRes title: Int = R.string.dialog_title_error,
            negativeButtonListener: () -> Unit = {}
        ): ErrorDialog {
            return ErrorDialog().apply {
                titleRes = title
                messageError = message
                messageErrorId = messageId
                this.negativeButtonListener = negativeButtonListener
            }
        }
    }
}
