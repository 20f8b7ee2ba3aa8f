/*
 * Shows a fixed rationale dialog about calendar access, with buttons for opening settings or
 * cancelling. Each button press runs the base click handling first, then the callback supplied
 * through create.
 */
package ru.cyvatix.ui.dialogs.afterbuy

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class CalendarPermissionsDialog : AsAlertDialog(){

    /**
     * Only create sets these. A dialog built any other way keeps both callbacks null, so its
     * clicks run only the base handling.
     */
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.settings_dialog_title)
        setMessage(R.string.text_calendar_rationale)
        setPositiveBtnText(R.string.open_settings)
        setNegativeBtnText(R.string.btn_cancel)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        positiveClick?.invoke()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        negativeClick?.invoke()
    }

    companion object Factory {
        fun create(
            positiveClick: (() -> Unit)? = null,
            negativeClick: (() -> Unit)? = null
        ) = CalendarPermissionsDialog().apply {
            this.positiveClick = positiveClick
            this.negativeClick = negativeClick
        }
    }
}
