/*
 * Requests nearest places from the places service in the server-supported locale and converts each
 * entry into an autocomplete item. Both public methods share one private request, and the
 * single-place variant takes only the first converted item.
 */
package ru.cyvatix.repositories.pricemap

import io.reactivex.Single
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.locale.LocaleUtil
import javax.inject.Inject

class NearestPlacesRepository @Inject constructor(
    private val placesService: PlacesService
) {

    fun observeNearestPlaces(): Single<List<PlaceAutocompleteItem>> {
        return getNearestPlaces(LocaleUtil.getServerSupportedLocale())
    }

    fun observeFirstNearestPlace(): Single<PlaceAutocompleteItem> {
        return getNearestPlaces(LocaleUtil.getServerSupportedLocale()).map {
            // An empty list makes the Single fail with this exception instead of emitting
            // anything.
            it.firstOrNull() ?: throw Exception("No nearest places found")
        }
    }

    private fun getNearestPlaces(locale: String): Single<List<PlaceAutocompleteItem>> {
        return placesService
            .getNearestPlaces(locale)
            .flattenAsObservable { it }
            .map { it.toPlaceAutocompleteItem() }
            .toList()
    }
}
