/*
 * Returns the saved region, upper-cased, when it is set and isn't RU; otherwise it returns the SIM
 * region, then the system region, then US.
 */
package ru.cyvatix.repositories.locale.provider

import java.util.Locale
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.preferences.AppPreferences

class IxdeliaDefaultRegionProvider(
    private val appPreferences: AppPreferences,
    private val regionProvider: RegionProvider
) : DefaultRegionProvider {

    override fun defaultRegion(): String {
        val savedRegion = appPreferences.appRegion.takeIf { it.isSet() }?.get()?.toUpperCase(Locale.getDefault())
        val simCardRegion = regionProvider.simCardRegion()?.toUpperCase(Locale.getDefault())
            ?: regionProvider.systemRegion()?.toUpperCase(Locale.getDefault())
        return when (savedRegion) {
            // For example, a saved "ru" with SIM "kz" yields "KZ".
            null, "RU" -> simCardRegion ?: "US"
            else -> savedRegion
        }
    }
}
