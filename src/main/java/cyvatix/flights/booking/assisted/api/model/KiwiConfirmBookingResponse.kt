/*
 * Holds a confirm-booking reply with optional payment details or booking errors.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either field is absent.
 */
@Serializable
data class KiwiConfirmBookingResponse(
    val paymentInfo: PaymentInfo? = null,
    val errors: List<AeroflotBookingResponse.BookingError>? = null
)
