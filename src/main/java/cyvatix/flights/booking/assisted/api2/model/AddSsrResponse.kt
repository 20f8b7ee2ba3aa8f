/*
 * Models an add-SSR result for kotlinx serialization: a status read from lowercase strings, and an
 * optional error that is null when omitted.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddSsrResponse(
    val status: AddSsrStatus,
    val error: ApiError? = null
) {

    @Serializable
    enum class AddSsrStatus {
        @SerialName("success") SUCCESS,
        @SerialName("error") ERROR
    }
}
