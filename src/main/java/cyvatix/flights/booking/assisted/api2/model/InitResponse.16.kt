package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both success and error default to null, so a JSON body that omits either key still decodes;
 * which one is filled is not checked here against status.
 */
@Serializable
internal data class InitResponse(
    val status: InitResponseStatus,
    val success: InitSuccess? = null,
    val error: ApiError? = null
) {

    @Serializable
    data class TypeFlightDocument(
        @SerialName("international_flight") val internationalFlight: Boolean,
        val adult: Boolean,
        @SerialName("default_document") val defaultDocument: DocumentType,
        @SerialName("suitable_documents") val suitableDocuments: List<DocumentType>,
        @SerialName("is_middle_name_required") val isMiddleNameRequired: Boolean
    )

    /**
     * Holds one nationality code with its list of countries counted as domestic for it.
     */
    @Serializable
    data class DomesticCountries(
        val nationality: String,
        @SerialName("domestic_countries") val domesticCountries: List<String>
    )
}
