/*
 * Declares one call that posts a PosCreateTokenRequest to the "tokens" endpoint under the fixed
 * BASE_URL and decodes a PosCreateTokenResponse. create wires in the caller's OkHttpClient, an
 * io-scheduled RxJava adapter and lenient JSON that skips unknown keys.
 */
package cyvatix.flights.booking.assisted.api

import cyvatix.flights.booking.assisted.api.model.PosCreateTokenRequest
import cyvatix.flights.booking.assisted.api.model.PosCreateTokenResponse
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface PaymentsOsApi {

    /**
     * Every call carries a fixed api-version header, while the public key and environment name are
     * per-call headers supplied by the caller.
     */
    @Headers("api-version: 1.3.0")
    @POST("tokens")
    fun createToken(
        @Header("public-key") publicKey: String,
        @Header("x-payments-os-env") environment: String,
        @Body body: PosCreateTokenRequest
    ): Single<PosCreateTokenResponse>

    companion object Factory {
        private const val BASE_URL = "https://api.paymentsos.com/"

        // The base URL never changes here, unlike AeroflotApi.create; only the environment header
        // passed to createToken varies between calls.
        fun create(client: OkHttpClient): PaymentsOsApi {
            val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(
                    KotlinSerializationConverterFactory.create(
                        Json(JsonConfiguration(ignoreUnknownKeys = true, isLenient = true)),
                        "application/json".toMediaType()
                    )
                ).build()
            return retrofit.create(PaymentsOsApi::class.java)
        }
    }
}
