package ru.cyvatix.screen.offers.domain

import io.reactivex.Single
import org.threeten.bp.DayOfWeek

/**
 * What the offers screen asks of the screen that opened it: the offers to list, whether the
 * week-day filter is offered, and what to do with the chosen filter and offer.
 */
interface OffersExternalNavigator {

    fun isFilterAvailable(): Boolean

    /**
     * A Single, so each call emits the whole list once or fails; call again to reload.
     */
    fun loadOffers(): Single<List<OffersDirection>>

    fun handleWeekDayFilterApplying(weekDays: Set<DayOfWeek>)

    fun handleOfferDirectionChosen(direction: OffersDirection)
}
