/*
 * Runs Google sign-in as an activity round trip. requestLogin launches the sign-in intent under
 * REQUEST_CODE, and getLoginResult turns the returned intent into a success carrying the account's
 * token and profile fields, or into an error. logout signs out through a client built from the
 * same options, which are built once per instance and shared by all three calls.
 */
package com.ixdelia.core.socialauth.google

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

/**
 * Google sign-in. [clientId] is the app's OAuth client id, for which the account's ID token is
 * asked; GoogleSignInOptions refuses an empty one (the SDK's BuildInfo gives none), and without it
 * the account carries no ID token, so the token is empty.
 */
class GoogleNetwork(private val clientId: String) : SocialNetwork {

    override val code: String = CODE

    private val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        .apply { if (clientId.isNotEmpty()) requestIdToken(clientId) }
        .build()

    override fun requestLogin(activity: Activity) {
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_CODE)
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        val result = try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below maps; any
            // account field that is null becomes an empty string.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            SocialNetwork.LoginResult.Success(
                SocialToken(
                    token = account.idToken.orEmpty(),
                    networkCode = CODE,
                    userId = account.id.orEmpty(),
                    userName = account.displayName.orEmpty(),
                    email = account.email.orEmpty()
                )
            )
        } catch (e: ApiException) {
            // Only the cancelled status code maps to the shared CANCELLED error; any other status
            // keeps the exception's message and passes the exception on as the cause.
            SocialNetwork.LoginResult.Error(
                if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) SocialAuthError.CANCELLED
                else SocialAuthError(SocialAuthError.Reason(e.message.orEmpty()), e)
            )
        }
        onLoginResult(result)
    }

    override fun logout(activity: Activity) {
        GoogleSignIn.getClient(activity, options).signOut()
    }

    companion object {

        const val CODE = "google"

        /**
         * Ties the activity result back to the sign-in that requestLogin started.
         */
        private const val REQUEST_CODE = 22892
    }
}
