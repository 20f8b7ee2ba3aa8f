/*
 * Turns assisted-booking events into tracker events. It builds their parameter maps from
 * persistent buy data, search statistics and the mutable `statisticsData`, which screens fill in
 * before sending. Each event type goes to its own sender. The payment-open and checkout-close
 * events share one parameter map, which is made from screen flags, indexed document lists, search
 * parameters and the referring screen.
 */
package ru.cyvatix.screen.assistedbooking.statistics

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.StatisticsEvent as TrackerEvent
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.screen.purchase.toParamsMap
import ru.cyvatix.search.stats.SearchStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.StatsConverters
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.TripClassConverter
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

@FeatureScope
class AssistedStatistics @Inject constructor(
    private val buyStatisticsPersistentData: BuyStatisticsPersistentData,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val searchStatistics: SearchStatistics,
    private val statisticsMapper: StatisticsMapper,
    private val statisticsTracker: StatisticsTracker
) : Statistics {

    val statisticsData = AssistedStatisticsData()

    /**
     * Event types not listed here are ignored and send nothing.
     */
    override fun <S : StatisticsEvent> sendEvent(event: S) {
        when (event) {
            is AsStatisticsEvent.BuyTicketClicked -> sendOnBuyTicketClicked()
            is AssistedStatisticsEvent.PaymentSuccess -> sendPaymentSuccess()
            is AssistedStatisticsEvent.ProceedToPayment -> sendPaymentEvent()
            is AssistedStatisticsEvent.Left -> sendBookingLeftEvent(event.reason, event.refScreen)
        }
    }

    private fun sendOnBuyTicketClicked() {
        // On a duplicate key, the request-source value replaces the persistent-data value, because
        // the right-hand map wins.
        val tracked = buyStatisticsPersistentData.toParamsMap() + searchStatistics.getRequestSourceParams()
        statisticsTracker.trackEvent(TrackerEvent.TicketClick, tracked.mapKeys { StatisticsParam.CustomParam(it.key) })

        // Begin-checkout is sent only when search params exist, while the ticket click is always
        // sent.
        buyStatisticsPersistentData.searchParamsStatisticsData.searchParams?.let {
            statisticsTracker.trackEvent(TrackerEvent.BeginCheckout, statisticsMapper.mapSearchParams(it))
        }
    }

    private fun sendPaymentSuccess() {
        statisticsTracker.trackEvent(TrackerEvent.TicketPrediction)
        statisticsTracker.trackEvent(TrackerEvent.BookingPrediction)
    }

    private fun sendPaymentEvent() {
        statisticsTracker.trackEvent(
            TrackerEvent.AssistedPaymentOpen,
            prepareParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendBookingLeftEvent(reasonForLeaving: String? = null, refScreen: String? = null) {
        statisticsTracker.trackEvent(
            TrackerEvent.TicketCheckoutClose,
            prepareParams(reasonForLeaving, refScreen).mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    /**
     * Later entries replace earlier ones with the same key. The referring screen is added last and
     * falls back to the repository's current value when `refScreen` is null.
     */
    private fun prepareParams(reasonForLeaving: String? = null, refScreen: String? = null) = mapOf(
        "Airlines" to buyStatisticsPersistentData.airlines,
        "Fare rules checked" to statisticsData.fareRulesChecked,
        "EULA checked" to statisticsData.eULAChecked,
        "Fare change" to statisticsData.fareChanged,
        "Fare" to statisticsData.fare,
        "Onscreen duration" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - (statisticsData.screenOpenedTimestamp ?: 0)),
        "Ticket Expanded" to statisticsData.ticketExpanded,
        "Baggage" to StatsConverters.BaggageTypeConverter.convert(statisticsData.baggage),
        "Baggage type" to statisticsData.baggageType,
        "Autofill" to statisticsData.autofillSelected,
        "Data saved" to statisticsData.dataSaved,
        "Price" to buyStatisticsPersistentData.price,
        "Reason" to reasonForLeaving
    ) + statisticsData.documentsNationalities.createIndexedList("Nationality") +
            statisticsData.documentExpirationDatesSelected.createIndexedList("Document expiration date") +
            prepareSearchParams() +
            ("Referring Screen" to (refScreen ?: referringScreenRepository.currentReferringScreen))

    private fun prepareSearchParams(): Map<String, Any?> {
        val searchData = buyStatisticsPersistentData.searchParamsStatisticsData
        val baseData = mapOf(
            "Type" to getSearchType(searchData.searchType, searchData.withReturn),
            "Adults" to searchData.adults,
            "Children" to searchData.children,
            "Infants" to searchData.infants,
            "Class" to TripClassConverter.convert(searchData.tripClass),
            "Search Depth" to searchData.searchDepth
        )
        // Multi-city searches get one numbered entry per leg. Other searches report only the first
        // leg, plus the last date as the return date.
        return with(searchData) {
            // 1 is the multi-city search type
            if (searchType == 1) {
                // The keys look like "Departure Date " (first leg, with a trailing space), then
                // "Departure Date 2" and so on.
                baseData + dates.createIndexedList("Departure Date") +
                        departures.createIndexedList("Departure City") +
                        arrivals.createIndexedList("Arrival City")
            } else {
                (baseData +
                        ("Departure Date" to dates?.firstOrNull()) +
                        ("Departure City" to departures?.firstOrNull()) +
                        ("Arrival City" to arrivals?.firstOrNull())).run {
                    // With a single date, the departure date and the return date are the same
                    // value.
                    if (withReturn == true) this + ("Return Date" to dates?.lastOrNull())
                    else this
                }
            }
        }
    }

    /**
     * Multi-city wins over `withReturn`, and a null `withReturn` gives "oneway".
     */
    private fun getSearchType(searchType: Int?, withReturn: Boolean?) =
        when {
            searchType == 1 -> "multicity"
            withReturn == true -> "return"
            else -> "oneway"
        }

    // The first key has no number, following ones are numbered from 2
    private fun List<*>?.createIndexedList(keyPrefix: String) = this
        ?.mapIndexed { i, document ->
            "$keyPrefix ${if (i == 0) "" else i + 1}" to document
        }.orEmpty()
        .toMap()
}
