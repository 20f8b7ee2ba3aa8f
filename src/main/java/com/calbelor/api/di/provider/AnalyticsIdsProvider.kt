package com.calbelor.api.di.provider

/**
 * The analytics ids the hotels API requests carry (empty while not known yet).
 */
interface AnalyticsIdsProvider {

    fun amplitudeDeviceId(): String

    /**
     * Both ids are non-null Strings, so null cannot mark an id as absent.
     */
    fun firebaseUserId(): String
}
