/*
 * Wraps a Retrofit service for account, GDPR report and favourite-hotel endpoints, turning each
 * raw proto response into an app model through a mapper and returning it as an Rx Single or
 * Completable. Requests that carry a body are built as protos here. Nullable settings fields
 * become wrapper values through the private toProtoValue extensions, and favourite requests are
 * tagged with the current default locale. No state is held beyond the generated service, so calls
 * need no particular order.
 */
package com.calbelor.api

import com.google.protobuf.BoolValue
import com.google.protobuf.StringValue
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.FavoritesDeleteResponse
import com.calbelor.api.model.FavoritesGetResponse
import com.calbelor.api.model.FavoritesMigrateResponse
import com.calbelor.api.model.GdprState
import com.calbelor.api.model.mapper.AccountInfoMapper
import com.calbelor.api.model.mapper.AccountReportMapper
import com.calbelor.api.model.mapper.AccountSettingsMapper
import com.calbelor.api.model.mapper.FavoriteHotelMapper
import com.calbelor.api.model.mapper.FavoritesDeleteResponseMapper
import com.calbelor.api.model.mapper.FavoritesGetResponseMapper
import com.calbelor.api.model.mapper.FavoritesMigrateResponseMapper
import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.FavoritesMigrateRequest
import com.calbelor.api.proto.SettingsActualizeRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Retrofit

class AccountApi(retrofit: Retrofit) {

    /**
     * Retrofit generates the AccountService implementation once per AccountApi instance, and every
     * public method delegates to it.
     */
    private val service = retrofit.create(AccountService::class.java)

    /**
     * Read on every request, so a runtime locale change shows up in the next favourites call;
     * Locale.toString gives forms such as en_US.
     */
    private fun locale() = Locale.getDefault().toString()

    fun accountInfo(): Single<AccountInfo> {
        return service
            .accountInfo()
            .map(AccountInfoMapper::map)
    }

    fun accountSettings(): Single<AccountSettings> {
        return service
            .accountSettings()
            .map(AccountSettingsMapper::map)
    }

    /**
     * Copies the app settings into the proto field by field; a null display mode or unit system is
     * sent as a default StringValue instance.
     */
    fun actualizeAccountSettings(settings: AccountSettings): Completable {
        val request = SettingsActualizeRequest
            .newBuilder()
            .setSettings(
                com.calbelor.api.proto.AccountSettings
                    .newBuilder()
                    .setCurrency(settings.currency.toProtoValue())
                    .setDormitoryAndSharedBathroomsEnabled(
                        settings.dormitoryAndSharedBathroomsEnabled.toProtoValue()
                    )
                    .setEnglishOtaEnabled(true.toProtoValue())
                    .setDisplayPricesMode(settings.displayPricesMode?.key.toProtoValue())
                    .setUnitSystem(settings.unitSystem?.key.toProtoValue())
                    .build()
            )
            .build()
        // The response body is discarded; only success or error reaches the caller.
        return service
            .accountSettingsActualize(request)
            .ignoreElement()
    }

    fun createGdprReport(): Single<GdprState> {
        return service
            .accountReportCreate()
            .map(AccountReportMapper::map)
    }

    fun restartGdprReport(): Single<GdprState> {
        return service
            .accountReportRestart()
            .map(AccountReportMapper::map)
    }

    /**
     * Create, restart and this query all map through the same AccountReportMapper, so each yields
     * a GdprState of one shape.
     */
    fun getGdprReportState(): Single<GdprState> {
        return service
            .accountReportLatest()
            .map(AccountReportMapper::map)
    }

    /**
     * Reads the whole response body into memory as a byte array.
     */
    fun downloadGdprReport(fileId: String): Single<ByteArray> {
        return service
            .downloadReport(fileId)
            .map(ResponseBody::bytes)
    }

    fun favoriteHotels(): Single<FavoritesGetResponse> {
        return service
            .favoriteHotels()
            .map(FavoritesGetResponseMapper::map)
    }

    fun favoriteHotelsMigrate(hotelIds: List<Int>): Single<FavoritesMigrateResponse> {
        val request = FavoritesMigrateRequest
            .newBuilder()
            .addAllHotelIds(hotelIds)
            .setLocale(locale())
            .build()
        return service
            .favoriteHotelsMigrate(request)
            .map(FavoritesMigrateResponseMapper::map)
    }

    fun favoriteHotelsCreate(hotelId: Int): Single<FavoriteHotel> {
        val request = FavoritesCreateRequest
            .newBuilder()
            .setHotelId(hotelId)
            .setLocale(locale())
            .build()
        // Only the addedFavorite part of the create response is mapped and returned.
        return service
            .favoriteHotelsCreate(request)
            .map { it.addedFavorite }
            .map(FavoriteHotelMapper::map)
    }

    fun favoriteHotelsDelete(favoriteId: Int): Single<FavoritesDeleteResponse> {
        return service
            .favoriteHotelsDelete(favoriteId)
            .map(FavoritesDeleteResponseMapper::map)
    }

    // A null value is sent as the proto default instance
    private fun Boolean?.toProtoValue(): BoolValue {
        return if (this != null) {
            BoolValue.newBuilder().setValue(this).build()
        } else {
            BoolValue.getDefaultInstance()
        }
    }

    /**
     * Same null handling as the Boolean variant, used for currency and the enum keys.
     */
    private fun String?.toProtoValue(): StringValue {
        return if (this != null) {
            StringValue.newBuilder().setValue(this).build()
        } else {
            StringValue.getDefaultInstance()
        }
    }
}
