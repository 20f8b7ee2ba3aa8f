/*
 * Resets locally cached data by calling reset and reload methods on several injected repositories.
 * invalidateAll runs the user-settings step and the places step first, then clears the country and
 * FAQ caches, and each step can also be called on its own.
 */
package ru.cyvatix.db

import android.app.Application
import javax.inject.Inject
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository

class PersistentCacheInvalidator @Inject constructor(
    private val app: Application,
    private val countryRepository: CountryRepository,
    private val placesRepository: PlacesRepository,
    private val currenciesRepository: CurrenciesRepository,
    private val settingsRepository: SettingsRepository,
    private val faqRepository: FaqRepository
) {

    fun invalidateAll() {
        invalidateUserSettings()
        invalidatePlanesDB()
        countryRepository.invalidateCache()
        faqRepository.invalidateCache()
    }

    fun invalidateUserSettings() {
        currenciesRepository.detectCurrentCurrency()
        currenciesRepository.reinitCurrencies()
        settingsRepository.setUpTotalPricePerPassenger()
    }

    fun invalidatePlanesDB() {
        // The places store is released before initSync reloads it, and it is given the application
        // context rather than a screen's context, so the reload is not tied to any screen's
        // lifetime.
        placesRepository.release()
        placesRepository.initSync(app.applicationContext)
    }
}
