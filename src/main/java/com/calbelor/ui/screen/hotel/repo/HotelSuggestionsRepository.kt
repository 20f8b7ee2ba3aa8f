/*
 * Builds the list of suggested hotels for a hotel screen by fetching suggestion ids from the API
 * and matching them against hotels in the current search results. The stream is built when the
 * repository is created and rebuilt on reset. Only a Results source produces real suggestions. Any
 * other source gets a single empty list.
 */
package com.calbelor.ui.screen.hotel.repo

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.api.CalbelorApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

@FeatureScope
class HotelSuggestionsRepository @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val searchRepository: SearchRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val api: CalbelorApi
) {

    /**
     * Reset replaces this reference rather than the stream's contents, so subscribers to the old
     * stream keep it and must re-read the property to see the new one.
     */
    var hotelSuggestions: Observable<List<GodHotel>> = initHotelSuggestions()
        private set

    fun reset() {
        hotelSuggestions = initHotelSuggestions()
    }

    private fun initHotelSuggestions(): Observable<List<GodHotel>> =
        if (initialData.source is HotelSource.Results) {
            // Only the first search params emission is used, so later parameter changes do not
            // refetch suggestions until reset.
            val suggestionsObservable = hotelOffersRepository.searchParams
                .toObservable()
                .firstOrError()
                .flatMap { searchParams ->
                    api.hotelSuggestions(
                        initialData.hotelId,
                        searchParams.calendarData.checkIn,
                        searchParams.calendarData.checkOut,
                        searchParams.guestsData.adults,
                        searchParams.additionalData.currency
                    )
                }

            // Keep only the suggested hotels that are present in the current search results
            Observables.combineLatest(
                suggestionsObservable.toObservable(),
                searchRepository.searchStream.ofType(Search.Results::class.java)
            ) { ids, searchResults ->
                ids.mapNotNull { id -> searchResults.hotels.firstOrNull { it.hotel.id == id.id } }
            }
        } else {
            Observable.just(emptyList())
        }
}
