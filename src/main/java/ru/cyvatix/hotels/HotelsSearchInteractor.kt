/*
 * Turns an IATA code, stay dates and passengers into hotel search parameters and passes them to
 * the search starter navigator. The request and start methods share one path: an autocomplete call
 * on the io scheduler, a picker lambda that chooses a city or airport destination, and
 * SearchParams built from the profile currency and the current time, delivered on the ui
 * scheduler. The start variants then launch the search inside a Completable, so nothing starts
 * until it is subscribed. The other methods delegate directly to the same navigator.
 */
package ru.cyvatix.hotels

import com.calbelor.analytics.Constants.SearchStartSource
import com.calbelor.analytics.Constants.SearchStartSource.TICKET_AFTER_BUY
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.Poi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.utils.di.CoreUtilsComponent
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Passengers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HotelsSearchInteractor @Inject constructor() {

    /**
     * These component lookups run once, when the singleton is created.
     */
    private val buildInfo = ApplicationComponent.get().buildInfo()
    private val profilePreferences = CoreProfileComponent.get().profilePreferences()
    private val hotelsApi = NetworkComponent.get().calbelorApi()
    private val rxSchedulers = CoreUtilsComponent.get().rxSchedulers()

    private val searchStarter = ScreenNavigatorComponent.get().searchStarterNavigator()

    /**
     * LinkedHashSet keeps city codes in insertion order and ignores duplicates.
     */
    val alreadySearchedCityCodes = LinkedHashSet<String>()

    @Deprecated("Use startHotelsCitySearch(..) instead. This method is used only for frozen feature and will be removed")
    fun runHotelsSearch(params: SearchParams) {
        // The start source is always TICKET_AFTER_BUY, whatever the params hold.
        searchStarter.startSearch(params, TICKET_AFTER_BUY)
    }

    fun restartHotelsSearch() {
        searchStarter.restartSearchWithoutRouting()
    }

    fun isSearchStarted(): Boolean {
        return searchStarter.isSearchStarted()
    }

    fun cancelSearch() {
        searchStarter.cancelSearch()
    }

    fun requestHotelSearchParams(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): Single<SearchParams> {
        // Takes the first city in the response; an empty city list yields null, which
        // startHotelsSearch turns into an IllegalArgumentException error.
        return startHotelsSearch(iata, checkIn, checkOut, passengers) { autocompleteResponse ->
            autocompleteResponse.cities.getOrNull(0)
                ?.let { DestinationData.City(it) }
        }
    }

    fun startHotelsCitySearch(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers,
        source: SearchStartSource
    ): Completable {
        // startSearch runs only after the params Single succeeds; a failed autocomplete or a
        // missing city makes the Completable error without starting anything.
        return requestHotelSearchParams(iata, checkIn, checkOut, passengers)
            .flatMapCompletable { params ->
                Completable.fromAction {
                    searchStarter.startSearch(params, source)
                }
            }
    }

    fun startHotelsCitySearchInBackground(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers,
        source: SearchStartSource
    ): Completable {
        return requestHotelSearchParams(iata, checkIn, checkOut, passengers)
            .flatMapCompletable { params ->
                Completable.fromAction {
                    // Differs from startHotelsCitySearch only in using the navigator's background
                    // start.
                    searchStarter.startSearchInBackground(params, source)
                }
            }
    }

    fun startHotelsAirportSearch(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers,
        source: SearchStartSource
    ): Completable {
        // A same-day stay is extended to one night
        val datesFixed = if (checkIn != checkOut) {
            checkOut
        } else {
            // For example, check-in and check-out both on the 10th become a stay ending on the
            // 11th; differing dates pass through unchanged.
            checkOut.plusDays(1)
        }
        // Accepts only the first airport whose iata equals the requested code exactly, wrapped as
        // an airport-category Poi.
        return startHotelsSearch(iata, checkIn, datesFixed, passengers) { autocompleteResponse ->
            autocompleteResponse.airports
                .firstOrNull { it.iata == iata }
                ?.let { airport ->
                    Poi(
                        id = airport.id,
                        name = airport.name,
                        category = Poi.CATEGORY_AIRPORT,
                        coordinates = airport.coordinates,
                        metaSearchRequired = airport.metaSearchRequired
                    ).let { DestinationData.Poi(it) }
                }
        }.flatMapCompletable { params ->
            Completable.fromAction {
                searchStarter.startSearch(params, source)
            }
        }
    }

    private fun startHotelsSearch(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers,
        destinationPicker: (AutocompleteResponse) -> DestinationData?
    ): Single<SearchParams> {
        // The query uses the build's hotels search mode engine; both io schedulers keep the
        // network call and picker off the main thread until the final switch to ui.
        return hotelsApi.autocomplete(iata, buildInfo.hotelsSearchMode.engine)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .flatMap { autocompleteResponse ->
                destinationPicker(autocompleteResponse)
                    ?.let { Single.just(it) }
                    ?: Single.error(IllegalArgumentException("Invalid hotels destination: $iata"))
            }
            .map { destination ->
                prepareSearchParams(destination, checkIn, checkOut, passengers)
            }
            .observeOn(rxSchedulers.ui())
    }

    private fun prepareSearchParams(
        destinationData: DestinationData,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): SearchParams {
        val dates = CalendarData(checkIn, checkOut)
        val guests = passengers.toHotelsGuestData()
        // Currency is read when the params are built, so a later change in profile preferences
        // does not affect params already emitted.
        val additionalData = AdditionalData(profilePreferences.currency.get())
        return SearchParams(
            destinationData = destinationData,
            calendarData = dates,
            guestsData = guests,
            additionalData = additionalData,
            lastUpdateTimestamp = System.currentTimeMillis()
        )
    }
}
