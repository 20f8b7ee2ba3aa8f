/*
 * Shows an alert whose title names yesterday's day and month, and runs optional callbacks after
 * the base class handles a button click. create is the way to pass callbacks in. They live only in
 * fields, so an instance the system rebuilds through the empty constructor has none.
 */
package ru.cyvatix.screen.calendar.view

import android.os.Bundle
import android.view.View
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class YesterdayAlertCalendarDialog : AsAlertDialog() {

    /**
     * Captured once when the dialog is constructed, so a dialog that stays open past midnight
     * keeps the earlier day.
     */
    private val date = LocalDate.now().minusDays(1)
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Day without padding plus the full month name, in the default locale.
        val dayMonth = DateTimeFormatter.ofPattern("d MMMM").format(date)
        setTitle(getString(R.string.calendar_yesterday_alert_title, dayMonth))
        setMessage(R.string.calendar_yesterday_alert_message)
        setNegativeBtnText(R.string.calendar_yesterday_alert_positive_btn)
        setPositiveBtnText(R.string.calendar_yesterday_alert_negative_btn)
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
        ): YesterdayAlertCalendarDialog {
            return YesterdayAlertCalendarDialog().apply {
                this.positiveClick = positiveClick
                this.negativeClick = negativeClick
            }
        }
    }
}
