/*
 * Builds the BuyInfo needed to open a booking for the current proposal. The generate variants also
 * store it in the BuyRepository and return the gate's label. All work runs inside
 * Single.fromCallable, so the checks and lookups happen on subscription. Any thrown exception,
 * including the no-internet and outdated-search ones, arrives as the Single's error. Data comes
 * from the stored proposal, the current search data and the search params; a missing gate or
 * missing terms fall back to empty or zero fields.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import cyvatix.flights.booking.assisted.model.AssistedBookingType

import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.ticketdetails.interactor.exception.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.exception.OutdatedSearchException
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils

class TicketBuyParamsComposer @Inject constructor(
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val deviceDataProvider: DeviceDataProvider,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val buyRepository: BuyRepository
) {

    /**
     * Only the first segment's date is checked; first() throws if the search params have no
     * segments.
     */
    fun isCurrentSearchDatePassed(): Boolean {
        val searchDate = searchParamsRepository.searchParams.segments.first().date
        return DateUtils.isDateBeforeDateShiftLine(searchDate)
    }

    /**
     * Picks the first agency of the stored proposal and that agency's first terms key. first()
     * throws if there are no agencies, and the terms key is null when the agency has no entry in
     * filteredNativePrices.
     */
    fun generateBuyParamsAndGetAgencyName(): Single<String> {
        return Single.fromCallable {
            val proposal = proposalTicketStorage.getProposal()
            val agencyKey = proposalTicketStorage.getAgencies(proposal).first()
            val termsKey = proposal.filteredNativePrices[agencyKey]?.keys?.first()
            generateBuyParamsSync(agencyKey, termsKey)
        }
    }

    fun generateBuyParamsAndGetAgencyName(gateKey: String, termsKey: String?): Single<String> =
        Single.fromCallable { generateBuyParamsSync(gateKey, termsKey) }

    /**
     * Unlike the generate variants, this leaves the BuyRepository untouched.
     */
    fun createBuyInfo(gateKey: String, termsKey: String?): Single<BuyInfo> =
        Single.fromCallable { createBuyInfoSync(gateKey, termsKey) }

    private fun generateBuyParamsSync(gateKey: String, termsKey: String?): String {
        val buyInfo = createBuyInfoSync(gateKey, termsKey)
        buyRepository.setBuyInfo(buyInfo)
        return buyInfo.gateLabel
    }

    private fun isOnline(): Boolean = deviceDataProvider.isInternetAvailable

    /**
     * Connectivity is checked before search freshness, so an offline caller gets
     * NoInternetException even when the search is also stale.
     */
    private fun createBuyInfoSync(gateKey: String, termsKey: String?): BuyInfo {
        if (!isOnline()) throw NoInternetException()
        if (!searchParamsRepository.isSearchActual()) throw OutdatedSearchException()

        val proposal = proposalTicketStorage.getProposal()
        // Missing search data fails with IllegalArgumentException instead of a default.
        val searchData = requireNotNull(searchDataRepository.searchData) { "searchData is null!" }
        val gate = searchData.getGateById(gateKey)
        // A null termsKey or an unknown gate gives null terms, so url, unifiedPrice, price and
        // currency below fall back to 0 or empty.
        val terms = proposal.terms[gateKey]?.get(termsKey)
        // With no gate, isWebAssisted is false because null is never a WebAssisted instance;
        // isBrandTicket and assistedFallback are always false here.
        return BuyInfo(
            host = searchParamsRepository.searchParams.host.orEmpty(),
            source = searchParamsRepository.searchParams.source.orEmpty(),
            passengersCount = searchParamsRepository.passengersCount,
            searchId = searchData.searchId,
            proposalSign = proposal.sign,
            gateKey = gateKey,
            gateLabel = gate?.label ?: "",
            isBrandTicket = false,
            isWebAssisted = gate?.let { assistedBookingTypeProvider.typeOf(it) } is AssistedBookingType.WebAssisted,
            assistedString = gate?.assistedString ?: "",
            termsKey = termsKey ?: "",
            url = terms?.url ?: 0L,
            unifiedPrice = terms?.unifiedPrice ?: 0L,
            price = terms?.price ?: 0.0,
            currency = terms?.currency ?: "",
            assistedFallback = false,
            subscriptionTicketId = null
        )
    }
}
