/*
 * Keeps the app's region in preferences and applies a locale built from the current language and
 * that region to the JVM default and the application's resources. detectAndApplyRegion picks the
 * region and passes it to changeRegion, which stores it and then calls updateLocale. The getters
 * and equality checks read Locale.getDefault(), so they reflect whatever updateLocale last set.
 */
package ru.cyvatix.repositories.locale

import android.app.Application
import android.content.Context
import android.os.Build
import com.calbelor.utils.kotlin.isRtl
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.provider.DefaultRegionProvider

@Singleton
class LocaleRepository @Inject constructor(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val defaultRegionProvider: DefaultRegionProvider,
    private val regionProvider: RegionProvider
) {

    fun getCurrentLocale(): Locale {
        return Locale.getDefault()
    }

    fun getCurrentRegion(): String {
        return Locale.getDefault().country
    }

    fun getCurrentLanguage(): String {
        return Locale.getDefault().language
    }

    fun getSystemRegion(): String {
        // Falls back to the country of the current default locale when the provider yields null.
        return regionProvider.systemRegion() ?: getCurrentRegion()
    }

    fun isRegionEquals(region: String): Boolean {
        return getCurrentRegion().equals(region, true)
    }

    fun isLanguageEquals(language: String): Boolean {
        return getCurrentLanguage().equals(language, true)
    }

    fun changeRegion(region: String) {
        // A blank region is ignored, so neither preferences nor the locale change.
        if (region.isBlank()) return

        appPreferences.appRegion.set(region)
        // Only the country changes; for example, default ru_RU with region "KZ" becomes ru_KZ.
        updateLocale(application, Locale(getCurrentLanguage(), region))
    }

    fun detectAndApplyRegion() {
        // The detected flag is set before the default provider is asked, so once the flag is
        // stored, later calls reapply the saved region.
        val region = if (appPreferences.isRegionDetected.get()) {
            appPreferences.appRegion.get()
        } else {
            appPreferences.isRegionDetected.set(true)
            defaultRegionProvider.defaultRegion()
        }
        changeRegion(region)
    }

    private fun updateLocale(context: Context, locale: Locale) {
        // Right-to-left languages are replaced with English, keeping the country
        val loc = if (locale.isRtl()) Locale("en", locale.country) else locale

        Locale.setDefault(loc)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.setLocale(loc)
        } else {
            context.resources.configuration.locale = loc
        }
        // Pushes the modified configuration into the resources, so lookups made afterwards use the
        // new locale.
        context.resources.updateConfiguration(
            context.resources.configuration,
            context.resources.displayMetrics
        )
    }
}
