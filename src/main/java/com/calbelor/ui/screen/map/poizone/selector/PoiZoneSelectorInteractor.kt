/*
 * Builds a selectable list of POI zones for the search destination and tracks which one the user
 * picked, keyed by title. The zone list is loaded lazily from the destination coordinates, with a
 * leading "don't show" entry. The list is combined with a relay holding the selected title, both
 * into a view model for display and into the matching zone object.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import timber.log.Timber

class PoiZoneSelectorInteractor(
    api: CalbelorApi,
    searchParams: Maybe<SearchParams>,
    stringProvider: StringProvider
) {
    /**
     * This lambda runs only on subscription, after construction, so it can reference POI_ZONE_NONE
     * even though that is declared below. Zones are sorted by order with null treated as
     * Int.MAX_VALUE, so orders [2, null, 1] become [1, 2, null], with POI_ZONE_NONE prepended.
     */
    private val poiZones = searchParams
        .map { it.destinationData.location }
        .flatMap { location ->
            api.poiZones(location.latitude, location.longitude)
                .flatMapMaybe { zones ->
                    when {
                        // An empty result, like a swallowed load error, completes without a value,
                        // so neither combined stream below ever emits.
                        zones.isEmpty() -> {
                            Timber.d("No poi zones")
                            Maybe.empty<List<PoiZone>>()
                        }
                        else -> Maybe.just(
                            listOf(POI_ZONE_NONE) + zones.sortedBy { it.order ?: Int.MAX_VALUE }
                        )
                    }
                }
                .onErrorComplete { e -> Timber.w(e, "Failed to load poi zones"); true }
                .cache()
        }

    // Leading entry of the list that hides the poi zones
    private val POI_ZONE_NONE = PoiZone(
        title = stringProvider.getString(R.string.hl_dont_show_poi_zone),
        levels = emptyList(),
        category = "POI_ZONE_NONE",
        order = null
    )

    /**
     * Starts on the "don't show" title, so the first combined emission selects POI_ZONE_NONE until
     * selectPoiZone is called.
     */
    private val selectedPoiZoneStream = BehaviorRelay.createDefault(POI_ZONE_NONE.title)

    fun viewModel(): Observable<PoiZoneSelectorContract.ViewModel> {
        return Observables.combineLatest(
            poiZones.toObservable(),
            selectedPoiZoneStream.distinctUntilChanged()
        ) { poiZones, selectedPoiZone ->
            PoiZoneSelectorContract.ViewModel(
                poiZones = poiZones.map { it.title },
                selectedPoiZone = selectedPoiZone
            )
        }
    }

    fun selectPoiZone(poiZone: String) {
        selectedPoiZoneStream.accept(poiZone)
    }

    /**
     * Matches by title, so a title absent from the loaded list makes first throw and the stream
     * terminates with that error.
     */
    fun selectedPoiZone(): Observable<PoiZone> {
        return Observables.combineLatest(
            poiZones.toObservable(),
            selectedPoiZoneStream.distinctUntilChanged()
        ) { poiZones, selectedPoiZone ->
            poiZones.first { it.title == selectedPoiZone }
        }
    }
}
