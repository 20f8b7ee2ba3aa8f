/*
 * Maps each hotel-info emission to a banner model using comma-separated remote config lists, and
 * publishes it on a relay that replays the latest model to late subscribers. Observation starts in
 * init. After an error the stream emits Empty once and stops, so restart is needed to resume.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class HotelBannerInteractor @Inject constructor(
    private val hotelInfoRepository: HotelInfoRepository,
    private val remoteConfigRepository: HlRemoteConfigRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Being a relay, it never receives a terminal event, so subscribers survive the upstream
     * ending.
     */
    val hotelBannerModel = BehaviorRelay.create<HotelBannerModel>()

    init {
        observeHotelBanner()
    }

    private fun observeHotelBanner() {
        hotelInfoRepository.hotelInfo
            .map { hotelInfo ->
                val hotel = hotelInfo.hotel
                // With config "5,7,9" and hotel id 7, the index is 1. Empty entries are dropped,
                // but any entry that is not a plain integer makes toInt throw, which ends the
                // stream with Empty.
                val bannerIds = remoteConfigRepository.hotelsPromoBannerId().trim().split(',').filter { it.isNotEmpty() }.map { it.toInt() }
                val bannerIndex = bannerIds.indexOf(hotel.id)

                if (bannerIndex == -1) {
                    HotelBannerModel.Empty
                } else {
                    // A single configured image or url is shared by all banner hotels
                    val bannerImage = remoteConfigRepository.hotelsPromoBannerImage().trim().split(',')
                    // Multi-entry lists are read at the id's index, so config "a,b" gives b for
                    // hotel 7 above. A list shorter than that index throws and yields Empty.
                    val bannerUrl = remoteConfigRepository.hotelsPromoBannerUrl().trim().split(',')
                    val bannerAspectRatio = remoteConfigRepository.hotelsPromoBannerAspectRatio()
                    HotelBannerModel.Content(
                        hotelId = hotel.id,
                        bannerImage = if (bannerImage.size == 1) bannerImage[0] else bannerImage[bannerIndex],
                        bannerUrl = if (bannerUrl.size == 1) bannerUrl[0] else bannerUrl[bannerIndex],
                        bannerAspectRatio = bannerAspectRatio.toFloat()
                    )
                }
            }
            .doOnError { e -> Timber.w(e, "Failed to get banner information") }
            .onErrorReturn { HotelBannerModel.Empty }
            .subscribeBy(
                onNext = hotelBannerModel::accept,
                onError = Timber::w
            )
            .keepUntilDestroy()
    }

    /**
     * Disposing first keeps only one subscription feeding the relay.
     */
    fun restart() {
        resetCompositeDisposable()
        observeHotelBanner()
    }
}
