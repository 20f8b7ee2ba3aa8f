/*
 * Keeps the user's profile and settings in step between the server and local stores. updateProfile
 * fetches the profile and saves it to ProfileStorage. sendSettingsToServer builds a UserSettings
 * from the local preferences and repositories and pushes it to the server. applyServerSettings
 * fetches the server's settings and merges them back into those same stores. Each of these returns
 * a Completable, so callers learn only whether the work finished or failed.
 */
package ru.cyvatix.screen.profile.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.api.profile.entity.UserSettings
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository

class ProfileInteractor @Inject constructor(
    private val appPreferences: AppPreferences,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository,
    private val widgetSettingsRepository: WidgetSettingsRepository
) {

    fun isAuthorized(): Boolean = profileStorage.isLoggedIn

    fun updateProfile(): Completable =
        profileRepository.requestProfile()
            .doOnSuccess { profileStorage.saveProfile(it) }
            .ignoreElement()

    /**
     * makeUserSettings runs inside fromCallable, so local values are read at subscription time on
     * the subscribing scheduler, and any exception it throws becomes an error of the Completable.
     */
    fun sendSettingsToServer(): Completable =
        Single.fromCallable { makeUserSettings() }
            .flatMapCompletable { profileRepository.actualizeSettings(it) }

    /**
     * The merge is a side effect on success. The fetched value is then dropped, so a failed
     * request changes no local setting.
     */
    fun applyServerSettings(): Completable =
        profileRepository.requestUserSettings()
            .doOnSuccess { mergeSettings(it) }
            .ignoreElement()

    val isContactInfoFilled: Boolean
        get() = !settingsRepository.email.isNullOrEmpty() && !settingsRepository.phoneNumber.isNullOrEmpty()

    fun observeAuthStatus(): Observable<Int> = profileStorage.observeAuthStatus()

    /**
     * A null or blank currency, region or widget city leaves the local value as it was, and a null
     * price mode or direct-flights flag is skipped. Email and phone are always passed on, even
     * when null.
     */
    private fun mergeSettings(userSettings: UserSettings) {
        //Merging new settings and keep everything unknown new field as before
        userSettings.currency?.takeIf { it.isNotBlank() }?.let {
            appPreferences.currency.set(it)
        }

        userSettings.region?.takeIf { it.isNotBlank() }?.let {
            localeRepository.changeRegion(it)
        }

        settingsRepository.updateContacts(userSettings.email, userSettings.phoneNumber)

        userSettings.widgetCityCode?.takeIf { it.isNotBlank() }?.let {
            // The origin is written only when it differs from the current one, so an unchanged
            // city causes no write.
            if (widgetSettingsRepository.getWidgetOrigin() != it) {
                widgetSettingsRepository.setWidgetOrigin(it)
            }
        }

        userSettings.widgetDirestFlights?.let {
            widgetSettingsRepository.setWidgetDirectState(it)
        }

        userSettings.flightsPricesMode?.let {
            // The server's string mode is turned into a boolean by the repository.
            // makeUserSettings uses the reverse conversion.
            appPreferences.totalPricePerPassenger.set(profileRepository.convertPriceModeToBoolean(it))
        }
    }

    private fun makeUserSettings() = UserSettings(
        currency = appPreferences.currency.get(),
        region = LocaleUtil.getServerSupportedLocale(),
        email = settingsRepository.email,
        phoneNumber = settingsRepository.phoneNumber,
        widgetCityCode = widgetSettingsRepository.getWidgetOrigin(),
        widgetDirestFlights = widgetSettingsRepository.getWidgetDirectState(),
        flightsPricesMode = profileRepository.convertPriceModeToString(appPreferences.totalPricePerPassenger.get())
    )

    fun markSupportContactAsRecent(contactCode: String) {
        // Only one pair of contact code and current time in milliseconds is stored, and each call
        // replaces the previous pair.
        appPreferences.supportCallHistory.set(Pair(contactCode, System.currentTimeMillis()))
    }
}
