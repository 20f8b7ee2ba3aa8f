/*
 * Keeps the settings screen's state in step between local preferences and the user's profile on
 * the server. Each update method writes the local value first and at once, and then returns a
 * Completable. That Completable only does server work when the user is logged in; otherwise it
 * completes straight away, so callers can subscribe the same way in both cases. Because the local
 * write happens before anyone subscribes, the local setting stays changed even if the server call
 * fails or is never subscribed. Preference values are also exposed as Observables so the screen
 * can follow their changes.
 */
package ru.cyvatix.screen.settings

import com.calbelor.core.profile.di.CoreProfileComponent
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.search.SearchManager
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository
import timber.log.Timber

class SettingsInteractor @Inject constructor(
    private val appPreferences: AppPreferences,
    private val devSettings: DevSettings,
    private val firebaseRepository: FirebaseRepository,
    private val placesRepository: PlacesRepository,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository,
    private val subscriptionsRepository: CommonSubscriptionsRepository,
    private val widgetSettingsRepository: WidgetSettingsRepository,
    private val persistentCacheInvalidator: PersistentCacheInvalidator,
    private val searchManager: SearchManager,
    private val searchParamsRepository: SearchParamsRepository
) {

    fun isAuthorized(): Boolean = profileStorage.isLoggedIn

    fun getWidgetDirectState(): Boolean = widgetSettingsRepository.getWidgetDirectState()

    fun isSearchLaunched(): Boolean = searchManager.isSearchLaunched

    fun restartSearch() {
        searchManager.prepareAndStartSearch(searchParamsRepository.getSearchParams(), SearchSource.SettingsCurrency)
    }

    /**
     * The local widget mode is saved even when the returned server update later fails; only
     * logged-in users get the server call.
     */
    fun toggleWidgetDirectState(isDirect: Boolean): Completable {
        widgetSettingsRepository.setWidgetDirectState(isDirect)
        return if (!isAuthorized()) Completable.complete()
        else profileRepository.updateWidgetDirectState(isDirect)
    }

    fun observeWidgetOriginIata(): Single<PlaceAutocompleteItem> = widgetSettingsRepository.getWidgetOriginIata()

    fun observeTotalPricePerPassenger(): Observable<Boolean> {
        return appPreferences.totalPricePerPassenger.asObservable()
    }

    /**
     * This value comes from the global profile preferences component rather than an injected
     * dependency, and toggling it (see toggleTotalPricePerNight) never syncs to the server.
     */
    fun observeTotalPricePerNight(): Observable<Boolean> {
        return CoreProfileComponent.get().profilePreferences().totalPricePerNight.asObservable()
    }

    fun observeHotelsTabEnabled(): Observable<Boolean> {
        return devSettings.hotelsTabEnabled.asObservable()
    }

    fun observeUnitSystem(): Observable<UnitSystem> = appPreferences.unitSystem.asObservable()

    fun getCityNameForIata(iata: String): Single<String> = placesRepository.getCityNameForIata(iata)

    fun setWidgetOrigin(iata: String) = widgetSettingsRepository.setWidgetOrigin(iata)

    fun saveWidgetOriginOnServer(iata: String): Completable = profileRepository.updateWidgetIata(iata)

    fun getAppCurrency(): String = appPreferences.currency.get()

    /**
     * A failed server update leaves the new code in local preferences, so the local and server
     * currencies can differ.
     */
    fun updateAppCurrency(code: String): Completable {
        appPreferences.currency.set(code)
        return if (!isAuthorized()) Completable.complete()
        else profileRepository.updateCurrency(code)
    }

    /**
     * The saved push id goes with the update; without access the call logs a warning and completes
     * without error, so callers never see a failure here.
     */
    fun updateSubscriptionsSettings(): Completable {
        return if (subscriptionsRepository.haveAccessToSubscriptions()) {
            subscriptionsRepository.updateSubscriptionSettings(firebaseRepository.getSavedPushId())
        } else {
            Timber.w("Subscription service unavailable for non-logged users")
            Completable.complete()
        }
    }

    /**
     * The name comes from the device's default locale, not from LocaleRepository; for example, a
     * country of DE shown in English gives "Germany". Only the first character is changed, and an
     * empty display country returns an empty string.
     */
    fun getSelectedRegionName(): String {
        val locale = Locale.getDefault()
        val displayCountry = locale.displayCountry
        return displayCountry.capitalize()
    }

    /**
     * The toggle must come before the read so the server gets the new value; for example, false
     * becomes true, and true is sent.
     */
    fun toggleTotalPricePerPassenger(): Completable {
        appPreferences.totalPricePerPassenger.toggle()

        return if (!isAuthorized()) Completable.complete()
        else profileRepository.updateFlightsPriceMode(appPreferences.totalPricePerPassenger.get())
    }

    fun toggleTotalPricePerNight() {
        CoreProfileComponent.get().profilePreferences().totalPricePerNight.toggle()
    }

    fun toggleUnitSystem() {
        appPreferences.unitSystem.toggle()
    }

    /**
     * True only when logged in and at least one of language "ru", region "RU" or currency "RUB"
     * differs; for example, ru/RU/"rub" gives false because currency is compared ignoring case.
     */
    fun needToShowProfileSection(): Boolean {
        return isAuthorized() && (!localeRepository.isLanguageEquals("ru") ||
            !localeRepository.isRegionEquals("RU") ||
            !getAppCurrency().equals("RUB", ignoreCase = true))
    }

    /**
     * The region changes locally at once, but caches are cleared only when the Completable
     * completes. That is immediately for anonymous users, and only after a successful server
     * update for logged-in users; on error the caches are kept.
     */
    fun setNewRegionAndSyncApp(newRegion: String): Completable {
        localeRepository.changeRegion(newRegion)

        return (if (!isAuthorized()) Completable.complete()
        else profileRepository.updateRegion(newRegion))
            .doOnComplete { persistentCacheInvalidator.invalidateAll() }
    }

}
