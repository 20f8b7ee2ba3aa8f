package com.ixdelia.core.socialauth.ok

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.api.WebAuthActivity

/**
 * OK (Odnoklassniki) sign-in through OK's OAuth page (as OK's SDK does when the OK app is not
 * installed): the access token and the session secret come back on [redirectUri]. [appKey] is the
 * app's public key, sent with later API calls, not with the sign-in.
 */
class OkNetwork(
    private val appId: String,
    private val appKey: String,
    private val redirectUri: String,
    private val scopes: List<String>
) : SocialNetwork {

    override val code: String = CODE

    override fun requestLogin(activity: Activity) {
        // Scopes are joined by ';', so [a, b] is sent as "a;b".
        val authUrl = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("client_id", appId)
            .appendQueryParameter("scope", scopes.joinToString(";"))
            .appendQueryParameter("response_type", "token")
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("layout", "m")
            .appendQueryParameter("platform", "ANDROID")
            .build()
            .toString()
        // The page is watched for redirectUri, where OK puts the token and the session secret.
        activity.startActivityForResult(WebAuthActivity.intent(activity, authUrl, redirectUri), REQUEST_CODE)
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        // Results of other requests are left alone, and the callback is not called for them.
        if (requestCode != REQUEST_CODE) return
        val token = data?.getStringExtra("access_token")
        val error = data?.getStringExtra("error")
        val result = when {
            // A missing session_secret_key is stored as an empty secret rather than failing the
            // sign-in.
            resultCode == Activity.RESULT_OK && token != null -> SocialNetwork.LoginResult.Success(
                SocialToken(token = token, networkCode = CODE, secret = data?.getStringExtra("session_secret_key") ?: "")
            )
            // Unlike Mail.Ru, the raw error code is the message; no description is read.
            error != null -> SocialNetwork.LoginResult.Error(SocialAuthError(error))
            else -> SocialNetwork.LoginResult.Error(SocialAuthError.CANCELLED)
        }
        onLoginResult(result)
    }

    /**
     * The token lives only in the signed-in session of the app, so there is nothing to revoke here.
     */
    override fun logout(activity: Activity) = Unit

    companion object {

        const val CODE = "ok"

        private const val AUTHORIZE_URL = "https://connect.ok.ru/oauth/authorize"
        /**
         * Distinct from Mail.Ru's 22891, so each network takes only its own result.
         */
        private const val REQUEST_CODE = 22890
    }
}
