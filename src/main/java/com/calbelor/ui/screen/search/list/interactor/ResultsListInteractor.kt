/*
 * Builds the search-results item list and publishes it to the screen. The latest hotel list is
 * combined with a trigger, and every emission is run through the processor. The trigger fires on
 * price-preference changes, on favorites size changes and on card removal. startObserving must run
 * before any items reach observers.
 */
package com.calbelor.ui.screen.search.list.interactor

import android.annotation.SuppressLint
import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class ResultsListInteractor @Inject constructor(
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val favoritesRepository: FavoritesRepository,
    private val rxSchedulers: RxSchedulers,
    private val profilePreferences: ProfilePreferences,
    private val processor: ResultsProcessor
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Emitting Unit reruns processing on the latest hotel list without needing a new hotel
     * emission.
     */
    private val recalculateItemsTrigger = PublishRelay.create<Unit>()

    private val itemsRelay = PublishRelay.create<List<Any>>()

    /**
     * Phones get a price-filter placeholder followed by eleven hotel placeholders (0..10
     * inclusive), while tablets get only the eleven.
     */
    private val waitingSearchItems: List<Any>
        get() {
            return if (deviceInfo.isTablet) {
                emptyList()
            } else {
                listOf(ResultsItemModel.PriceFilterPlaceholder)
            } + (0..10).map { HotelListPlaceholderItemViewModel }
        }

    @SuppressLint("RxSubscribeOnError")
    fun startObserving() {
        // skip(1) drops the value emitted on subscription, so only later changes cause a
        // recalculation.
        profilePreferences.totalPricePerNight.asObservable()
            .skip(1)
            .subscribeOn(rxSchedulers.computation())
            .map { }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = recalculateItemsTrigger::accept
            )
            .keepUntilDestroy()
        favoritesRepository.observeSizeChanges()
            .skip(1)
            .map { }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = recalculateItemsTrigger::accept
            )
            .keepUntilDestroy()
        // The trigger starts with Unit, so the first hotel list is processed without waiting for a
        // change.
        Observables.combineLatest(
            filtersRepository.filteredAndSortedHotelsStream,
            recalculateItemsTrigger.startWith(Unit)
        ) { hotels, _ -> processor.process(hotels) }
            .startWith(waitingSearchItems)
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = itemsRelay::accept
            )
            .keepUntilDestroy()
    }

    /**
     * A PublishRelay does not replay, so lists emitted before a subscriber arrives are missed.
     */
    fun observeItems(): Observable<List<Any>> = itemsRelay

    fun removeCard(model: ResultsItemModel) {
        // The model is disabled before the trigger fires, so the recalculated list leaves it out.
        processor.disable(model)
        recalculateItemsTrigger.accept(Unit)
    }
}
