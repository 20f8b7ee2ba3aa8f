/*
 * Error types for a failed booking. Each carries an optional user-facing code and message, plus an
 * internal message that becomes the Throwable message. Because the class is sealed, callers can
 * match all five cases exhaustively.
 */
package cyvatix.flights.booking.assisted.repository.model

import java.io.Serializable

sealed class BookingError(
    val errorCode: String? = null,
    val errorMessage: String? = null,
    internalErrorMessage: String
) : Error(internalErrorMessage) {
    /**
     * Carries no errorCode or errorMessage, only internal text.
     */
    class GenericError(internalErrorMessage: String) : BookingError(
        internalErrorMessage = internalErrorMessage
    )

    class PaymentError(
        internalErrorMessage: String = "Payment failed"
    ) : BookingError(
        errorCode = "PAYMENT_DECLINED",
        errorMessage = "Payment failed",
        internalErrorMessage = internalErrorMessage
    )

    /**
     * The internal text joins code and message; code "E1" with a null message gives "E1: null".
     */
    class ServerError(
        errorCode: String,
        errorMessage: String?
    ) : BookingError(
        errorCode = errorCode,
        errorMessage = errorMessage,
        internalErrorMessage = "$errorCode: $errorMessage"
    )

    /**
     * The price change is reported either as a relative delta or as an absolute new price, both
     * tagged with a currency.
     */
    class PriceChangedError(val priceChange: PriceChange) : BookingError(
        internalErrorMessage = "Price has changed $priceChange"
    ) {
        sealed class PriceChange : Serializable {

            abstract val currency: String

            class Delta(val delta: Double, override val currency: String) : PriceChange()

            class NewPrice(val newPrice: Double, override val currency: String) : PriceChange()
        }
    }

    /**
     * The same message serves as both user-facing and internal text; field may be null when no
     * single input is at fault.
     */
    class ValidationError(
        message: String,
        val field: String?
    ) : BookingError(
        errorMessage = message,
        internalErrorMessage = message
    )
}
