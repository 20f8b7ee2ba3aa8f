/*
 * Looks up places for autocomplete in the local repository, on the server, or through the server's
 * closest-airport endpoint, and maps the results to autocomplete items. The local search
 * normalizes the query and falls back to fuzzy matching when the exact lookup finds nothing.
 * Closest-airport results are zipped with one unit-system value read from preferences, which is
 * then used to format each airport's distance from the searched place.
 */
package ru.cyvatix.repositories.autocomplete

import android.location.Location

import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.distance.UnitSystemFormatter

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import javax.inject.Inject

import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.ClosestPlace
import ru.cyvatix.api.places.entity.Coordinates
import ru.cyvatix.api.places.entity.Place
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.SearchByNameParams
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository

class AutocompleteSearchRepository @Inject constructor(
    private val placesService: PlacesService,
    private val placesRepository: PlacesRepository,
    private val appPreferences: AppPreferences,
    private val unitSystemFormatter: UnitSystemFormatter
) {

    companion object {

        /**
         * Matches one whitespace character; replace removes every match, so after lowercasing "New
         * York" becomes "newyork" before the local lookup.
         */
        private val REPLACE_REGEX = "\\s".toRegex()

        /**
         * Minimum query length, in characters, for findAirportsFuzzily to search. For example, a
         * two-letter query with no exact local hits yields an empty list.
         */
        const val SEARCH_ON_SERVER_THRESHOLD = 3
    }

    fun getAirportsFromDatabase(
        query: String,
        types: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<PlaceAutocompleteItem>> {
        // The exact lookup gets the lowercased, space-free query, but the fuzzy fallback below
        // receives the original query unchanged.
        return placesRepository.getAutocompletePlaces(types, query.toLowerCase().replace(REPLACE_REGEX, ""), inSearchableOnly)
                .flatMap {
                    if (it.isEmpty()) {
                        findAirportsFuzzily(types, query, inSearchableOnly)
                    } else {
                        Single.just(it)
                    }
                }
    }

    private fun findAirportsFuzzily(placeTypes: Array<String>, query: String, inSearchableOnly: Boolean): Single<List<PlaceAutocompleteItem>> {
        return if (query.length >= SEARCH_ON_SERVER_THRESHOLD) {
            placesRepository.findPlacesFuzzy(placeTypes, query, inSearchableOnly)
        } else {
            Single.just(emptyList())
        }
    }


    fun getAirportsFromServer(
        query: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<PlaceAutocompleteItem>> {
        val params = SearchByNameParams(
                query,
                LocaleUtil.getServerSupportedLocale(),
                placeTypes)

        // inSearchableOnly picks the endpoint: true calls getPlacesByName and false calls
        // getFlightablePlacesByName. params only bundles the term, the server-supported locale and
        // the spread types array.
        val places: Single<List<Place>> =
            if (inSearchableOnly) {
                placesService.getPlacesByName(params.term, params.locale, *params.types)
            } else {
                placesService.getFlightablePlacesByName(params.term, params.locale, *params.types)
            }
        return places
                .map { list ->
                    list.map { place ->
                        place.toPlaceAutocompleteItem()
                    }
                }
    }

    fun getClosestAirportsFromServer(query: String): Single<List<AutocompleteItem.ClosestPlaceItem>> {
        val closestPlaceList = placesService.getNonFlightablePlaces(query)
        // firstOrError takes only the first emitted unit system, so the zip can complete; if the
        // observable completes empty, the result fails.
        val distanceUnitSystem: Single<UnitSystem> = appPreferences.unitSystem.asObservable().firstOrError()
        return Singles.zip(closestPlaceList, distanceUnitSystem) { closestPlaces, unitSystem -> Pair(closestPlaces, unitSystem) }
            .map { (closestPlaces, distanceUnitSystem) ->
                closestPlaces.flatMap { closestPlace ->
                    convertToClosestPlacesList(closestPlace, distanceUnitSystem)
                }
            }
    }

    private fun convertToClosestPlacesList(
        closestPlace: ClosestPlace, unitSystem: UnitSystem
    ): List<AutocompleteItem.ClosestPlaceItem> {
        // Each ClosestPlace expands into one item per nearest place, and every item shares the
        // searched place's code and name. The caller's flatMap merges these items into a single
        // list.
        return closestPlace.nearestPlaces.map { nearestPlace ->
            AutocompleteItem.ClosestPlaceItem(
                closestPlace.code,
                closestPlace.name,
                getDistanceStr(closestPlace.coordinates, nearestPlace.coordinates, unitSystem),
                nearestPlace.toPlaceAutocompleteItem()
            )
        }
    }

    private fun getDistanceStr(
        searchCoordinates: Coordinates, airportCoordinates: Coordinates?, unitSystem: UnitSystem
    ): String {
        val distance = calculateDistance(searchCoordinates, airportCoordinates)
        return unitSystemFormatter.formatDistance(unitSystem, distance)
    }

    private fun calculateDistance(searchCoordinates: Coordinates, airportCoordinates: Coordinates?): Int {
        // Missing airport coordinates give a distance of -1, which is still passed on to the
        // formatter.
        airportCoordinates ?: return -1

        val results = FloatArray(1)
        Location.distanceBetween(
            searchCoordinates.latitude,
            searchCoordinates.longitude,
            airportCoordinates.latitude,
            airportCoordinates.longitude,
            results
        )
        // distanceBetween writes metres into results[0]; toInt truncates them, so 1234.9 m becomes
        // 1234.
        return results[0].toInt()
    }
}
