package com.calbelor.analytics.network

/**
 * The Firebase Analytics side of the hotels analytics: user properties and the app instance id.
 */
interface FirebaseTracker {

    /**
     * The value of the pair may be null; the key may not.
     */
    fun trackUserProperty(pair: Pair<String, String?>)

    /**
     * Nullable, so every caller has to handle an absent id.
     */
    fun appInstanceId(): String?
}
