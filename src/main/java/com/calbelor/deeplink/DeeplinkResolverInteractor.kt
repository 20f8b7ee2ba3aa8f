/*
 * Turns an incoming deep link into a state for the search form and publishes it through a relay
 * that replays the latest value. A Uri whose host is in the short-link set is first expanded on
 * the io scheduler, then parsed into LaunchParams like any other link. Those params go through a
 * destination lookup, and the result is combined with optional dates and guests. Observers see
 * Loading, then either LaunchSearchFormData or Error. Calling onLaunchParamsHandled replaces that
 * result with Idle, so later subscribers don't get it replayed.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import timber.log.Timber

@Singleton
class DeeplinkResolverInteractor @Inject constructor(
    private val api: CalbelorApi,
    private val buildInfo: BuildInfo,
    private val urlShortener: UrlShortener,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences
) {

    /**
     * LaunchSearchFormData always carries a destination, while dates, guests and selection are
     * null when the link omits them.
     */
    sealed class DeeplinkResolverViewModel {
        object Idle : DeeplinkResolverViewModel()
        object Loading : DeeplinkResolverViewModel()
        object Error : DeeplinkResolverViewModel()
        data class LaunchSearchFormData(
            val destinationData: DestinationData,
            val calendarData: CalendarData?,
            val guestsData: GuestsData?,
            val hotelSelection: List<Int>?,
            val startSearch: Boolean
        ) : DeeplinkResolverViewModel()
    }

    /**
     * Holds no value until the first accept, so a new subscriber gets nothing before then.
     */
    val deeplinkResolverViewModel: BehaviorRelay<DeeplinkResolverViewModel> = BehaviorRelay.create()
    val disposables = CompositeDisposable()

    fun onLaunchParamsHandled() {
        deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Idle)
    }

    /**
     * Loading is pushed synchronously before the lookup starts, and any lookup failure is
     * delivered as the Error state through onSuccess.
     */
    fun onNewLaunchParams(launchParams: LaunchParams) {
        deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Loading)
        convertToLaunchSearchFormData(launchParams)
            .onErrorReturnItem(DeeplinkResolverViewModel.Error)
            .subscribeBy(onError = Timber::w, onSuccess = deeplinkResolverViewModel::accept)
            .addTo(disposables)
    }

    fun onNewData(data: Uri) {
        // Uri.host can be null, and null is never in the set, so such links take the direct path.
        if (data.host in SHORT_URL_HOSTS) {
            deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Loading)
            // An unshorten failure emits Error directly, and a success re-enters
            // onNewLaunchParams, which emits Loading a second time.
            urlShortener
                .unshorten(data.toString())
                .subscribeOn(rxSchedulers.io())
                .subscribeBy(
                    onError = {
                        Timber.w(it)
                        deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Error)
                    },
                    onSuccess = { onNewLaunchParams(LaunchParams.fromUri(Uri.parse(it))) }
                )
                .addTo(disposables)
        } else {
            onNewLaunchParams(LaunchParams.fromUri(data))
        }
    }

    /**
     * Dates and guests are built inside map, so they are only computed after a destination
     * resolves.
     */
    private fun convertToLaunchSearchFormData(launchParams: LaunchParams): Single<DeeplinkResolverViewModel> {
        return findDestinations(launchParams)
            .subscribeOn(rxSchedulers.io())
            .map { destinationData ->
                DeeplinkResolverViewModel.LaunchSearchFormData(
                    destinationData = destinationData,
                    calendarData = prepareCalendarData(launchParams.checkIn, launchParams.checkOut),
                    guestsData = prepareGuestsData(launchParams.adults, launchParams.children),
                    hotelSelection = launchParams.selection,
                    startSearch = launchParams.startSearch
                )
            }
    }

    /**
     * Precedence is hotelId, then locationId, then free-text destination. For example, hotelId=5
     * with destination="Rome" calls only hotelInfo. Each request fails with a timeout after 45
     * seconds.
     */
    private fun findDestinations(launchParams: LaunchParams): Single<DestinationData> {
        var result: Single<DestinationData>? = null
        if (launchParams.hotelId != null) {
            result = api.hotelInfo(launchParams.hotelId!!, buildInfo.hotelsSearchMode.engine)
                .timeout(45, TimeUnit.SECONDS, rxSchedulers.io())
                .map { hotel -> DestinationData.Hotel(hotel) }
        } else if (launchParams.locationId != null) {
            result = api.cityInfo(launchParams.locationId!!, buildInfo.hotelsSearchMode.engine)
                .timeout(45, TimeUnit.SECONDS, rxSchedulers.io())
                .map { city -> DestinationData.City(city) }
        }
        if (result == null && launchParams.destination != null) {
            result = api.autocomplete(launchParams.destination!!, buildInfo.hotelsSearchMode.engine)
                .timeout(45, TimeUnit.SECONDS, rxSchedulers.io())
                .map { toDestinationData(it, launchParams.destination!!) }
        }
        return when {
            result != null -> result
            // Single.just reads the saved search params right away on the calling thread, not when
            // the Single is subscribed.
            launchParams.instantApp -> Single.just(searchPreferences.searchParams.get().destinationData)
            else -> Single.error(IllegalArgumentException("Invalid launch params destination data"))
        }
    }

    /**
     * Both dates are required, so a link with only a check-in date gets no calendar data.
     */
    private fun prepareCalendarData(checkIn: LocalDate?, checkOut: LocalDate?): CalendarData? {
        return if (checkIn != null && checkOut != null) {
            CalendarData(checkIn, checkOut)
        } else {
            null
        }
    }

    /**
     * Either value present fills the other with a default. For example, adults=2 with
     * children=null gives GuestsData(2, empty), and children=[5] alone uses DEFAULT_ADULTS.
     */
    private fun prepareGuestsData(adults: Int?, children: List<Int>?): GuestsData? {
        return if (adults != null || children != null) {
            GuestsData(adults ?: GuestsData.DEFAULT_ADULTS, children ?: emptyList())
        } else {
            null
        }
    }

    // Prefers a city whose IATA codes contain the destination, then the first city, then the first hotel
    fun toDestinationData(autocompleteData: AutocompleteResponse, destination: String): DestinationData {
        // For destination "PAR" with cities A (iatas ["LON"]) and B (["PAR"]), B is chosen.
        // Because the check uses contains, "PA" would also match "PAR".
        val city = autocompleteData.cities.firstOrNull { city ->
            city.iatas.any { it.contains(destination) }
        } ?: autocompleteData.cities.firstOrNull()
        val hotel = autocompleteData.hotels.firstOrNull()
        // When called inside map, the exception thrown for empty results becomes a Single error,
        // which shows up as the Error state.
        return when {
            city != null -> DestinationData.City(city)
            hotel != null -> DestinationData.Hotel(hotel)
            else -> throw IllegalArgumentException("Invalid destination data $destination")
        }
    }

    private companion object {
        /**
         * Compared by exact match against Uri.host.
         */
        val SHORT_URL_HOSTS = setOf("short.example")
    }
}
