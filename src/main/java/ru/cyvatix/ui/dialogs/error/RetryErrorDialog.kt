/*
 * Shows an error alert with a retry button and reports a positive-button click to a RetryListener.
 * The Factory stores the message and listener on a new instance, and onViewCreated fills in the
 * fixed error title, the retry label and that message.
 */
package ru.cyvatix.ui.dialogs.error

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class RetryErrorDialog : AsAlertDialog() {

    private var retryListener: RetryListener? = null
    private var errorMessage: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpContent()
    }

    private fun setUpContent() {
        setTitle(getString(R.string.dialog_title_error))
        setPositiveBtnText(R.string.retry)

        setMessage(errorMessage)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        // Without a listener, as on an instance not built by create, a retry click only does the
        // base handling.
        retryListener?.onRetry()
    }

    companion object Factory {

        fun create(error: String, listener: RetryListener) =
            RetryErrorDialog().apply {
                errorMessage = error
                retryListener = listener
            }
    }

    interface RetryListener {
        fun onRetry()
    }
}
