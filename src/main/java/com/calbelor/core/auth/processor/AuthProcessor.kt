package com.calbelor.core.auth.processor

import io.reactivex.Completable

/**
 * Signs the user in to and out of the hotels account.
 */
interface AuthProcessor {

    fun processLogin(networkCode: String, jwt: String): Completable

    fun processLogout(networkCode: String): Completable
}
