/*
 * Looks up airports, cities, countries and stations in two place databases supplied by
 * PlacesModelsRepository, and converts the database rows into PlaceAutocompleteItem values.
 * Lookups of a single code go through getPlace, which checks the in-memory cachedAirports map
 * before querying the default database and then the additional one. Composite lookups chain those
 * Maybe results with flatMap and switchIfEmpty fallbacks and finish with
 * toSingle(PlaceAutocompleteItem.emptyData()). A miss therefore yields an empty item, while a
 * database exception still arrives as an error. The Sync variants block on those Singles, and
 * release clears the cache before releasing the models repository.
 */
package ru.cyvatix.screen.common.repository

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.PlaceParams
import ru.cyvatix.collections.MaxSizeLinkedHashMap
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.PlacesDatabaseModel
import ru.cyvatix.db.objects.DatabasePlaceData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlacesRepository @Inject constructor(
        private val placesModelsRepository: PlacesModelsRepository
) {

    companion object {
        private const val MAX_CACHE_SIZE = 400
    }

    /**
     * Keys are PlaceParams, so the same code asked for with other types or another searchable flag
     * is a separate entry. Only found places are stored, so a code that matches nothing queries
     * the databases again on every request.
     */
    internal val cachedAirports: MaxSizeLinkedHashMap<PlaceParams, PlaceAutocompleteItem> = MaxSizeLinkedHashMap(MAX_CACHE_SIZE)

    fun initSync(context: Context) {
        placesModelsRepository.initSync(context)
    }

    fun startPlacesUpdatingProcess(): Completable {
        return placesModelsRepository.startPlacesUpdatingProcess()
    }

    fun getAutocompletePlaces(types: Array<String>, query: String,
                              inSearchableOnly: Boolean): Single<List<PlaceAutocompleteItem>> {
        // fromCallable defers the database search until subscription, so it runs on the
        // subscriber's thread. Search results bypass cachedAirports entirely.
        return Single.fromCallable { defaultAirportsModel.findPlaces(types, query, inSearchableOnly) }
                .flatMap { databasePlaceDatas -> toAutocompletePlacesData(databasePlaceDatas) }
    }

    fun findPlacesFuzzy(types: Array<String>, query: String,
                        inSearchableOnly: Boolean): Single<List<PlaceAutocompleteItem>> {
        return Single.fromCallable { defaultAirportsModel.findAirportsByFuzzySearching(types, query, inSearchableOnly) }
                .flatMap { databasePlaceDatas -> toAutocompletePlacesData(databasePlaceDatas) }
    }

    fun getTopCitiesForCountry(countryCode: String): Single<List<PlaceAutocompleteItem>> {
        return Single.fromCallable { defaultAirportsModel.findTopCitiesForCountry(countryCode) }
                .flatMap { databasePlaceDatas -> toAutocompletePlacesData(databasePlaceDatas) }
    }

    /**
     * Reads the default database synchronously with no caching, widening offset and count to Long.
     */
    fun getCitiesInRangeSync(offset: Int, count: Int): List<DatabasePlaceData> {
        return defaultAirportsModel.getCitiesInRange(offset.toLong(), count.toLong())
    }

    fun getCountriesRangeSync(offset: Int, count: Int): List<DatabasePlaceData> {
        return defaultAirportsModel.getCountriesInRange(offset.toLong(), count.toLong())
    }

    fun getAirportByIata(iata: String): Single<PlaceAutocompleteItem> {
        // Asks only for the "airport" type, so a code stored only as a city yields emptyData.
        return getPlace(
                PlaceParams(iata, arrayOf("airport"))
        ).toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getAirportForIataSync(iata: String): PlaceAutocompleteItem {
        // blockingGet holds the calling thread until the query finishes and rethrows any database
        // error.
        return getAirportByIata(iata).blockingGet()
    }

    fun getCityNameForIata(iata: String): Single<String> {
        // A null cityName becomes "", so callers get a String and never null.
        return getCityForIata(iata).map { autocompletePlace -> autocompletePlace.cityName ?: "" }
    }

    fun getCityNameForIataSync(iata: String): String {
        return getCityNameForIata(iata).blockingGet()
    }

    fun getCityForIata(iata: String): Single<PlaceAutocompleteItem> {
        // Fallback order is: the airport with this code, then the city named by that airport's
        // cityCode; if either is missing, a city with the code itself; then the airport itself.
        // The fallback Maybes are built eagerly but only query when switchIfEmpty subscribes to
        // them.
        return getPlace(PlaceParams(iata, arrayOf("airport")))
                .flatMap<PlaceAutocompleteItem> { autocompletePlaceData ->
                    getPlace(PlaceParams(autocompletePlaceData.cityCode.orEmpty(), arrayOf("city")))
                }
                .switchIfEmpty(getPlace(PlaceParams(iata, arrayOf("city"))))
                .switchIfEmpty(getPlace(PlaceParams(iata, arrayOf("airport"))))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getAirportOrStationForIataSync(iata: String): PlaceAutocompleteItem {
        return getAirportOrStationForIata(iata).blockingGet()
    }

    fun getCountryForCityIata(iata: String): Single<PlaceAutocompleteItem> {
        // Empty if either the city or the country named by its countryCode is not found.
        return getPlace(PlaceParams(iata, arrayOf("city")))
                .flatMap<PlaceAutocompleteItem> { autocompletePlaceData ->
                    getPlace(PlaceParams(
                            autocompletePlaceData.countryCode.orEmpty(),
                            arrayOf("country")
                    ))
                }
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryForCityIataSync(iata: String): PlaceAutocompleteItem {
        return getCountryForCityIata(iata).blockingGet()
    }

    fun getCityCodeForIata(iata: String): Single<String> {
        // Because getCityForIata can fall back to the airport itself, the returned code may belong
        // to an airport rather than a city.
        return getCityForIata(iata).map { autocompletePlaceData ->
            if (!autocompletePlaceData.isEmpty)
                autocompletePlaceData.code
            else
                ""
        }
    }

    fun getCityCodeForIataSync(iata: String): String {
        return getCityCodeForIata(iata).blockingGet()
    }

    fun getCityForIataSync(iata: String): PlaceAutocompleteItem {
        return getCityForIata(iata).blockingGet()
    }

    fun getPlaceForIataSync(iata: String): PlaceAutocompleteItem {
        return getPlaceByIata(iata).blockingGet()
    }

    fun getCountryForIataSync(iata: String): PlaceAutocompleteItem {
        return getCountryByIata(iata).blockingGet()
    }

    fun getPlaceByCityIataInSearchableSync(iata: String): PlaceAutocompleteItem {
        return getPlaceByCityIataInSearchable(iata).blockingGet()
    }

    fun getCityForIataInSearchableSync(iata: String): PlaceAutocompleteItem {
        return getCityForIataInSearchable(iata).blockingGet()
    }


    /**
     * Uses the searchable-only form of PlaceParams and tries the city first, unlike
     * getCityForIata. In the middle step, an airport whose cityCode is null makes that branch
     * empty instead of searching with a blank code.
     */
    fun getCityForIataInSearchable(iata: String): Single<PlaceAutocompleteItem> {
        return getPlace(
                PlaceParams(iata, true, arrayOf("city"))
        )
                .switchIfEmpty(getPlace(
                        PlaceParams(iata, true, arrayOf("airport"))
                )
                        .flatMap<PlaceAutocompleteItem> { autocompletePlaceData ->
                            getPlace(
                                    PlaceParams(autocompletePlaceData.cityCode ?: return@flatMap Maybe.empty(), true, arrayOf("city"))
                            )
                        })
                .switchIfEmpty(getPlace(
                        PlaceParams(iata, true, arrayOf("airport"))
                ))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }


    /**
     * Both types are asked for in one query, so which match wins when a code is both an airport
     * and a city is left to findPlaceByCode.
     */
    fun getPlaceByIata(iata: String): Single<PlaceAutocompleteItem> {
        return getPlace(
                PlaceParams(iata, arrayOf("airport", "city"))
        ).toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryByIata(iata: String): Single<PlaceAutocompleteItem> {
        return getPlace(
                PlaceParams(iata, false, arrayOf("country"))
        ).toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun getCountryByIataSync(iata: String): PlaceAutocompleteItem {
        return getCountryByIata(iata).blockingGet()
    }

    /**
     * Exposes the cached lookup directly, so callers see an empty Maybe instead of emptyData on a
     * miss.
     */
    fun getPlaceByParams(placeParams: PlaceParams): Maybe<PlaceAutocompleteItem> {
        return getPlace(placeParams)
    }

    fun getPlaceByCityIataInSearchable(iata: String): Single<PlaceAutocompleteItem> {
        // The last step, getAirportForCityIata, reads only the default database and skips
        // cachedAirports.
        return getPlace(
                PlaceParams(iata, true, arrayOf("city"))
        )
                .switchIfEmpty(getPlace(
                        PlaceParams(iata, true, arrayOf("airport"))
                ))
                .switchIfEmpty(getAirportForCityIata(iata))
                .toSingle(PlaceAutocompleteItem.emptyData())
    }

    fun release() {
        // The cache is cleared first, so items read from the released databases are not served
        // afterwards.
        resetPlacesCache()
        placesModelsRepository.release()
    }

    @Throws(DatabaseException::class)
    fun addPlaceToAdditionalDb(autocompletePlacesData: DatabasePlaceData) {
        // Lookups still check the default database first, and a result cached earlier for the same
        // PlaceParams keeps being served until resetPlacesCache.
        additionalAirportsModel.add(autocompletePlacesData)
    }

    fun resetPlacesCache() {
        cachedAirports.clear()
    }

    fun getCitiesCountSync(): Long {
        return defaultAirportsModel.totalCitiesCount
    }

    fun getCountriesCountSync(): Long {
        return defaultAirportsModel.totalCountriesCount
    }

    /**
     * A getter, so each access asks the models repository again instead of holding one instance.
     */
    private val defaultAirportsModel: PlacesDatabaseModel
        get() = placesModelsRepository.getDefaultDb()

    private val additionalAirportsModel: PlacesDatabaseModel
        get() = placesModelsRepository.additionalAirportsModel

    private fun getAirportOrStationForIata(iata: String): Single<PlaceAutocompleteItem> {
        return getPlace(
                PlaceParams(iata, arrayOf("airport", "railway_station", "bus_station"))
        ).toSingle(PlaceAutocompleteItem.emptyData())
    }

    private fun getAirportForCityIata(iata: String): Maybe<PlaceAutocompleteItem> {
        // Maybe.fromCallable completes empty when findAirportByCityIata returns null.
        return Maybe.fromCallable { defaultAirportsModel.findAirportByCityIata(iata) }
                .map { databasePlaceData -> databasePlaceData.toAutocompletePlacesData() }
    }

    private fun getPlace(placeParams: PlaceParams): Maybe<PlaceAutocompleteItem> {
        // Wrapping the map in Maybe.just and flatMap delays the cache check until subscription, so
        // the fallback chains above read the cache only when they actually run.
        return Maybe.just(cachedAirports).flatMap { placeAutocompleteItem ->
            if (placeAutocompleteItem.containsKey(placeParams)) {
                Maybe.just<PlaceAutocompleteItem>(placeAutocompleteItem[placeParams])
            } else {
                // doOnSuccess fires only for a found place, which is why misses never enter the
                // cache.
                getPlaceFromAllDBModels(placeParams)
                        .doOnSuccess { autocompleteData -> cachedAirports[placeParams] = autocompleteData }
            }
        }
    }

    private fun toAutocompletePlacesData(
            databasePlaceDatas: List<DatabasePlaceData>
    ): Single<List<PlaceAutocompleteItem>> {
        // Converts each row one by one; an empty list gives an empty list.
        return Observable.just(databasePlaceDatas)
                .flatMapIterable { data -> data }
                .map(DatabasePlaceData::toAutocompletePlacesData)
                .toList()
    }

    internal fun getPlaceFromAllDBModels(placeParams: PlaceParams): Maybe<PlaceAutocompleteItem> {
        // The additional database is queried only when the default one returns null. If both
        // return null, the callable yields null and the Maybe completes empty.
        return Maybe.fromCallable {
            val databasePlaceData = defaultAirportsModel
                    .findPlaceByCode(placeParams)
            databasePlaceData ?: additionalAirportsModel.findPlaceByCode(placeParams)
        }.map(DatabasePlaceData::toAutocompletePlacesData)
    }
}
