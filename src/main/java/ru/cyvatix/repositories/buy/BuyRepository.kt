/*
 * Fetches buy data for the offer stored with setBuyInfo, choosing one of three BuyApi calls from
 * the offer's flags. The stored offer is shared state on a singleton, so setBuyInfo must run
 * before requestBuyData, and each request reads whichever offer was set last. All three calls get
 * their marker from the device data provider and their gate-uniqueness value from the database.
 */
package ru.cyvatix.repositories.buy

import cyvatix.common.util.urlEncode
import cyvatix.flights.booking.api.BuyApi
import cyvatix.flights.booking.api.model.BuyData
import io.reactivex.Single
import ru.cyvatix.ads.brandticket.BrandTicketUtmParamsProvider
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.source.DeviceDataProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BuyRepository @Inject constructor(
  private val api: BuyApi,
  private val brandTicketUtmParamsProvider: BrandTicketUtmParamsProvider,
  private val dbManager: CyvatixDbManager,
  private val deviceDataProvider: DeviceDataProvider
) {

  /**
   * Stays null until setBuyInfo runs; each later call replaces the earlier offer.
   */
  private var buyInfo: BuyInfo? = null

  fun getBuyInfo(): BuyInfo? = buyInfo

  fun setBuyInfo(buyInfo: BuyInfo) {
    this.buyInfo = buyInfo
  }

  /**
   * Returns a failed Single instead of throwing when no offer is set. The branches are checked in
   * order: brand ticket, then web-assisted, then the plain request.
   */
  fun requestBuyData(): Single<BuyData> {
    return buyInfo?.let {
      when {
        it.isBrandTicket -> requestBrandTicketBuyData(it)
        it.isWebAssisted -> requestWebAssistedBuyData(it)
        else -> requestBuyData(it)
      }
    } ?: return Single.error(IllegalStateException("BuyInfo is null"))
  }

  /**
   * The UTM parameters are added inside map, so they apply only to a successful response.
   */
  private fun requestBrandTicketBuyData(buyInfo: BuyInfo) = api.advertTicketBuyData(
    searchId = buyInfo.searchId,
    proposalSign = buyInfo.url,
    marker = extractMarker(buyInfo),
    domain = buyInfo.host.urlEncode(),
    uniqueGate = isGateUnique(buyInfo)
  ).map { buyData ->
    val params = brandTicketUtmParamsProvider.getUtmParams()
    buyData.addParams(params)
    buyData
  }

  /**
   * Sends no domain, and an empty assistedString is sent as null.
   */
  private fun requestWebAssistedBuyData(buyInfo: BuyInfo) = api.webAssistedBookingData(
    searchId = buyInfo.searchId,
    proposalSign = buyInfo.url,
    marker = extractMarker(buyInfo),
    uniqueGate = isGateUnique(buyInfo),
    ticketClass = buyInfo.gateKey,
    utmQueryString = buyInfo.assistedString.takeIf { it.isNotEmpty() },
    assistedLabel = buyInfo.gateLabel
  )

  /**
   * The v2 argument takes its value from assistedFallback.
   */
  private fun requestBuyData(buyInfo: BuyInfo) = api.buyData(
    searchId = buyInfo.searchId,
    proposalSign = buyInfo.url,
    marker = extractMarker(buyInfo),
    domain = buyInfo.host.urlEncode(),
    uniqueGate = isGateUnique(buyInfo),
    v2 = buyInfo.assistedFallback
  )

  // The API expects 1 when the gate is used for the first time today, 0 otherwise
  private fun isGateUnique(buyInfo: BuyInfo) =
    if (dbManager.gatesUsageModel.isGateUsedFirstTimeToday(buyInfo.gateKey)) 1 else 0

  /**
   * Passes the offer's source with an empty sub-source list.
   */
  private fun extractMarker(buyInfo: BuyInfo): String {
    return deviceDataProvider.getUrlEncodedMarkerWithSourceAndSubSource(buyInfo.source, emptyList())
  }
}
