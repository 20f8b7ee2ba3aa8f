/*
 * Returns a new DeveloperFeatureAvailability from its no-argument constructor on every call.
 */
package com.calbelor.dependencies

import com.calbelor.feature.developer.DeveloperFeatureAvailability

object DeveloperFeatureAvailabilityFactory {
    fun create(): DeveloperFeatureAvailability {
        return DeveloperFeatureAvailability()
    }
}
