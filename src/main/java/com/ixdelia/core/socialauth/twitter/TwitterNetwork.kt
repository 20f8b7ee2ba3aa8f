/*
 * Adapts the Twitter SDK login flow to the SocialNetwork interface. requestLogin creates a
 * TwitterAuthClient and starts authorization with this object as the callback. The host activity
 * must then pass its activity result to getLoginResult, which stores the listener and hands the
 * result to that same client, so that success or failure runs. So requestLogin must come first,
 * because authClient is lateinit and reading it earlier throws.
 */
package com.ixdelia.core.socialauth.twitter

import android.app.Activity
import android.content.Intent

import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterNetwork : Callback<TwitterSession>(), SocialNetwork {

    override val code: String = CODE

    private lateinit var authClient: TwitterAuthClient

    private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        authClient = TwitterAuthClient()
        authClient.authorize(activity, this)
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        this.onLoginResult = onLoginResult
        // The listener is assigned before delegating because success and failure report through
        // whatever listener is stored when they run.
        authClient.onActivityResult(requestCode, resultCode, data)
    }

    override fun success(result: Result<TwitterSession>?) {
        onLoginResult.invoke(
            SocialNetwork.LoginResult.Success(
                createSocialToken(
                    result?.data
                )
            )
        )
    }

    override fun failure(exception: TwitterException?) {
        // An empty or missing message counts as a cancellation: a null exception gives CANCELLED,
        // while a message "x" gives SocialAuthError("x").
        val errorText = exception?.message ?: ""
        val error =
            if (errorText.isNotEmpty()) SocialAuthError(errorText) else SocialAuthError.CANCELLED
        onLoginResult.invoke(SocialNetwork.LoginResult.Error(error))
    }

    /**
     * A missing session or token gives empty strings for every field, and the numeric userId
     * becomes its decimal text.
     */
    private fun createSocialToken(session: TwitterSession?) =
        SocialToken(
            token = session?.authToken?.token ?: "",
            networkCode = CODE,
            secret = session?.authToken?.secret ?: "",
            userId = session?.userId?.toString() ?: "",
            userName = session?.userName ?: ""
        )

    override fun logout(activity: Activity) {
        // The session is cleared only when one is active.
        TwitterCore.getInstance().sessionManager
            .takeIf { it.activeSession != null }
            ?.clearActiveSession()
    }

    companion object {

        const val CODE = "twitter"
    }
}
