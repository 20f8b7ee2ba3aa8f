package com.calbelor.core.auth

import com.calbelor.core.auth.feature.AuthFeatureAvailability

/**
 * What the auth core module hands out.
 */
interface CoreAuthApi {

    /**
     * Hands out only the availability check; the processor comes from CoreAccountDataSyncApi.
     */
    fun authAvailability(): AuthFeatureAvailability
}
