package ru.cyvatix.api.authorization

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.cyvatix.api.authorization.entity.AuthResponse
import ru.cyvatix.api.authorization.entity.AuthorizationParams

/**
 * Exchanges a social network token for the app's JWT.
 */
interface AuthService {

    /**
     * A relative path, resolved against the base URL from AuthServiceFactory.
     */
    @POST("v1/auth")
    fun authorize(@Body params: AuthorizationParams): Single<AuthResponse>
}
