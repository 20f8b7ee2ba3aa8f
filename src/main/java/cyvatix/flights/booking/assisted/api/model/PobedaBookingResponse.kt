/*
 * Models the outcomes of a booking request as a sealed hierarchy that kotlinx.serialization
 * decodes polymorphically, choosing the subclass by the discriminator string given in each
 * subclass's @SerialName. Every outcome carries the booking id from the "id" key; only the
 * price-change and 3DS outcomes carry further data.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class PobedaBookingResponse {

    @SerialName("SUCCESS")
    @Serializable
    data class Success(
        @SerialName("id") val bookingId: String
    ) : PobedaBookingResponse()

    @SerialName("PRICE_CHANGE")
    @Serializable
    data class PriceChanged(
        @SerialName("id") val bookingId: String,
        @SerialName("new_price") val newPrice: Price
    ) : PobedaBookingResponse() {

        /**
         * The new price arrives as a nested object holding a numeric value and a "currency_code"
         * string.
         */
        @Serializable
        data class Price(
            val value: Double,
            @SerialName("currency_code") val currencyCode: String
        )
    }

    /**
     * The method and parameters may be absent from the payload, in which case both decode as null.
     */
    @SerialName("3DS")
    @Serializable
    data class RequiredThreeDS(
        @SerialName("id") val bookingId: String,
        @SerialName("acs_url") val acsUrl: String,
        @SerialName("acs_method") val acsMethod: RequestMethod? = null,
        @SerialName("acs_params") val acsParams: Map<String, String>? = null
    ) : PobedaBookingResponse() {

        @Serializable
        enum class RequestMethod {
            /**
             * POST is the only declared method.
             */
            POST
        }
    }

    @SerialName("NOT_FOUND")
    @Serializable
    data class NotFound(
        @SerialName("id") val bookingId: String
    ) : PobedaBookingResponse()

    @SerialName("CANCELED")
    @Serializable
    data class Canceled(
        @SerialName("id") val bookingId: String
    ) : PobedaBookingResponse()

    @SerialName("PAYMENT_ERROR")
    @Serializable
    data class PaymentError(
        @SerialName("id") val bookingId: String
    ) : PobedaBookingResponse()
}
