/*
 * Declares a social login client: login starts the flow and reports a LoginResult through the
 * callback, while onActivityResult takes results returned to the Activity.
 */
package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent

interface SocialAuthClient {

    val networkCode: String

    fun login(activity: Activity, callback: (LoginResult) -> Unit)

    fun logout(activity: Activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Unlike the top-level SocialToken, secret is nullable here rather than defaulting to empty.
     */
    data class SocialToken(
        val token: String,
        val secret: String?,
        val networkCode: String
    )

    sealed class LoginResult {
        data class Success(val token: SocialToken) : LoginResult()
        data class Failure(val error: SocialAuthError) : LoginResult()
    }
}
