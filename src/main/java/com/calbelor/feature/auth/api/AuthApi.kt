/*
 * Builds the login request for a social token and sends it through AuthService. The network code
 * decides which request fields carry the token. The Single from the service is returned without
 * further handling.
 */
package com.calbelor.feature.auth.api

import com.calbelor.feature.auth.api.model.AuthParams
import com.calbelor.feature.auth.api.model.AuthResponse
import com.ixdelia.core.socialauth.api.SocialToken
import io.reactivex.Single

class AuthApi(private val authService: AuthService) {

    fun auth(account: SocialToken): Single<AuthResponse> {
        // Google sends only an id_token, Twitter sends an oauth token plus its secret, and any
        // other code sends the token as access_token; fields not passed stay null.
        val params = when (account.networkCode) {
            "google" -> AuthParams(
                socialNetwork = account.networkCode,
                idToken = account.token
            )
            "twitter" -> AuthParams(
                socialNetwork = account.networkCode,
                oauthToken = account.token,
                oauthSecret = account.secret
            )
            else -> AuthParams(
                socialNetwork = account.networkCode,
                accessToken = account.token
            )
        }
        return authService.authorize(params)
    }

    companion object {
        const val AUTH_BASE_URL = "https://auth.example/api/v2/android/"
    }
}
