/*
 * Drives a date-picker screen: it shows dates from the interactor's latest search data, writes
 * each valid selection back into that data, and returns to the search form once selections stop
 * for 200 ms. Selections equal to the invalid sentinel send a content-error analytics event
 * instead. The picker type decides which dates are shown, and any date the selection leaves out is
 * kept from the current data.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType.CHECK_IN
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType.CHECK_OUT
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType.FULL
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.Companion.INVALID_DATES_MODEL
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.DatesModel
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DatesPickerPresenter @Inject constructor(
    private val type: DatesPickerType,
    private val dataInteractor: SearchFormDataInteractor,
    private val router: SearchFormRouter,
    private val appAnalytics: AppAnalytics,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DatesPickerView>() {

    /**
     * Two separate subscriptions to the view's selection stream handle valid and sentinel models,
     * and both end on detach. The initial model is bound only after both exist.
     */
    override fun attachView(view: DatesPickerView) {
        super.attachView(view)

        // updateData runs on every valid selection before the debounce, so data is saved at once.
        // Navigation waits until no new selection arrives for 200 ms on the computation scheduler,
        // then runs on the UI scheduler. Errors are only logged.
        view.selectedDatesObservable()
                .filter { it != INVALID_DATES_MODEL }
                .map { toCalendarData(it) }
                .doOnNext(dataInteractor::updateData)
                .debounce(
                    200L,
                    TimeUnit.MILLISECONDS,
                    rxSchedulers.computation()
                )
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            { router.returnToSearchForm() },
            { Timber.w(it) }
        )

        view.selectedDatesObservable()
                .filter { it == INVALID_DATES_MODEL }.subscribeUntilDetach(onNext = {
            appAnalytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.Days30))
        })

        view.bindTo(defaultDatesModel())
    }

    private fun defaultDatesModel(): DatesModel = dataInteractor.getLatestData()
        .calendarData
        .run {
            // For CHECK_OUT, the stored check-in is passed as the model's minDate.
            when (type) {
                CHECK_IN -> DatesModel.CheckIn(checkIn)
                CHECK_OUT -> DatesModel.CheckOut(checkOut, checkIn)
                FULL -> DatesModel.Full(checkIn, checkOut)
            }
        }

    /**
     * Fills in what the selection leaves out from current data, e.g. CheckIn(d) yields
     * CalendarData(d, stored checkOut).
     */
    private fun toCalendarData(datesModel: DatesModel): CalendarData = dataInteractor.getLatestData()
        .calendarData
        .run {
            when (datesModel) {
                is DatesModel.CheckIn -> CalendarData(datesModel.checkIn, checkOut)
                is DatesModel.CheckOut -> CalendarData(checkIn, datesModel.checkOut)
                is DatesModel.Full -> CalendarData(datesModel.checkIn, datesModel.checkOut)
            }
        }
}
