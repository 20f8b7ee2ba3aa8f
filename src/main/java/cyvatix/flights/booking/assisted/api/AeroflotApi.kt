/*
 * Builds a Retrofit client that posts card details to the paymentToken endpoint. create picks the
 * production or test base URL and attaches the caller's OkHttpClient. The pay call it returns is a
 * Single run on the RxJava io scheduler, with the JSON reply decoded into AeroflotPaymentResponse.
 */
package cyvatix.flights.booking.assisted.api

import cyvatix.flights.booking.assisted.api.model.AeroflotPaymentResponse
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AeroflotApi {

    /**
     * The card fields travel as URL query parameters rather than in a request body, while the
     * header still declares a form-encoded content type.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("paymentToken")
    fun pay(
        @Query("pan") cardNumber: String,
        @Query("expDate") expirationDate: String,
        @Query("cvc") cvc: String,
        @Query("cardholderName") cardholderName: String
    ): Single<AeroflotPaymentResponse>

    companion object Factory {
        private const val PRODUCTION_BASE_URL = "https://pay.aeroflot.ru/aeropayment/api/"
        private const val TEST_BASE_URL = "https://pay.test.aeroflot.ru/test-rc/aeropayment/api/"

        // isTesting true selects TEST_BASE_URL; lenient parsing with ignoreUnknownKeys lets extra
        // or loosely formatted response fields through instead of failing the decode.
        fun create(client: OkHttpClient, isTesting: Boolean): AeroflotApi {
            val retrofit = Retrofit.Builder()
                .baseUrl(if (isTesting) TEST_BASE_URL else PRODUCTION_BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(
                    KotlinSerializationConverterFactory.create(
                        Json(JsonConfiguration(ignoreUnknownKeys = true, isLenient = true)),
                        "application/json".toMediaType()
                    )
                ).build()
            return retrofit.create(AeroflotApi::class.java)
        }
    }
}
