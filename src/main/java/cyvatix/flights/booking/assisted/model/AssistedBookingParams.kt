/*
 * Holds the passengers, contacts, chosen tariff and extra baggage of an assisted booking as one
 * serializable tree, and converts it to and from JSON with kotlinx.serialization. Both conversions
 * use the stable configuration, so text written by stringify can be read back by parse. Nested
 * classes and enums are serialized inside the top-level value, with enums written by name.
 */
package cyvatix.flights.booking.assisted.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingParams(
    val passengers: List<PassengerData>,
    val contacts: ContactData,
    val selectedTariffId: String,
    val extraBaggage: ExtraBaggageData
) {

    @Serializable
    data class PassengerData(
        val type: PassengerType,
        val gender: Gender,
        val firstName: String,
        val lastName: String,
        val secondName: String?,
        val noSecondName: Boolean?,
        val birthDate: String,
        val nationality: String,
        val document: Document
    )

    @Serializable
    enum class PassengerType {

        ADULT,
        CHILDREN,
        INFANT,
    }

    @Serializable
    enum class Gender {

        MALE,
        FEMALE,
    }

    @Serializable
    data class Document(
        val type: DocumentType,
        val number: String,
        val expirationDate: String,
        val countryOfIssue: String
    )

    @Serializable
    enum class DocumentType {

        PASSPORT,
        BIRTH_CERTIFICATE,
        RUSSIAN_INTERNAL_PASSPORT,
    }

    @Serializable
    data class ContactData(
        val email: String,
        val phone: String
    )

    @Serializable
    data class ExtraBaggageData(
        val totalPrice: Double,
        val baggage: List<ExtraBaggage>
    )

    @Serializable
    data class ExtraBaggage(
        val passenger: Int,
        val weight: String,
        val count: Int
    )

    /**
     * A new Json instance is built on each call, and the whole nested tree is written in one
     * string.
     */
    fun stringify(): String = Json(JsonConfiguration.Stable).stringify(serializer(), this)

    companion object {
        /**
         * Malformed JSON or text that doesn't fit this structure makes the call throw rather than
         * return a partial value.
         */
        fun parse(string: String): AssistedBookingParams = Json(JsonConfiguration.Stable).parse(serializer(), string)
    }
}
