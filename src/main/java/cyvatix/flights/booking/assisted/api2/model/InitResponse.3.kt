package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InitResponse {
    // Agent details: id, display label, brand colors, legal and contact details, and tariff link.
    @Serializable
    data class AgentInfo(
        val id: Int,
        val label: String,
        @SerialName("primary_color") val primaryColor: String,
        @SerialName("secondary_color") val secondaryColor: String,
        @SerialName("legal_url") val legalUrl: String,
        @SerialName("international_number") val internationalNumber: String,
        @SerialName("contact_number") val contactNumber: String,
        @SerialName("tariff_link") val tariffLink: String,
        val features: AgentInfoFeatures
    )

}
