/*
 * Builds the hotel screen's app bar state by combining the favorite flag for the initial hotel id
 * with hotel data from the offers repository into a HotelAppBarModel. The result goes into a relay
 * that the view layer reads. Subscription starts in init and is held until destroy; restart
 * rebuilds it.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.Hotel
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class HotelAppBarInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val rxSchedulers: RxSchedulers
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * BehaviorRelay replays the latest model to each new subscriber, so a late view gets the
     * current state at once.
     */
    val hotelAppBarModel = BehaviorRelay.create<HotelAppBarModel>()

    init {
        observeHotelAppBarModel()
    }

    private fun observeHotelAppBarModel() {
        // combineLatest emits only after both sources have emitted once, then again on each change
        // to either one.
        val disposable = Observables.combineLatest(
            favoritesRepository.observeIsFavorite(initialData.hotelId),
            hotelOffersRepository.hotelDataWithAllOffers
        ) { isFavorite: Boolean, hotelData: GodHotel ->
            toHotelAppBarModel(
                hotel = hotelData.hotel,
                isFavorite = isFavorite
            )
        }
            .subscribeOn(rxSchedulers.computation())
            .startWith(HotelAppBarModel.Empty)
            .onErrorReturn { HotelAppBarModel.Empty }
            .subscribe(
                { model -> hotelAppBarModel.accept(model) },
                { e -> Timber.w(e) }
            )
        disposable.keepUntilDestroy()
    }

    /**
     * Resets the composite before subscribing again, so the new chain starts from Empty and reads
     * both sources afresh.
     */
    fun restart() {
        resetCompositeDisposable()
        observeHotelAppBarModel()
    }

    private fun toHotelAppBarModel(hotel: Hotel, isFavorite: Boolean): HotelAppBarModel =
        HotelAppBarModel.Content(
            hotelName = hotel.name,
            hotelStars = hotel.stars,
            propertyType = hotel.extendedPropertyType,
            isFavorite = isFavorite
        )
}
