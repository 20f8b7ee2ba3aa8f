/*
 * Chooses a default region in a fixed order. The saved region wins if remote config lists it as a
 * priority region. Next is the SIM region, or the system region when there is no SIM region, if it
 * is listed. After that comes RU when the system language is "ru", and otherwise US. Codes are
 * upper-cased before comparison.
 */
package ru.cyvatix.repositories.locale.provider

import java.util.Locale
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.preferences.AppPreferences

class CyvatixDefaultRegionProvider(
    private val appPreferences: AppPreferences,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val regionProvider: RegionProvider,
    private val systemLanguage: String
) : DefaultRegionProvider {

    override fun defaultRegion(): String {
        val savedRegion = appPreferences.appRegion.get().toUpperCase(Locale.getDefault())
        val simCardRegion = regionProvider.simCardRegion()?.toUpperCase(Locale.getDefault())
            ?: regionProvider.systemRegion()?.toUpperCase(Locale.getDefault())
        val priorityRegions = remoteConfigRepository.priorityRegions().map { it.toUpperCase(Locale.getDefault()) }
        return when {
            priorityRegions.contains(savedRegion) -> savedRegion
            // For example, saved "de", SIM "kz" and priorities ["KZ"] give "KZ".
            simCardRegion != null && priorityRegions.contains(simCardRegion) -> simCardRegion
            systemLanguage == "ru" -> "RU"
            else -> "US"
        }
    }
}
