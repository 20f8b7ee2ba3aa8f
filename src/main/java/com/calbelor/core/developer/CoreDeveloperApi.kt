package com.calbelor.core.developer

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.developer.preferences.DeveloperPreferences

/**
 * What the component of this module hands out.
 */
interface CoreDeveloperApi {

    /**
     * CoreDeveloperModule binds it to DeveloperPreferencesImpl.
     */
    fun developerPreferences(): DeveloperPreferences

    fun developerFeatureAvailability(): DeveloperFeatureAvailability
}
