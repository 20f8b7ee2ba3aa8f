package com.ixdelia.core.socialauth.mailru

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.api.WebAuthActivity

/**
 * Mail.Ru sign-in through Mail.Ru's OAuth page: the access token and the user id come back on
 * Mail.Ru's own success page. [appKey] is the app's client id; [appSecret] is the app's secret key,
 * which an implicit grant does not send.
 */
class MailRuNetwork(
    private val appKey: String,
    private val appSecret: String
) : SocialNetwork {

    override val code: String = CODE

    override fun requestLogin(activity: Activity) {
        // Implicit grant (response_type=token): the token arrives directly on the redirect page,
        // so no code exchange happens and appSecret is not needed.
        val authUrl = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("client_id", appKey)
            .appendQueryParameter("response_type", "token")
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("display", "mobile")
            .build()
            .toString()
        // WebAuthActivity is given REDIRECT_URI so it can catch the landing on Mail.Ru's success
        // page.
        activity.startActivityForResult(WebAuthActivity.intent(activity, authUrl, REDIRECT_URI), REQUEST_CODE)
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
        // Checked in this order: a token wins, then an error, and anything else counts as
        // cancelled.
        val result = when {
            // Success needs both RESULT_OK and a token. A missing x_mailru_vid leaves the user id
            // empty instead of failing.
            resultCode == Activity.RESULT_OK && token != null -> SocialNetwork.LoginResult.Success(
                SocialToken(token = token, networkCode = CODE, userId = data?.getStringExtra("x_mailru_vid") ?: "")
            )
            // error_description is used as the message when present, else the bare error code.
            error != null -> SocialNetwork.LoginResult.Error(SocialAuthError(data?.getStringExtra("error_description") ?: error))
            else -> SocialNetwork.LoginResult.Error(SocialAuthError.CANCELLED)
        }
        onLoginResult(result)
    }

    /**
     * The token lives only in the signed-in session of the app, so there is nothing to revoke here.
     */
    override fun logout(activity: Activity) = Unit

    companion object {

        const val CODE = "mail_ru"

        private const val AUTHORIZE_URL = "https://connect.mail.ru/oauth/authorize"
        private const val REDIRECT_URI = "http://connect.mail.ru/oauth/success.html"
        /**
         * Must differ from the other networks' request codes, since getLoginResult picks its
         * result by it. OK uses 22890.
         */
        private const val REQUEST_CODE = 22891
    }
}
