package com.ixdelia.core.socialauth.line

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import timber.log.Timber

/**
 * LINE sign-in. [channelId] is the app's LINE channel. The LINE SDK is not part of this build, so no sign-in can be started: a
 * result handed to [getLoginResult] while this network is the one signing in is reported as an
 * error, and there is never a session to log out of.
 */
class LineNetwork(private val channelId: String) : SocialNetwork {

    override val code: String = CODE

    /**
     * Only logs a warning; no activity is started and no callback is made.
     */
    override fun requestLogin(activity: Activity) {
        Timber.w("LINE sign-in is not available in this build")
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        // Every result is reported as an error, whatever its request code, result code or data.
        onLoginResult(SocialNetwork.LoginResult.Error(SocialAuthError("LINE sign-in is not available")))
    }

    override fun logout(activity: Activity) = Unit

    companion object {

        const val CODE = "line"
    }
}
