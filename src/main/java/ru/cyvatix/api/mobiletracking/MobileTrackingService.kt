package ru.cyvatix.api.mobiletracking

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import ru.cyvatix.api.mobiletracking.entity.IntegrationResponse
import ru.cyvatix.api.mobiletracking.params.TokenRelationParams

/**
 * Links the device's anonymous token with the signed-in account. Each call takes the application
 * API path (ApiPathProvider.getApplicationPath()) as its URL.
 */
interface MobileTrackingService {

    @GET
    fun getIntegrationStatus(@Url applicationPath: String, @Query("token") token: String): Single<IntegrationResponse>

    /**
     * The token travels as a query parameter, not in the body.
     */
    @POST
    fun completeIntegration(@Url applicationPath: String, @Query("token") token: String): Completable

    /** Tells the server that the device's token was replaced by a new one. */
    @POST
    fun makeTokenRelation(@Url applicationPath: String, @Body params: TokenRelationParams): Completable
}
