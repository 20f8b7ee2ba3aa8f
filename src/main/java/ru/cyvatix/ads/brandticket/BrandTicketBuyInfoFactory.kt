/*
 * Builds the purchase data for a brand ticket advertisement by joining the advert and proposal
 * stored in BrandTicketRepository with the current search data and search params. The advert's
 * gate id picks the proposal's price and terms entry, and the matching gate from the search data
 * supplies the label and assisted-booking flags. The repositories must already hold the
 * advertisement, the proposal and the search data, or create throws IllegalStateException.
 */
package ru.cyvatix.ads.brandticket

import cyvatix.flights.booking.assisted.model.AssistedBookingType
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository

@Singleton
class BrandTicketBuyInfoFactory @Inject constructor(
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val brandTicketRepository: BrandTicketRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository
) {

    fun create(): BuyInfo {
        val advertisement = checkNotNull(brandTicketRepository.advertisement)
        val advertProposal = checkNotNull(brandTicketRepository.advertProposal)
        val gateId = advertisement.params.gateId

        // Uses the first key of the gate's price map. A missing map throws IllegalStateException,
        // and an empty one makes first() throw NoSuchElementException.
        val signPassReq: String = checkNotNull(advertProposal.filteredNativePrices[gateId]?.keys?.first())

        val searchData = checkNotNull(searchDataRepository.searchData)
        // The gate may be null. In that case the label and the assisted string become empty, and
        // isWebAssisted is false.
        val gate = searchData.getGateById(gateId)
        // Terms are nested by gate id and then by the price key chosen above, so a missing entry
        // at either level throws.
        val terms = checkNotNull(advertProposal.terms?.get(gateId)?.get(signPassReq))

        val host = searchParamsRepository.searchParams.host
        val source = searchParamsRepository.searchParams.source
        val passengersCount = searchParamsRepository.searchParams.passengers.passengersCount
        val searchId = searchData.searchId
        val proposalSign = advertProposal.sign
        val gateLabel = gate?.label.orEmpty()
        val isAssisted = gate != null && assistedBookingTypeProvider.typeOf(gate) is AssistedBookingType.WebAssisted
        val assistedString = gate?.assistedString.orEmpty()

        // The terms chosen above are identified by their signature, which is also the terms key.
        return BuyInfo(
            host = host.orEmpty(),
            source = source.orEmpty(),
            passengersCount = passengersCount,
            searchId = searchId,
            proposalSign = proposalSign,
            gateKey = gateId,
            gateLabel = gateLabel,
            isBrandTicket = true,
            isWebAssisted = isAssisted,
            assistedString = assistedString,
            termsKey = signPassReq,
            url = terms.url,
            unifiedPrice = terms.unifiedPrice ?: 0,
            price = terms.price,
            currency = terms.currency.orEmpty(),
            assistedFallback = false,
            subscriptionTicketId = null
        )
    }
}
