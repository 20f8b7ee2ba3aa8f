/*
 * Connects the Facebook SDK login flow to the SocialNetwork interface. requestLogin registers this
 * object as the SDK callback, clears any current session and starts a read-permission login. The
 * host must then pass its activity result to getLoginResult, which stores the caller's handler and
 * forwards the result to the callback manager. The SDK's onSuccess, onCancel or onError then
 * reports through that stored handler, which each getLoginResult call replaces.
 */
package com.ixdelia.core.socialauth.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

class FacebookNetwork(private val permissions: List<String>) : SocialNetwork, FacebookCallback<com.facebook.login.LoginResult> {

    override val code: String = CODE

    /**
     * Each instance has its own manager, which routes results only to callbacks registered against
     * it in requestLogin.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Starts as a no-op, so a callback that fires before getLoginResult sets a handler is dropped.
     */
    private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, this)
        // Logging out first makes the SDK start a fresh login rather than reuse the current
        // session.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(activity, permissions)
    }

    override fun logout(activity: Activity) {
        LoginManager.getInstance().logOut()
    }

    override fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (SocialNetwork.LoginResult) -> Unit) {
        // The handler is assigned before forwarding, so any callback the forward triggers reports
        // to this caller.
        this.onLoginResult = onLoginResult
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel() {
        onLoginResult(SocialNetwork.LoginResult.Error(SocialAuthError.CANCELLED))
    }

    override fun onSuccess(result: com.facebook.login.LoginResult?) {
        val profile = Profile.getCurrentProfile()
        // A null result or missing access token leaves token null, which is reported as the
        // NoLogin error.
        val token = result?.accessToken?.let { createSocialToken(it, profile) }
        return if (token != null) {
            onLoginResult(SocialNetwork.LoginResult.Success(token))
        } else {
            onLoginResult(SocialNetwork.LoginResult.Error(FacebookLoginError(FacebookLoginError.NoLogin)))
        }
    }

    override fun onError(error: FacebookException?) {
        val reason = error?.message.orEmpty()
        // An error without a message is reported as a cancellation
        val facebookError = if (reason.isNotEmpty()) SocialAuthError(reason) else SocialAuthError.CANCELLED
        onLoginResult(SocialNetwork.LoginResult.Error(facebookError))
    }

    /**
     * When there is no current profile, userName falls back to an empty string.
     */
    private fun createSocialToken(accessToken: AccessToken, profile: Profile?) =
            SocialToken(
                    token = accessToken.token,
                    networkCode = FacebookNetwork.CODE,
                    userId = accessToken.userId,
                    userName = profile?.name.orEmpty())

    companion object {
        const val CODE = "facebook"
    }
}
