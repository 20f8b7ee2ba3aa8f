/*
 * Records analytics for ticket purchases made through an in-app booking browser.
 * fillBuyStatisticsPersistentData copies the chosen proposal, gate and terms into the shared
 * BuyStatisticsPersistentData and counts one browser opening. The later track calls read that
 * shared state, such as searchId, offerId and openedTime, so it should be filled first.
 * trackTicketBuy and trackTicketOutdated also copy results-screen stats into
 * browserStatistics.browserStatisticsData just before sending. Events go to three sinks:
 * browserStatistics, appStatistics and gtmManager.
 */
package ru.cyvatix.screen.purchase_browser.statistics

import android.annotation.SuppressLint

import com.ixdelia.utils.rx.RxSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams
import ru.cyvatix.screen.purchase_browser.statistics.model.WebViewParams
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.utils.extentions.codeshare

import timber.log.Timber

class BrowserStatisticsInteractor @Inject constructor(
    private val appStatistics: AsAppStatistics,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val browserStatistics: BrowserStatistics,
    private val buyStatisticsPersistentData: BuyStatisticsPersistentData,
    private val gtmManager: GtmManager,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val profileStorage: ProfileStorage,
    private val documentsRepository: DocumentsRepository,
    private val schedulers: RxSchedulers
) {

    /**
     * A null price is stored as is. The results stats are copied before the event is sent, so the
     * event carries them.
     */
    fun trackTicketBuy(price: Long? = null) {
        buyStatisticsPersistentData.price = price
        fillBrowserStatisticsData()
        browserStatistics.sendEvent(AsStatisticsEvent.BuyTicketClicked)
    }

    /**
     * Only clickId is set here, with no refill, so the event carries whatever an earlier
     * trackTicketBuy or trackTicketOutdated put into browserStatisticsData.
     */
    fun trackTicketBuySuccess(clickId: String) {
        browserStatistics.browserStatisticsData.clickId = clickId
        browserStatistics.sendEvent(AsStatisticsEvent.BuyTicketSuccess)
    }

    /**
     * Clears any price left by an earlier trackTicketBuy, so the outdated event is not sent with a
     * stale price.
     */
    fun trackTicketOutdated() {
        buyStatisticsPersistentData.price = null
        fillBrowserStatisticsData()
        browserStatistics.sendTicketOutdated()
    }

    fun trackGeneralError(errorType: String) {
        appStatistics.sendEvent(AsStatisticsEvent.GeneralError(errorType))
    }

    @SuppressLint("CheckResult")
    fun trackAutofill(clickId: String?, gateId: String?, isAssisted: Boolean) {
        // The subscription is not kept, which is why CheckResult is suppressed. Each emission
        // sends one Autofill event, with hasDocuments true when the list is non-empty. Events are
        // sent on the io scheduler, and errors are only logged.
        documentsRepository.observe()
            .map { it.isNotEmpty() }
            .observeOn(schedulers.io())
            .subscribeOn(schedulers.ui())
            .subscribe({ hasDocTp ->
                appStatistics.sendEvent(
                    AsStatisticsEvent.Autofill(
                        searchId = buyStatisticsPersistentData.searchId,
                        offerId = buyStatisticsPersistentData.offerId,
                        clickId = clickId,
                        gateId = gateId,
                        isAssisted = isAssisted,
                        hasDocuments = hasDocTp,
                        isAuthorized = profileStorage.isLoggedIn
                    )
                )
            }, { Timber.e(it) })
    }

    fun trackAutofillSuccess() {
        appStatistics.sendEvent(AsStatisticsEvent.AutofillSuccess)
    }

    fun trackBrowserClosed(currentTimeMillis: Long) {
        browserStatistics.sendEvent(
            AsStatisticsEvent.BrowserClosed(
                duration = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis - buyStatisticsPersistentData.openedTime),
                count = resultsStatsPersistentData.browserOpenedTimes
            )
        )
    }

    fun trackNewPassengerScreenOpened() {
        gtmManager.pushGeneralEvent("new_passengers")
    }

    fun trackWebView(params: WebViewParams) {
        with(params) {
            // this.params is needed because the name inside with refers to the receiver's
            // property, not the method parameter. A null map is sent as an empty map.
            browserStatistics.sendEvent(AsStatisticsEvent.BrowserWebViewEvent(name, this.params ?: emptyMap()))
        }
    }

    fun fillSelectedTicketTypes(types: List<String>?) {
        buyStatisticsPersistentData.selectedTicketTypes = types
    }

    fun fillBuyStatisticsPersistentData(params: BoughtTicketParams) {
        with(buyStatisticsPersistentData) {
            params.searchParams?.let {
                searchParamsStatisticsData.setData(it)
            }

            gateId = params.gateKey
            // Uses the gate's label in lower case, with Locale.ROOT so casing does not depend on
            // the device language. It falls back to gateKey when the gate or its label is missing.
            gateName = if (params.gatesInfo?.get(params.gateKey) != null) {
                params.gatesInfo[params.gateKey]?.label?.toLowerCase(Locale.ROOT) ?: params.gateKey
            } else {
                params.gateKey
            }
            // Converts a zero-based index to one-based, so 0 becomes 1; null stays null.
            agencyIndex = params.agencyIndex?.plus(1)
            airlines = airlines(
                flights = params.proposal.allFlights,
                airlines = params.airlines
            )
            arrivalAirports = params.proposal.segmentsAirports.map { it.last() }
            arrivalDates = params.proposal.segments.map {
                with(it.flights.last()) {
                    "${arrivalDate} ${arrivalTime}"
                }
            }
            // Null when gatesInfo is missing or has no entry for gateKey.
            assistedType = params.gatesInfo?.get(params.gateKey)?.let {
                assistedBookingTypeProvider.typeOf(it)
            }
            baggage = terms(params)
                ?.baggageInfo
                ?.baggageInfo
                ?.bagsType
            // Null when the selected terms cannot be found, otherwise the isBaggageAdded result.
            baggageAdded = terms(params)?.let { isBaggageAdded(it, params.proposal, params.gatesInfo) }
            baggageAddedFromUpsell = params.baggageFromUpsell
            baggageType = terms(params)
                ?.baggageInfo
                ?.baggageInfo
                ?.bagsString
            // Set only when gatesInfo is present; otherwise it stays null.
            clickGatesData = params.gatesInfo
                ?.let {
                    buildClickGatesData(
                        proposal = params.proposal,
                        gatesInfo = it,
                        isLocalBaggageFilterEnabled = params.isLocalBaggageFilterEnabled
                    )
                }
            codeshare = codeshare(params.proposal)
            departureAirports = params.proposal.segmentsAirports.map { it.first() }
            departureDates = params.proposal.segments.map {
                with(it.flights.first()) {
                    "${departureDate} ${departureTime}"
                }
            }
            direct = params.proposal.isDirect
            flights = flights(params.proposal.segments)
            isFromFavourites = params.fromFavourites
            offerIndex = params.offerIndex?.plus(1)
            // The offer is identified by the string form of the selected terms' url.
            offerId = terms(params)?.url?.toString()
            // Start time read by trackBrowserClosed.
            openedTime = System.currentTimeMillis()
            referringScreen = referringScreenRepository.currentReferringScreen
            searchId = params.searchId
            ticketBaggageStatus = terms(params)
                ?.baggageInfo
                ?.baggageInfo
                ?.let { ticketBaggageStatus(it) }
            // Copies the value stored by fillSelectedTicketTypes on this same object.
            this.types = selectedTicketTypes
        }

        // Incremented once per fill, so it counts how many times the browser has been opened.
        resultsStatsPersistentData.browserOpenedTimes += 1
    }

    /**
     * Walks agency codes in sorted order and adds one object per gate that has matching prices. A
     * gate with no entry in filteredNativePrices, or no terms passing the baggage check, is
     * skipped. With no matches the result is "[]".
     */
    private fun buildClickGatesData(
        proposal: Proposal,
        gatesInfo: Map<String, GateData>,
        isLocalBaggageFilterEnabled: Boolean?
    ): String {
        val jsonArray = JSONArray()
        proposal.sortedAgencyCodes(gatesInfo).forEach { code ->
            val gateData = gatesInfo[code]
            val gates = proposal.filteredNativePrices[code]
            val terms = if (gates != null) {
                // Takes the first terms for the gate. When the local baggage filter is on, it
                // takes the first terms that add baggage over the best gate; null counts as off.
                gates.values.firstOrNull { terms ->
                    val isBaggageFilterEnabled = isLocalBaggageFilterEnabled == true
                    !isBaggageFilterEnabled || isBaggageAdded(terms, proposal, gatesInfo)
                }
            } else {
                null
            }
            if (terms != null) {
                val jsonObject = JSONObject()
                jsonObject.put("gate_id", gateData?.id)
                jsonObject.put("proposal_price", terms.unifiedPrice)
                jsonObject.put("productivity", gateData?.productivity)
                jsonObject.put("multiplier", terms.multiplier)
                jsonArray.put(jsonObject)
            }
        }
        return jsonArray.toString()
    }

    private fun fillBrowserStatisticsData() {
        with(browserStatistics.browserStatisticsData) {
            baggageAvailable = resultsStatsPersistentData.baggageAvailable
            baggageDefault = resultsStatsPersistentData.baggageDefault
            baggageUpsell = resultsStatsPersistentData.baggageUpsell
            // The upsell price is kept only when baggageUpsell is true; otherwise it is null.
            baggageUpsellPrice = resultsStatsPersistentData.baggageUpsellPrice?.takeIf { baggageUpsell == true }
            filtersApplied = resultsStatsPersistentData.filtersApplied
            flightDetailsShown = resultsStatsPersistentData.flightDetailsShown
            ticketUpsellPriceDiff = resultsStatsPersistentData.ticketUpsellPriceDiff
        }
    }

    /**
     * Null when the proposal has no terms for gateKey or termsKey.
     */
    private fun terms(params: BoughtTicketParams): Terms? {
        return params.proposal.terms
            .get(params.gateKey)
            ?.get(params.termsKey)
    }

    /**
     * Maps marketing carrier codes to airline names, falling back to the code, and distinct keeps
     * the first occurrence. For codes AA, AA, BB with only AA named "Alpha", the result is
     * ["Alpha", "BB"].
     */
    private fun airlines(
        flights: List<Flight>,
        airlines: Map<String, AirlineData>?
    ) = flights
        .map { airlines?.get(it.marketingCarrier)?.name ?: it.marketingCarrier }
        .distinct()

    /**
     * Uses the operating carrier, not the marketing one: carrier "XY" with number 123 gives
     * "XY123".
     */
    private fun flights(segments: List<ProposalSegment>) = segments
        .flatMap { it.flights }
        .map { "${it.operatingCarrier}${it.number}" }

    /**
     * When baggage info is unavailable, "disabled" wins regardless of the bag type.
     */
    private fun ticketBaggageStatus(baggageInfo: BaggageInfo) =
        when {
            !(baggageInfoRepository.isBaggageInfoAvailable()) -> "disabled"
            baggageInfo.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED -> "true"
            baggageInfo.bagsType == BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> "false"
            else -> "unknown"
        }

    /**
     * True only when the given terms include baggage and the best terms of the first gate in
     * sorted order do not. This marks baggage that was chosen beyond the top offer.
     */
    private fun isBaggageAdded(
        terms: Terms,
        proposal: Proposal,
        gatesInfo: Map<String, GateData>?
    ): Boolean {
        val bestTerm = proposal.getBestTermsForGate(proposal.sortedAgencyCodes(gatesInfo ?: emptyMap()).first())
        val selectedBaggageType = terms.baggageInfo?.baggageInfo?.bagsType
        return selectedBaggageType == BaggageInfo.Type.BAGGAGE_INCLUDED &&
            bestTerm?.baggageInfo?.baggageInfo?.bagsType != BaggageInfo.Type.BAGGAGE_INCLUDED
    }
}
