package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only legalUrl maps from a snake_case key; every other JSON key must match its Kotlin property
 * name exactly.
 */
@Serializable
data class AssistedGateInfo(
    val id: Int,
    val contactNumber: String,
    @SerialName("legal_url")
    val legalUrl: String,
    val label: String,
    val primaryColor: String,
    val secondaryColor: String
) {
    /**
     * The label is returned unchanged unless it both starts with « and ends with »; a single
     * marker on one side is kept.
     */
    val rawLabel: String
        /**
         * The gate label may come wrapped in «» markers,
         * so we strip them off
         */
        get() = label.removeSurrounding("«", "»")
}
