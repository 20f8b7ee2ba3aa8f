/*
 * Mirrors app-level settings into the hotels SDK preferences and, for plain searches, into a
 * hotels search. One subscription writes the chosen currency to the profile, or the US locale's
 * currency when hotels don't support it, and another copies the unit system. A third handles
 * simple search params: it autocompletes the first destination to a city and stores converted
 * hotel params. Call observePreferences once to start, and clear to stop.
 */
package ru.cyvatix.hotels

import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.model.City
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.utils.di.CoreUtilsComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsStorage
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class HotelsPreferencesObserver @Inject constructor(
    private val appPreferences: AppPreferences,
    private val searchParamsStorage: SearchParamsStorage
) {
    /**
     * These are read from static component getters while the singleton is built, so those
     * components must exist before injection.
     */
    private val buildInfo = ApplicationComponent.get().buildInfo()
    private val profilePreferences = CoreProfileComponent.get().profilePreferences()
    private val searchPreferences = CalbelorSdkComponent.get().searchPreferences()
    private val hotelsSearchRepository = CalbelorSdkComponent.get().searchRepository()
    private val hotelsApi = NetworkComponent.get().calbelorApi()
    private val currencyRepository = CalbelorSdkComponent.get().currencyRepository()
    private val rxSchedulers = CoreUtilsComponent.get().rxSchedulers()

    /**
     * Holds the three preference subscriptions and every autocomplete request, so clear stops all
     * of them together.
     */
    private val disposables = CompositeDisposable()

    fun observePreferences() {
        // Recomputed whenever either the chosen currency or the supported hotel currencies emit;
        // the code comparison ignores case.
        Observables.combineLatest(
            appPreferences.currency.asObservable(),
            currencyRepository.observeCurrencies().toObservable()
        ) { currency, hotelsCurrencies ->
            // Falls back to USD when the selected currency is not supported for hotels
            currency.takeIf { currencyCode ->
                hotelsCurrencies.any { it.code.equals(currencyCode, true) }
            } ?: java.util.Currency.getInstance(Locale.US).currencyCode
        }.subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = profilePreferences.currency::set,
                onError = Timber::w
            ).addTo(disposables)

        appPreferences.unitSystem.asObservable()
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = profilePreferences.unitSystem::set,
                onError = Timber::w
            )
            .addTo(disposables)

        // Only simple-type params go on; other types never reach the hotels preferences.
        searchParamsStorage.observeSearchParams()
            .filter { it.type == SearchParams.TYPE_SIMPLE }
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = ::handleSearchParamsUpdate,
                onError = Timber::w
            ).addTo(disposables)
    }

    private fun handleSearchParamsUpdate(searchParams: SearchParams) {
        val hotelsSearch = hotelsSearchRepository.searchStream.value
        // A hotel search that is running or showing results keeps its params, so the update is
        // dropped rather than overwriting them.
        if (hotelsSearch !is Search.Results &&
            hotelsSearch !is Search.Progress
        ) {
            // Only the first segment's destination is looked up. An empty city list makes the
            // filter complete without a value, so nothing is stored.
            hotelsApi.autocomplete(
                searchParams.segments[0].destination,
                buildInfo.hotelsSearchMode.engine,
                1
            ).filter { it.cities.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { autocompleteResponse ->
                        searchPreferences.searchParams.set(
                            convertToHLSearchParams(searchParams, autocompleteResponse.cities[0])
                        )
                    },
                    onError = Timber::w
                )
                .addTo(disposables)
        }
    }

    private fun convertToHLSearchParams(
        searchParams: SearchParams,
        city: City
    ): com.calbelor.sdk.model.SearchParams {
        // Segment dates must be ISO day strings; other formats make parse throw.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        val dateFrom = LocalDate.parse(searchParams.segments[0].date, formatter)
        // Return date is used only for stays of 1..31 nights, otherwise a single night is assumed
        val dateTo = searchParams.segments.getOrNull(1)?.date?.let { dateTo ->
            val parsedDateTo = LocalDate.parse(dateTo, formatter)
            // A return five days after departure gives 5 and is kept. A same-day return gives 0
            // and becomes departure plus one day.
            val daysBetween = abs(ChronoUnit.DAYS.between(dateFrom, parsedDateTo).toInt())
            if (daysBetween in 1..31) {
                parsedDateTo
            } else {
                dateFrom.plusDays(1)
            }
        } ?: dateFrom.plusDays(1)

        // Currency comes from the profile preference that the first subscription keeps updated,
        // not from the app setting directly.
        return com.calbelor.sdk.model.SearchParams(
            DestinationData.City(city),
            CalendarData(
                dateFrom,
                dateTo
            ),
            searchParams.passengers.toHotelsGuestData(),
            AdditionalData(
                profilePreferences.currency.get()
            ),
            System.currentTimeMillis()
        )
    }

    /**
     * clear disposes the current subscriptions but leaves the composite usable, so
     * observePreferences can run again. Calling it twice without clear would double every
     * subscription.
     */
    fun clear() {
        disposables.clear()
    }
}
