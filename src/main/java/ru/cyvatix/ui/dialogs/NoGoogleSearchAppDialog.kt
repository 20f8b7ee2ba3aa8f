package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

/**
 * Tells that the Google app, which the search by Google needs, is not installed; the button only
 * closes it.
 */
class NoGoogleSearchAppDialog : AsAlertDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.no_google_search_app_dialog_title)
        setMessage(R.string.no_google_search_app_dialog_message)
        // Reuses the OK text of the no-baggage dialog.
        setPositiveBtnText(R.string.btn_ok_no_baggage_info)
        // Leaves only the OK button; the !! throws if the layout has no btnNegative.
        rootView.findViewById<View>(R.id.btnNegative)!!.visibility = View.GONE
    }
}
