/*
 * Holds an assisted order's state as JSON with snake_case keys. Only the init result and status
 * are required; the other fields default to null, so they may be missing from the input.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssistedOrder(
    @SerialName("book_params")
    val bookParams: BookParams? = null,
    @SerialName("selected_ssr")
    val selectedSsr: AddSsrParams? = null,
    @SerialName("init_result")
    val initResult: InitResponse.InitSuccess,
    @SerialName("pay_result")
    val payResult: PayResponse.PaySuccess? = null,
    @SerialName("status")
    val status: BookingStatus,
    @SerialName("return_url")
    val returnUrl: String? = null
) {

    /**
     * Each status is read and written as its SerialName string. For example, THREE_DS appears as
     * "3ds".
     */
    @Serializable
    enum class BookingStatus {
        @SerialName("created")
        CREATED,
        @SerialName("booked")
        BOOKED,
        @SerialName("paid")
        PAID,
        @SerialName("payment_unknown")
        PAYMENT_UNKNOWN,
        @SerialName("3ds")
        THREE_DS,
    }

    /**
     * Its keys are the property names themselves, such as search_id.
     */
    @Serializable
    data class AssistedBooking(
        val id: String,
        val url: String,
        @SerialName("assisted_name")
        val assistedName: String,
        val search_id: String
    )
}
