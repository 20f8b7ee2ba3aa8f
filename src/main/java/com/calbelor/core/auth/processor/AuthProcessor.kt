package com.calbelor.core.auth.processor

import io.reactivex.Completable

/**
 * Signs the user in to and out of the hotels account.
 */
interface AuthProcessor {

    /**
     * Both return Completables, so no sign-in or sign-out happens until subscribed.
     */
    fun processLogin(networkCode: String, jwt: String): Completable

    fun processLogout(networkCode: String): Completable

    /**
     * Bound where an auth screen is shown without a processor of its own (sign-out only): it
     * processes nothing and reports that as an error.
     */
    class Stub : AuthProcessor {

        /**
         * The error travels inside the Completable rather than being thrown, so callers see it
         * only in onError.
         */
        override fun processLogin(networkCode: String, jwt: String): Completable =
            Completable.error(UnsupportedOperationException("No auth processor to sign in with"))

        override fun processLogout(networkCode: String): Completable =
            Completable.error(UnsupportedOperationException("No auth processor to sign out with"))
    }
}
