/*
 * Declares the assisted booking v2 endpoints as a Retrofit interface and builds the client in its
 * factory. Paths resolve against host plus the v2 base path. Each call returns a Single whose
 * request runs on the io scheduler. JSON bodies are read and written with kotlinx serialization.
 */
package cyvatix.flights.booking.assisted.api2

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory
import cyvatix.flights.booking.assisted.api2.model.AssistedOrder
import cyvatix.flights.booking.assisted.api2.model.BookParams
import cyvatix.flights.booking.assisted.api2.model.BookResponse
import cyvatix.flights.booking.assisted.api2.model.ClickResponse
import cyvatix.flights.booking.assisted.api2.model.InitParams
import cyvatix.flights.booking.assisted.api2.model.InitResponse
import cyvatix.flights.booking.assisted.api2.model.PayParams
import cyvatix.flights.booking.assisted.api2.model.PayResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Second version of the assisted booking API: an order is initialised from a click on the chosen
 * proposal, then booked for the passengers and paid; the order can be read back to check the
 * payment.
 */
interface AssistedBookingApi {

    /**
     * The proposal is identified by a Long in the path, and host is sent as a query parameter
     * separate from the base URL.
     */
    @GET("searches/{search_id}/clicks/{term_url}")
    fun click(
        @Path("search_id") searchId: String,
        @Path("term_url") termUrl: Long,
        @Query("marker") marker: String,
        @Query("host") host: String
    ): Single<ClickResponse>

    @POST("searches/{search_id}/proposals/{term_url}/orders")
    fun init(
        @Path("search_id") searchId: String,
        @Path("term_url") termUrl: Long,
        @Body params: InitParams
    ): Single<InitResponse>

    /**
     * orderId goes into the path as given, and Retrofit encodes it as a single path segment.
     */
    @POST("orders/{order_id}/book")
    fun book(@Path("order_id") orderId: String, @Body params: BookParams): Single<BookResponse>

    @POST("orders/{order_id}/pay")
    fun pay(@Path("order_id") orderId: String, @Body params: PayParams): Single<PayResponse>

    @GET("orders/{order_id}")
    fun order(@Path("order_id") orderId: String): Single<AssistedOrder>

    companion object Factory {
        private const val BASE_PATH = "assisted/v2/"

        // ignoreUnknownKeys lets responses carry fields the models lack, and isLenient accepts
        // loosely formatted JSON. createWithScheduler makes every call subscribe on the io
        // scheduler, so callers only choose where to observe.
        fun create(host: String, client: OkHttpClient): AssistedBookingApi =
            Retrofit.Builder()
                .baseUrl(host + BASE_PATH)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(
                    KotlinSerializationConverterFactory.create(
                        Json(JsonConfiguration(ignoreUnknownKeys = true, isLenient = true)),
                        "application/json".toMediaType()
                    )
                )
                .build()
                .create(AssistedBookingApi::class.java)
    }
}
