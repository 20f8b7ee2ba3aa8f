/*
 * Retrofit description of the account endpoints. Each call returns an RxJava Single, so nothing is
 * sent until it is subscribed, and it yields either one response or one error. The report
 * endpoints share ActivityReportContainer, while each favorites endpoint has its own request and
 * response types.
 */
package com.calbelor.api

import com.calbelor.api.proto.AccountInfo
import com.calbelor.api.proto.AccountSettings
import com.calbelor.api.proto.ActivityReportContainer
import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.FavoritesCreateResponse
import com.calbelor.api.proto.FavoritesDeleteResponse
import com.calbelor.api.proto.FavoritesGetResponse
import com.calbelor.api.proto.FavoritesMigrateRequest
import com.calbelor.api.proto.FavoritesMigrateResponse
import com.calbelor.api.proto.SettingsActualizeRequest
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account part of the hotels API: profile, settings, the personal-data report and favorites.
 * Requests carry the account's token (JwtHeaderInterceptor).
 */
interface AccountService {

    @GET("account/info")
    fun accountInfo(): Single<AccountInfo>

    @GET("account/settings")
    fun accountSettings(): Single<AccountSettings>

    @POST("account/settings/actualize")
    fun accountSettingsActualize(@Body request: SettingsActualizeRequest): Single<AccountSettings>

    /**
     * Create and restart both answer with the report container; latest only reads it.
     */
    @POST("account/report/create")
    fun accountReportCreate(): Single<ActivityReportContainer>

    @POST("account/report/restart")
    fun accountReportRestart(): Single<ActivityReportContainer>

    @GET("account/report/latest")
    fun accountReportLatest(): Single<ActivityReportContainer>

    /**
     * Returns the raw ResponseBody, so the file arrives as bytes and is not parsed. The file_id to
     * pass is the one a ready report carries, as in GdprState.Result.
     */
    @GET("account/report/download")
    fun downloadReport(@Query("file_id") fileId: String): Single<ResponseBody>

    @GET("account/favorites")
    fun favoriteHotels(): Single<FavoritesGetResponse>

    /**
     * The answer lists only the favorites this call added.
     */
    @POST("account/favorites/migrate")
    fun favoriteHotelsMigrate(@Body request: FavoritesMigrateRequest): Single<FavoritesMigrateResponse>

    @POST("account/favorites")
    fun favoriteHotelsCreate(@Body request: FavoritesCreateRequest): Single<FavoritesCreateResponse>

    /**
     * The path takes the favorite record's id, not the hotel id (see FavoriteHotel).
     */
    @DELETE("account/favorites/{id}")
    fun favoriteHotelsDelete(@Path("id") favoriteId: Int): Single<FavoritesDeleteResponse>
}
