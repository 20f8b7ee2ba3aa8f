/*
 * Serves the nearest places from the server through an Observable that first emits the last cached
 * list.
 */
package ru.cyvatix.screen.common.repository

import io.reactivex.Observable
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.locale.LocaleUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationSearchRepository @Inject constructor(
    private val placesService: PlacesService
) {

    /**
     * Holds the last list received and is emitted first; a server result equal to it is dropped.
     * The value is read when observeNearestPlaces is called, not on subscribe.
     */
    private var locationCache: List<PlaceAutocompleteItem> = emptyList()

    // cache arrives first, with last data is stream updates
    fun observeNearestPlaces(): Observable<List<PlaceAutocompleteItem>> =
        placesService.getNearestPlaces(LocaleUtil.getServerSupportedLocale())
            .map { places -> places.map { it.toPlaceAutocompleteItem() } }
            .filter { autocompletePlacesDatas -> autocompletePlacesDatas != locationCache }
            .doOnSuccess { locationCache = it }
            .toObservable()
            .startWith(locationCache)

}
