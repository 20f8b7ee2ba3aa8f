package com.calbelor.navigator

import com.calbelor.core.auth.processor.AuthProcessor
import io.reactivex.Completable

/**
 * Opens the sign-in screen and signs the user out.
 */
interface AuthScreenNavigator {

    fun openLoginScreen(processor: AuthProcessor)

    fun requestLogout(networkCode: String): Completable
}
