/*
 * Declares the HTTP contract for assisted booking, grouped per provider into a booking POST, a
 * confirm or retrieve POST, and a deeplink-info GET. Factory.create roots every relative path
 * under host plus "adaptors/chains/". Each call returns a Single run on the io scheduler, and JSON
 * replies are decoded with "status" as the polymorphic discriminator.
 */
package cyvatix.flights.booking.assisted.api

import cyvatix.flights.booking.assisted.api.model.AeroflotBookingRequest
import cyvatix.flights.booking.assisted.api.model.AeroflotBookingResponse
import cyvatix.flights.booking.assisted.api.model.AeroflotEnsureBookingRequest
import cyvatix.flights.booking.assisted.api.model.AssistedBookingInfoResponse
import cyvatix.flights.booking.assisted.api.model.KiwiBookingRequest
import cyvatix.flights.booking.assisted.api.model.KiwiBookingResponse
import cyvatix.flights.booking.assisted.api.model.KiwiConfirmBookingRequest
import cyvatix.flights.booking.assisted.api.model.KiwiConfirmBookingResponse
import cyvatix.flights.booking.assisted.api.model.PobedaBookingRequest
import cyvatix.flights.booking.assisted.api.model.PobedaBookingResponse
import cyvatix.flights.booking.assisted.api.model.PobedaConfirmBookingRequest
import cyvatix.flights.booking.assisted.api.model.TicketsBookingRequest
import cyvatix.flights.booking.assisted.api.model.TicketsBookingResponse
import cyvatix.flights.booking.assisted.api.model.TicketsConfirmBookingRequest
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
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AssistedBookingApi {

    /**
     * The request data goes in the JSON body, while search_id, uuid and click_fuzzy_id are sent as
     * query parameters; the same three queries recur on every book* call.
     */
    @POST("kiwi_assisted_booking")
    fun bookKiwiTicket(
        @Body body: KiwiBookingRequest,
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("click_fuzzy_id") clickFuzzyId: String
    ): Single<KiwiBookingResponse>

    /**
     * This confirm has its own KiwiConfirmBookingResponse type, unlike the pobeda and tickets
     * confirms, which reuse their booking response.
     */
    @POST("kiwi_assisted_confirm")
    fun confirmKiwiBooking(@Body body: KiwiConfirmBookingRequest): Single<KiwiConfirmBookingResponse>

    /**
     * Unlike the other deeplink calls, this one also sends a host query value; all deeplink calls
     * decode into the shared AssistedBookingInfoResponse.
     */
    @GET("kiwi_assisted_deeplink")
    fun kiwiAssistedBookingInfo(
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("proposal_id") proposalId: Long,
        @Query("currency") currency: String,
        @Query("marker") marker: String,
        @Query("host") host: String
    ): Single<AssistedBookingInfoResponse>

    /**
     * Uses the ndc_ paths and has no confirm call; ensureAeroflotBooking instead posts to
     * ndc_retrieve and gets back the same AeroflotBookingResponse type.
     */
    @POST("ndc_booking")
    fun bookAeroflotTicket(
        @Body body: AeroflotBookingRequest,
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("click_fuzzy_id") clickFuzzyId: String
    ): Single<AeroflotBookingResponse>

    @GET("ndc_deeplink")
    fun aeroflotAssistedBookingInfo(
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("proposal_id") proposalId: Long,
        @Query("currency") currency: String,
        @Query("marker") marker: String
    ): Single<AssistedBookingInfoResponse>

    @POST("ndc_retrieve")
    fun ensureAeroflotBooking(@Body body: AeroflotEnsureBookingRequest): Single<AeroflotBookingResponse>

    @POST("pobeda_assisted_booking")
    fun bookPobedaTicket(
        @Body body: PobedaBookingRequest,
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("click_fuzzy_id") clickFuzzyId: String
    ): Single<PobedaBookingResponse>

    /**
     * Confirmation answers with PobedaBookingResponse, the same type as booking, so both steps
     * share one response model.
     */
    @POST("pobeda_assisted_confirm")
    fun confirmPobedaBooking(@Body body: PobedaConfirmBookingRequest): Single<PobedaBookingResponse>

    @GET("pobeda_assisted_deeplink")
    fun pobedaAssistedBookingInfo(
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("proposal_id") proposalId: Long,
        @Query("currency") currency: String,
        @Query("marker") marker: String
    ): Single<AssistedBookingInfoResponse>

    /**
     * Takes the same query trio as bookKiwiTicket; only the path, body and response types differ.
     */
    @POST("tickets_assisted_booking")
    fun bookTicketsTicket(
        @Body body: TicketsBookingRequest,
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("click_fuzzy_id") clickFuzzyId: String
    ): Single<TicketsBookingResponse>

    /**
     * As with the pobeda pair, confirming returns TicketsBookingResponse, the booking result type.
     */
    @POST("tickets_assisted_confirm")
    fun confirmTicketsBooking(@Body body: TicketsConfirmBookingRequest): Single<TicketsBookingResponse>

    @GET("tickets_assisted_deeplink")
    fun ticketsAssistedBookingInfo(
        @Query("search_id") searchId: String,
        @Query("uuid") uuid: String,
        @Query("proposal_id") proposalId: Long,
        @Query("currency") currency: String,
        @Query("marker") marker: String
    ): Single<AssistedBookingInfoResponse>

    companion object Factory {
        private const val ASSISTED_BOOKING_BASE_PATH = "adaptors/chains/"

        // host must end with "/": "h/" yields base "h/adaptors/chains/", and "ndc_booking" then
        // resolves to "h/adaptors/chains/ndc_booking", while "h" without the slash would fuse into
        // "hadaptors/chains/".
        fun create(client: OkHttpClient, host: String): AssistedBookingApi {
            // classDiscriminator = "status" makes kotlinx.serialization read a response's "status"
            // field to pick the concrete subclass of any sealed or polymorphic response type,
            // instead of the default "type" key.
            val retrofit = Retrofit.Builder()
                .baseUrl(host + ASSISTED_BOOKING_BASE_PATH)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(
                    KotlinSerializationConverterFactory.create(
                        Json(
                            JsonConfiguration(
                                ignoreUnknownKeys = true,
                                isLenient = true,
                                classDiscriminator = "status"
                            )
                        ),
                        "application/json".toMediaType()
                    )
                ).build()
            // Retrofit returns a dynamic proxy whose methods map onto the annotated endpoints
            // above.
            return retrofit.create(AssistedBookingApi::class.java)
        }
    }
}
