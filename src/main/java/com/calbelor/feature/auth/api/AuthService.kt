package com.calbelor.feature.auth.api

import com.calbelor.feature.auth.api.model.AuthParams
import com.calbelor.feature.auth.api.model.AuthResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Retrofit service of the sign-in back end: exchanges a social network token for the app's JWT. */
interface AuthService {

    /**
     * Path is relative to the Retrofit base URL; the Single emits one response or an error.
     */
    @POST("auth")
    fun authorize(@Body params: AuthParams): Single<AuthResponse>
}
