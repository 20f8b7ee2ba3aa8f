package com.calbelor.feature.developer

/**
 * The developer settings screen is not part of this SDK build (its navigator has no screen to
 * open), so the profile never offers it.
 */
class DeveloperFeatureAvailability : com.calbelor.core.developer.feature.DeveloperFeatureAvailability {

    /**
     * A constant, so the developer entry is never shown.
     */
    override val isAvailable: Boolean = false
}
