package ru.cyvatix.ui.dialogs.tickets

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

/**
 * Tells that the agency gives no baggage allowance for the ticket; the button only closes it.
 */
class NoBaggageInfoDialog : AsAlertDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.no_baggage_info_dialog_title)
        setMessage(R.string.no_baggage_info_dialog_message)
        setPositiveBtnText(R.string.btn_ok_no_baggage_info)
        hideNegativeButton()
    }

    private fun hideNegativeButton() {
        // The !! throws if the layout has no btnNegative.
        rootView.findViewById<View>(R.id.btnNegative)!!.visibility = View.GONE
    }

    companion object {
        /**
         * The dialog takes no arguments, so a plain instance is enough.
         */
        fun create() = NoBaggageInfoDialog()
    }
}
