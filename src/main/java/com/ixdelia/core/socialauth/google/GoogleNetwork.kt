package com.ixdelia.core.socialauth.google

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.WebAuthActivity

/**
 * Google sign-in. [clientId] is the app's OAuth client id. The Google SDK is not part of this build, so no sign-in can be made: the sign-in
 * screen opens with no page and closes at once, as when the user backs out of it; any other result
 * handed to [getLoginResult] while this network is the one signing in is reported as an error, and
 * there is never a session to log out of.
 */
class GoogleNetwork(private val clientId: String) : SocialNetwork {

    override val code: String = CODE

    override fun requestLogin(activity: Activity) {
        activity.startActivityForResult(Intent(activity, WebAuthActivity::class.java), REQUEST_CODE)
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        onLoginResult(SocialNetwork.LoginResult.Error(SocialAuthError("Google sign-in is not available")))
    }

    override fun logout(activity: Activity) = Unit

    companion object {

        const val CODE = "google"

        private const val REQUEST_CODE = 22892
    }
}
