/*
 * Contract for the date-picker view: it is bound to initial dates and emits user selections as
 * DatesModel values, with a Full model holding LocalDate.MIN twice marking an invalid choice.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable
import org.threeten.bp.LocalDate

interface DatesPickerView : MvpView {

    fun bindTo(model: DatesModel)

    fun selectedDatesObservable(): Observable<DatesModel>

    sealed class DatesModel {
        data class CheckIn(val checkIn: LocalDate) : DatesModel()
        data class CheckOut(val checkOut: LocalDate, val minDate: LocalDate? = null) : DatesModel()
        data class Full(val checkIn: LocalDate, val checkOut: LocalDate) : DatesModel()
    }

    companion object {
        val INVALID_DATES_MODEL = DatesModel.Full(LocalDate.MIN, LocalDate.MIN)
    }
}
