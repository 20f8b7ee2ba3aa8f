/*
 * Declares a two-step login contract: requestLogin starts it, and getLoginResult turns the
 * activity result into a LoginResult.
 */
package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent

interface SocialNetwork {
    fun requestLogin(activity: Activity)

    fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (LoginResult) -> (Unit))

    fun logout(activity: Activity)

    sealed class LoginResult {
        data class Success(val token: SocialToken) : LoginResult()
        // Failures are named Error here.
        data class Error(val error: SocialAuthError) : LoginResult()
    }

    val code: String
}
