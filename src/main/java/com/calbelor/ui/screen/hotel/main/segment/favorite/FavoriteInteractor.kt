package com.calbelor.ui.screen.hotel.main.segment.favorite

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

/**
 * The favorite state of the opened hotel: whether it can be added yet (once its data is loaded)
 * and whether it is in favorites; switching it is tracked in analytics.
 */
class FavoriteInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val hotelAnalytics: HotelAnalytics,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val rxSchedulers: RxSchedulers
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * A BehaviorRelay replays the latest model to each new subscriber. It stays empty until
     * observeIsFavorite first emits, because the loaded flag starts at false at once.
     */
    val hotelFavoriteModel = BehaviorRelay.create<FavoriteModel>()

    /**
     * Subscribes at construction, so every instance starts listening as soon as it is built.
     */
    init {
        observeFavoriteModel()
    }

    /**
     * map { true } never emits false again. Once info has loaded, adding stays enabled for the
     * life of this subscription. If either source fails, the error is only logged, the stream
     * ends, and the relay keeps its last model.
     */
    private fun observeFavoriteModel() {
        // Adding stays disabled until the hotel info is loaded.
        val disposable = Observables.combineLatest(
            favoritesRepository.observeIsFavorite(initialData.hotelId),
            hotelInfoRepository.hotelInfo.map { true }.startWith(false)
        ) { isFavorite: Boolean, infoLoaded: Boolean ->
            FavoriteModel(
                addTofavoriteEnabled = infoLoaded,
                isInFavorites = isFavorite
            )
        }
            .subscribeOn(rxSchedulers.computation())
            .subscribe(hotelFavoriteModel::accept, Timber::w)
        // The subscription is held until this component is destroyed, not until the screen stops
        // observing the relay.
        disposable.keepUntilDestroy()
    }

    /**
     * Adds the hotel to favorites, or removes it; emits whether it is in favorites afterwards.
     */
    fun switchFavoriteState(): Single<Boolean> =
        hotelOffersRepository.hotelDataWithAllOffers
            .firstOrError()
            .flatMap { hotelData -> favoritesRepository.switchFavoriteState(hotelData) }
            .doOnSuccess { isFavorite ->
                hotelAnalytics.sendEvent(
                    if (isFavorite) HotelAnalyticsEvent.OnAddedToFavorite else HotelAnalyticsEvent.OnRemovedFromFavorite
                )
            }
}
