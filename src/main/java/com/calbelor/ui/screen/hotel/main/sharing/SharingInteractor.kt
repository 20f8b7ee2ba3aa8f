/*
 * Builds a SharingViewModel through a chain of single reads: the search parameters, then the first
 * hotel data with offers, then the first hotel info, then the first link emitted for the hotel id
 * and those parameters. Each step starts only after the previous one has succeeded. An error at
 * any step fails the whole Single, and no model is produced.
 */
package com.calbelor.ui.screen.hotel.main.sharing

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.sharing.SharingRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Prepares a share of the opened hotel: its data, the search it was found with, a link to it (short
 * when the shortener answers) and the text that goes with the link.
 */
@FeatureScope
class SharingInteractor @Inject constructor(
    @Suppress("unused") private val analyticsData: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val priceFormatter: PriceFormatter,
    private val sharingRepository: SharingRepository
) {

    /**
     * Fails when no search is active, since the link carries the search parameters.
     */
    fun share(): Single<SharingViewModel> =
        hotelOffersRepository.searchParams
            .toSingle()
            .flatMap { searchParams ->
                hotelOffersRepository.hotelDataWithAllOffers.firstOrError().flatMap { hotelData ->
                    hotelInfoRepo.hotelInfo.firstOrError().flatMap { hotelInfo ->
                        sharingRepository.observeHotelLink(hotelInfo.hotel.id, searchParams)
                            .firstOrError()
                            .map { link ->
                                val price = hotelData.minPriceOffer?.let { offer ->
                                    priceFormatter.format(
                                        price = offer.price,
                                        currency = searchParams.additionalData.currency
                                    )
                                }
                                // sharingText joins the hotel name, the formatted lowest offer
                                // price and the link, one per line. listOfNotNull drops the price
                                // when there is no min-price offer, giving two lines instead of
                                // three. The price is formatted in the search's currency, and url
                                // and the text carry the same link.
                                SharingViewModel(
                                    hotel = hotelInfo.hotel,
                                    searchParams = searchParams,
                                    offers = hotelData.offers,
                                    url = link.link,
                                    sharingText = listOfNotNull(hotelInfo.hotel.name, price, link.link)
                                        .joinToString(separator = "\n")
                                )
                            }
                    }
                }
            }
}
