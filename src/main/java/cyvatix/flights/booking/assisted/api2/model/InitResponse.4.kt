package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Outer class holds no state and only scopes the nested serializable types under its name.
 */
@Serializable
class InitResponse {
    // Carries the reprice-allowed flag, serialized under the "reprice_allowed" key.
    @Serializable
    data class AgentInfoFeatures(
        @SerialName("reprice_allowed") val repriceAllowed: Boolean
    )
}
