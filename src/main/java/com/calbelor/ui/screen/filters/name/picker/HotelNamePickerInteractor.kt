/*
 * Builds the picker's stream of view models from the view's typed and submitted queries. Each
 * typed query is debounced and repeats are skipped. The hotels from the first search result are
 * then filtered by name and mapped to a Search model. The stream opens with the stored hotel name.
 * A non-blank submit saves that name into the shared hotel-name filter and emits Close.
 */
package com.calbelor.ui.screen.filters.name.picker

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FeatureScope
class HotelNamePickerInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers
) : HotelNamePickerContract.Interactor {

    private val hotelNameFilter = filters.hotelNameFilter

    override fun viewModel(
        queryChanges: Observable<String>,
        querySubmits: Observable<String>
    ): Observable<HotelNamePickerViewModel> {
        // Only a query that is left unchanged for 300 ms goes on. With switchMapSingle, a newer
        // query drops the filtering still running for an older one.
        val searches = queryChanges
            .debounce(SEARCH_TIMEOUT_MS, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .distinctUntilChanged()
            .switchMapSingle(::hotelFilterObservable)
            .map(::toSearchViewModel)

        return searches
            .startWith(HotelNamePickerViewModel.Initial(checkNotNull(hotelNameFilter.params).hotelName))
            .mergeWith(querySubmits
                .filter { it.isNotBlank() }
                .doOnNext { hotelNameFilter.params = HotelNameFilter.Params(it) }
                .map { HotelNamePickerViewModel.Close }
            )
    }


    private fun hotelFilterObservable(filter: String): Single<List<GodHotel>> {
        // The hotels come from the first Search.Results that the stream emits after subscription.
        // If no result ever arrives, the Single never emits.
        return searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .take(1)
            .map { it.hotels.sortedBy { it.hotel.name } }
            .flatMap { Observable.fromIterable(it) }
            .filter { it.hotel.name.contains(filter, true) || it.hotel.latinName.contains(filter, true) }
            .toList()
    }

    private fun toSearchViewModel(items: List<GodHotel>): HotelNamePickerViewModel {
        return HotelNamePickerViewModel.Search(
            items.map { hotel -> HotelNamePickerViewModel.Search.SearchItem(hotel.hotel.id, hotel.hotel.name) }
        )
    }

    companion object {
        private const val SEARCH_TIMEOUT_MS = 300L
    }
}
