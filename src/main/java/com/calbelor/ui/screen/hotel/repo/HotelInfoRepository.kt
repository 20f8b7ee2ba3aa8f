/*
 * Loads full details for the hotel in the first offers emission and exposes them as a cached
 * stream of HotelInfo states. The API result keeps the initial hotel's city, and its
 * point-of-interest scores are filtered by a remote-config threshold.
 */
package com.calbelor.ui.screen.hotel.repo

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Hotel
import com.calbelor.common.search.searchInfo
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import javax.inject.Inject

@FeatureScope
class HotelInfoRepository @Inject constructor(
    private val hotelOffersRepository: HotelOffersRepository,
    private val searchRepository: SearchRepository,
    private val api: CalbelorApi,
    private val rxSchedulers: RxSchedulers,
    private val remoteConfigRepository: HlRemoteConfigRepository
) {

    var hotelInfo: Observable<HotelInfo> = initHotelInfoObservable()
        private set

    private fun initHotelInfoObservable(): Observable<HotelInfo> =
        hotelOffersRepository.hotelDataWithAllOffers
            .map { hotelData -> hotelData.hotel }
            .firstOrError()
            .flatMapObservable { initialHotel ->
                val model = searchRepository.searchInfo()?.searchMode?.engine
                api.hotelInfo(initialHotel.id, model)
                    .map { hotel -> changeCityIfNeeded(hotel, initialHotel) }
                    .map(::filterPoiScores)
                    .map<HotelInfo>(HotelInfo::Full)
                    .toObservable()
                    .startWith(HotelInfo.Initial(initialHotel))
                    .onErrorReturnItem(HotelInfo.Error(initialHotel))
            }
            .subscribeOn(rxSchedulers.io())
            .cache()

    private fun changeCityIfNeeded(hotel: Hotel, initialHotel: Hotel): Hotel {
        return if (hotel.city.id == initialHotel.city.id) {
            hotel
        } else {
            hotel.copy(city = initialHotel.city)
        }
    }

    private fun filterPoiScores(hotel: Hotel): Hotel {
        val poiScores = hotel.poiScores ?: return hotel
        // A config value of 3.7 truncates to 3, which gives a threshold of 30. Scores of zero or
        // below are dropped even when the threshold is lower.
        val lowestScore = remoteConfigRepository.abAvuxiLowestRating().toInt() * 10
        return hotel.copy(poiScores = poiScores.copy(
            scores = poiScores.scores.filter { it.score > 0 && it.score >= lowestScore }
        ))
    }

    /**
     * Subscribers to the previous observable keep it. Only later reads of hotelInfo get the new
     * request.
     */
    fun reset() {
        hotelInfo = initHotelInfoObservable()
    }
}
