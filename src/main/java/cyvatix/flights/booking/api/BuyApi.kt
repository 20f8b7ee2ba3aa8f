package cyvatix.flights.booking.api

import cyvatix.flights.booking.api.model.BuyData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Flight engine calls that turn a chosen proposal into the agency's buy link (a "click"): a plain
 * proposal, a brand ticket advertised proposal, or one booked through the agency's web assisted
 * booking. The domain is passed already URL-encoded.
 */
interface BuyApi {

    /**
     * The domain query is marked encoded, so Retrofit sends it as given and callers must encode it
     * first, for example with urlEncode. The v2 flag goes out as the text true or false.
     */
    @GET("searches/{search_id}/clicks/{proposal_sign}.json")
    fun buyData(
        @Path("search_id") searchId: String,
        @Path("proposal_sign") proposalSign: Long,
        @Query("marker") marker: String,
        @Query(value = "domain", encoded = true) domain: String,
        @Query("unique") uniqueGate: Int,
        @Query("v2") v2: Boolean
    ): Single<BuyData>

    /**
     * The same request as buyData on the advert_clicks path, without the v2 flag.
     */
    @GET("searches/{search_id}/advert_clicks/{proposal_sign}.json")
    fun advertTicketBuyData(
        @Path("search_id") searchId: String,
        @Path("proposal_sign") proposalSign: Long,
        @Query("marker") marker: String,
        @Query(value = "domain", encoded = true) domain: String,
        @Query("unique") uniqueGate: Int
    ): Single<BuyData>

    /**
     * The utm query string is sent as given (already encoded); without it the parameter is left
     * out.
     */
    @GET("searches/{search_id}/assisted_clicks/{proposal_sign}.json")
    fun webAssistedBookingData(
        @Path("search_id") searchId: String,
        @Path("proposal_sign") proposalSign: Long,
        @Query("marker") marker: String,
        @Query("unique") uniqueGate: Int,
        @Query("ticket_class") ticketClass: String,
        @Query(value = "utm", encoded = true) utmQueryString: String?,
        @Query("assisted_label") assistedLabel: String
    ): Single<BuyData>
}
