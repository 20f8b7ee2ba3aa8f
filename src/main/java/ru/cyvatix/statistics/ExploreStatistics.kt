/*
 * Routes explore-screen analytics events to a statistics tracker and reports push-notification
 * receipt and delivery to a notifications backend. sendEvent matches each ExploreStatisticsEvent
 * subtype to a private method that builds a map of string keys to values, wraps each key in
 * StatisticsParam.CustomParam and calls trackEvent with the matching tracker event. Several of
 * these methods read the shared, mutable statisticsData instead of the event itself, so callers
 * must fill the relevant fields before sending those events. The two notification methods start
 * RxJava requests on the io scheduler and only log failures.
 */
package ru.cyvatix.statistics

import android.annotation.SuppressLint

import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.analytics.ExploreStatisticsEvent
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.constants.DirectionSource
import ru.cyvatix.constants.PriceMapFiltersReferrer
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent

import timber.log.Timber

/**
 * Being a singleton, one instance and so one statisticsData is shared by every class that injects
 * this, within the component that provides it.
 */
@Singleton
class ExploreStatistics @Inject constructor(
    private val statisticsTracker: StatisticsTracker,
    private val notificationsService: NotificationsService
) : Statistics {

    /**
     * Shared state read at send time by the price map, anywhere form, anywhere filters, anywhere
     * country, direction open, direction blog and direction filters sends; nothing in this class
     * writes to or resets it.
     */
    val statisticsData = ExploreStatisticsData()
    
    override fun <S : StatisticsEvent> sendEvent(event: S) {
        // The when has no else branch, so an event of any other StatisticsEvent type is ignored
        // without error; a new explore event type needs its own branch here to be tracked.
        when (event) {
            is ExploreStatisticsEvent.PriceMapOpen -> sendPriceMapOpenEvent()
            is ExploreStatisticsEvent.PriceMapFilters -> sendPriceMapFiltersEvent(event.referrer)
            is ExploreStatisticsEvent.AnywhereFormChange -> sendAnywhereFormChangedEvent()
            is ExploreStatisticsEvent.AnywhereOpen -> sendAnywhereOpenEvent(event.referrer.value)
            is ExploreStatisticsEvent.AnywhereCountryOpen -> sendAnywhereCountryOpenEvent()
            is ExploreStatisticsEvent.AnywhereFiltersChanged -> sendAnywhereFiltersChangedEvent()
            is ExploreStatisticsEvent.DirectionOpen -> sendDirectionOpenEvent(event.directionSource)
            is ExploreStatisticsEvent.DirectionBlogOpen -> sendDirectionBlogOpenEvent()
            is ExploreStatisticsEvent.DirectionPricesOpen -> sendDirectionPricesOpenEvent(event)
            is ExploreStatisticsEvent.DirectionFiltersApply -> sendDirectionFiltersApplyEvent()
            is ExploreStatisticsEvent.DirectionCalendarOpen -> sendDirectionCalendarOpenEvent(event)
            is ExploreStatisticsEvent.VsepokaOpen -> sendVsepokaOpenEvent(event)
            is ExploreStatisticsEvent.VsepokaFilterChanged -> sendVsepokaFilterEvent(event)
            is ExploreStatisticsEvent.VsepokaFormChange -> sendVsepokaFormChangeEvent(event)
            is ExploreStatisticsEvent.WeekendsOpen -> sendWeekendsOpenEvent(event)
            is ExploreStatisticsEvent.EventsOpen -> sendEventsOpenEvent(event)
            is ExploreStatisticsEvent.EventDetailsOpen -> sendEventDetailsOpenEvent(event)
            is ExploreStatisticsEvent.WeekendsFormChange -> sendWeekendsFormChangeEvent(event)
            is ExploreStatisticsEvent.PromoOpenExploreEvent -> sendPromoOpenEvent(event)
            is ExploreStatisticsEvent.EurotoursOpenExploreEvent -> sendEurotoursOpenEvent(event)
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so
     * nothing here cancels the request once it starts.
     */
    @SuppressLint("CheckResult")
    fun sendNotificationReceived(notificationId: String) {
        // The request runs on the io scheduler and its result is handled on the main thread;
        // success is ignored and an error is only logged through Timber, never passed back to the
        // caller.
        notificationsService
            .sendPushEventReceived(notificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
    }

    @SuppressLint("CheckResult")
    fun sendNotificationDelivered(notificationId: String) {
        // Same pattern as sendNotificationReceived, for the delivered report.
        notificationsService
            .sendPushEventDelivered(notificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
    }

    private fun sendPriceMapOpenEvent() {
        // Sent with no parameters, unlike most events here.
        statisticsTracker.trackEvent(cyvatix.common.statistics.api.StatisticsEvent.PricemapOpen)
    }

    private fun sendPriceMapFiltersEvent(referrer: PriceMapFiltersReferrer) {
        // Casting the first value to Any makes the map's value type Any, so the mixed string,
        // boolean and other values fit one map; all but the referrer come from the current
        // statisticsData.
        val params = mapOf(
            "Pricemap Filters Referrer" to referrer.value as Any, 
            "Departure City Change" to statisticsData.departureCityChange,
            "Departure City" to statisticsData.departureCity,
            "Dates Change" to statisticsData.datesChange,
            "Direction" to statisticsData.direction.value,
            "Dates Type" to statisticsData.datesType.value,
            "Dates Value" to statisticsData.datesValue,
            "Duration Start Value" to statisticsData.durationStart,
            "Duration End Value" to statisticsData.durationEnd,
            "Without Visa" to statisticsData.withoutVisa,
            "Schengen" to statisticsData.schengenVisa,
            "Direct Flights Only" to statisticsData.directFlightsOnly,
            "Without CIS" to statisticsData.withoutCIS,
            "Budget" to statisticsData.budget
        )

        // A changed departure city is reported as a form change instead of a filter change
        val event = if (statisticsData.departureCityChange) {
            cyvatix.common.statistics.api.StatisticsEvent.PricemapFormChange
        } else {
            cyvatix.common.statistics.api.StatisticsEvent.PricemapFilters
        }
        // Both tracker events get the same parameters; mapKeys wraps each key as a CustomParam and
        // keeps its value.
        statisticsTracker.trackEvent(event, params.mapKeys { StatisticsParam.CustomParam(it.key) })
    }

    private fun sendDirectionFiltersApplyEvent() {
        // ifEmpty turns an empty day list into null, so the safe calls skip tracking entirely; for
        // example, an empty list sends nothing, while ["monday", "friday"] sends ["Monday",
        // "Friday"], as capitalize only upper-cases the first character.
        statisticsData.departureWeekDays.ifEmpty { null }
            ?.map { it.capitalize() }
            ?.let {
                // The capitalized list itself is the parameter value, under a single key.
                statisticsTracker.trackEvent(
                    cyvatix.common.statistics.api.StatisticsEvent.DirectionFiltersApply, 
                    mapOf(StatisticsParam.CustomParam("Departure Week Days") to it)
                )
            }
    }

    private fun sendDirectionOpenEvent(directionSource: DirectionSource) {
        // Mixes the source from the event with city, minimal price and country read from
        // statisticsData, which must already describe the opened direction.
        val params = mapOf(
            "Direction Source" to directionSource.value as Any,
            "City" to statisticsData.city,
            "Minimal price" to statisticsData.minPrice,
            "Country" to statisticsData.country
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.DirectionOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendDirectionBlogOpenEvent() {
        // Only the city is reported, taken from statisticsData rather than from the event.
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.DirectionBlogOpen,
            mapOf(StatisticsParam.CustomParam("City") to statisticsData.city)
        )
    }

    private fun sendDirectionPricesOpenEvent(directionPricesOpenExploreEvent: ExploreStatisticsEvent.DirectionPricesOpen) {
        // Unlike sendDirectionOpenEvent, this uses only the event's own source and nothing from
        // statisticsData.
        val params = mapOf("Direction Source" to directionPricesOpenExploreEvent.directionSource.value)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.DirectionPricesOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendDirectionCalendarOpenEvent(directionCalendarOpenExploreEvent: ExploreStatisticsEvent.DirectionCalendarOpen) {
        // The referrer value comes from the event's directionCalendarSource.
        val params = mapOf(
            "Direction Calendar Referrer" to directionCalendarOpenExploreEvent.directionCalendarSource.value
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.DirectionCalendarOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendAnywhereFormChangedEvent() {
        // Carries the same form keys as the price map filters event, but without the referrer and
        // the visa, flight, CIS and budget filters.
        val params = mapOf(
            "Departure City Change" to statisticsData.departureCityChange,
            "Departure City" to statisticsData.departureCity,
            "Dates Change" to statisticsData.datesChange,
            "Direction" to statisticsData.direction.value,
            "Dates Type" to statisticsData.datesType.value,
            "Dates Value" to statisticsData.datesValue,
            "Duration Start Value" to statisticsData.durationStart,
            "Duration End Value" to statisticsData.durationEnd
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.AnywhereFormChange, 
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendAnywhereOpenEvent(referrer: String) {
        // The referrer string was already unwrapped from event.referrer.value in sendEvent.
        val params = mapOf("Anywhere Referrer" to referrer)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.AnywhereOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendAnywhereFiltersChangedEvent() {
        // Only three filter flags are sent; Schengen and Budget from statisticsData are not
        // included for this event.
        val params = mapOf(
            "Without Visa" to statisticsData.withoutVisa,
            "Direct Flights Only" to statisticsData.directFlightsOnly,
            "Without CIS" to statisticsData.withoutCIS
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.AnywhereFilters,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendAnywhereCountryOpenEvent() {
        // Country and minimal price come from statisticsData, so they must be set for the opened
        // country before this event is sent.
        val params = mapOf(
            "Country" to statisticsData.country,
            "Minimal price" to statisticsData.minPrice
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.AnywhereCountryOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendVsepokaOpenEvent(vsepokaOpenExploreEvent: ExploreStatisticsEvent.VsepokaOpen) {
        // The referrer is nullable, so the map value can be null and is handed to the tracker as
        // is; the key is the same "Anywhere Referrer" used by sendAnywhereOpenEvent.
        val params = mapOf("Anywhere Referrer" to vsepokaOpenExploreEvent.referrer?.value)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.VsepokaOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendPromoOpenEvent(promoOpenEvent: ExploreStatisticsEvent.PromoOpenExploreEvent) {
        // A promo open event is reported as the tracker's CollectionsOpen event, with its referrer
        // under "Collections Referrer".
        val params = mapOf("Collections Referrer" to promoOpenEvent.referrer.value)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.CollectionsOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendWeekendsOpenEvent(weekendsOpenExploreEvent: ExploreStatisticsEvent.WeekendsOpen) {
        // Only the referrer may be null here; the week type is always read from the event.
        val params = mapOf(
            "Weekends Referrer" to weekendsOpenExploreEvent.referrer?.value,
            "Weekends Button" to weekendsOpenExploreEvent.weekType.value
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.WeekendsOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendEventsOpenEvent(eventsOpenExploreEvent: ExploreStatisticsEvent.EventsOpen) {
        // Uses the "Event Details Referrer" key, the same key as sendEventDetailsOpenEvent, though
        // the tracker event differs.
        val params = mapOf("Event Details Referrer" to eventsOpenExploreEvent.referrer?.value)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.EventsOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendEventDetailsOpenEvent(eventDetailsOpenExploreEvent: ExploreStatisticsEvent.EventDetailsOpen) {
        val params = mapOf("Event Details Referrer" to eventDetailsOpenExploreEvent.referrer?.value)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.EventDetailsOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendWeekendsFormChangeEvent(weekendsFormChangeExploreEvent: ExploreStatisticsEvent.WeekendsFormChange) {
        // All three values come from the event, not from statisticsData, unlike the other form
        // change events.
        val params = mapOf(
            "Week Type" to weekendsFormChangeExploreEvent.weekType.value,
            "Departure City Change" to weekendsFormChangeExploreEvent.isDepartureChanged,
            "Departure City" to weekendsFormChangeExploreEvent.departureCityIata
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.WeekendsFormChange,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendVsepokaFilterEvent(vsepokaFilterChangedExploreEvent: ExploreStatisticsEvent.VsepokaFilterChanged) {
        // The visa and direct flag values are converted to strings with toString before sending,
        // while the sort value is passed unchanged.
        val params = mapOf(
            "Without Visa" to vsepokaFilterChangedExploreEvent.noVisa.toString(),
            "Direct Flights Only" to vsepokaFilterChangedExploreEvent.direct.toString(),
            "Sort" to vsepokaFilterChangedExploreEvent.sort
        )
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.VsepokaFilters,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendVsepokaFormChangeEvent(vsepokaFromChangeExploreEvent: ExploreStatisticsEvent.VsepokaFormChange) {
        // The origin city's IATA code is reported under the plain "City" key.
        val params = mapOf("City" to vsepokaFromChangeExploreEvent.originCityIata)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.VsepokaFormChange,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendEurotoursOpenEvent(eurotoursOpenEvent: ExploreStatisticsEvent.EurotoursOpenExploreEvent) {
        // The event's referrer value is sent under "Eurotrip Referrer" with the tracker's
        // EurotoursOpen event.
        val params = mapOf("Eurotrip Referrer" to eurotoursOpenEvent.referrer.value)
        statisticsTracker.trackEvent(
            cyvatix.common.statistics.api.StatisticsEvent.EurotoursOpen,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }
}
