package com.calbelor.core.developer.feature

/**
 * Whether the developer settings screen is offered in this build.
 */
interface DeveloperFeatureAvailability {

    /**
     * False hides the developer settings screen in this build.
     */
    val isAvailable: Boolean
}
