/*
 * Turns a social-login token into server authorization parameters and sends them through the auth
 * service. Callers must set socialNetwork before calling authorize. The network's code decides
 * which AuthorizationParams fields carry the token, the secret or the openid.
 */
package ru.cyvatix.repositories.auth

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

import io.reactivex.Single

import ru.cyvatix.api.authorization.AuthService
import ru.cyvatix.api.authorization.entity.AuthResponse
import ru.cyvatix.api.authorization.entity.AuthorizationParams

class AuthRepository(
    private val authService: AuthService
) {

    /**
     * While this is null, authorize returns a failed Single holding an IllegalStateException
     * rather than throwing.
     */
    var socialNetwork: SocialNetwork? = null

    fun authorize(socialToken: SocialToken): Single<AuthResponse> {
        return socialNetwork?.run {
            authService.authorize(socialToken.createAuthParams(code))
        } ?: Single.error(IllegalStateException("Social network cannot be null"))
    }

    private fun SocialToken.createAuthParams(networkCode: String): AuthorizationParams {
        // Each network expects the token in a different field. For twitter, token goes to
        // oauthTokenSecret and secret goes to pass. For wechat, token goes to oauthToken and
        // openid is added. For google, token goes to accessToken. Any other code sends token as
        // oauthToken with every other field null.
        return when (networkCode) {
            "twitter" -> AuthorizationParams(
                network = networkCode,
                oauthToken = null,
                accessToken = null,
                oauthTokenSecret = token,
                pass = secret,
                openid = null
            )
            "wechat" -> AuthorizationParams(
                network = networkCode,
                oauthToken = token,
                accessToken = null,
                oauthTokenSecret = null,
                pass = null,
                openid = openid
            )
            "google" -> AuthorizationParams(
                network = networkCode,
                oauthToken = null,
                accessToken = token,
                oauthTokenSecret = null,
                pass = null,
                openid = null
            )
            else -> AuthorizationParams(
                network = networkCode,
                oauthToken = token,
                accessToken = null,
                oauthTokenSecret = null,
                pass = null,
                openid = null
            )
        }
    }
}
