/*
 * Models the JSON body of a ticket booking response for kotlinx.serialization: a required payment
 * block whose optional tickets section carries a required confirmation status, plus an optional
 * price change. SerialName maps snake_case keys, and fields with defaults may be absent from the
 * input.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketsBookingResponse(
    val paymentInfo: PaymentInfo,
    @SerialName("price_changed")
    val priceChanged: Double? = null
) {
    @Serializable
    data class PaymentInfo(
        @SerialName("tickets_payment_info")
        val ticketsPaymentInfo: TicketsPaymentInfo? = null,
        @SerialName("total_amount")
        val totalAmount: Double? = null,
        val currency: String? = null
    )

    @Serializable
    data class TicketsPaymentInfo(
        @SerialName("confirm_payment_status")
        val confirmPaymentStatus: PaymentStatus,
        val email: String? = null,
        @SerialName("booking_id")
        val bookingId: String? = null,
        @SerialName("tree_ds_url")
        val threeDsUrl: String? = null,
        @SerialName("order_number")
        val orderNumber: Int? = null
    )

    @Serializable
    enum class PaymentStatus {

        /**
         * Status strings must match exactly in lowercase; with default Json settings, any other
         * value fails decoding.
         */
        @SerialName("success")
        SUCCESS,

        @SerialName("lock")
        LOCK,

        @SerialName("error")
        ERROR,

        @SerialName("preauth")
        PREAUTH,

        @SerialName("created")
        CREATED

    }
}
