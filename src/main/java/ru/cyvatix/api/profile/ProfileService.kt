/*
 * Retrofit paths of the profile API, relative to the base URL that ProfileServiceFactory sets. It
 * reads the profile, the settings and the passenger list. Settings are sent in a
 * UserSettingsParams wrapper and passengers in a PassengersRequestBody.
 */
package ru.cyvatix.api.profile

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

import ru.cyvatix.api.profile.entity.PassengerApiModel
import ru.cyvatix.api.profile.entity.PassengersRequestBody
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.api.profile.entity.UserSettings
import ru.cyvatix.api.profile.entity.UserSettingsParams

/**
 * The signed-in user's profile, settings and saved passengers (the client carries the JWT).
 */
interface ProfileService {

    @GET("v1/profile")
    fun getProfile(): Single<Profile>

    @GET("v1/profile/settings")
    fun getUserSettings(): Single<UserSettings>

    @PUT("v1/profile/settings")
    fun actualizeSettings(@Body params: UserSettingsParams): Completable

    @GET("v1/profile/passengers")
    fun getPassengers(): Single<List<PassengerApiModel>>

    /**
     * The whole passenger list goes out in a single PUT body, not one passenger per request.
     */
    @PUT("v1/profile/passengers")
    fun updatePassengers(@Body body: PassengersRequestBody): Completable
}
