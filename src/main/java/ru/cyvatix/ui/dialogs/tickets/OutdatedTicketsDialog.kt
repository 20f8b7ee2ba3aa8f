/*
 * Shows a fixed-text alert offering an update, and runs an optional callback when the positive
 * button is pressed.
 */
package ru.cyvatix.ui.dialogs.tickets

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class OutdatedTicketsDialog : AsAlertDialog() {

    /**
     * Stays null when create gets no callback, so the positive click then only does what the base
     * class does.
     */
    private var updateListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.ticket_outdated_alert_title)
        setMessage(R.string.ticket_outdated_alert_message)
        setPositiveBtnText(R.string.ticket_outdated_alert_btn_update)
        setNegativeBtnText(R.string.ticket_outdated_alert_btn_cancel)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        updateListener?.invoke()
    }

    companion object {
        /**
         * Sets the callback on the instance itself, not in fragment arguments.
         */
        fun create(onUpdateClicked: (() -> Unit)? = null) = OutdatedTicketsDialog().apply {
            updateListener = onUpdateClicked
        }
    }
}
