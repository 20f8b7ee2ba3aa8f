/*
 * Describes one passenger and their travel document for kotlinx.serialization, with enums whose
 * serialized names differ from their Kotlin constant names.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassengersDetails(
    val type: PassengerType,
    val gender: Gender,
    val firstName: String,
    val lastName: String,
    val secondName: String?,
    val noSecondName: Boolean?,
    val birthDate: String,
    val nationality: String,
    val document: DocumentDetails
) {

    @Serializable
    data class DocumentDetails(
        val countryOfIssue: String,
        val type: String,
        val expires: String,
        val number: String
    )

    @Serializable
    enum class Gender {
        /**
         * Gender values are written as capitalized "Male" and "Female", not as the constant names.
         */
        @SerialName("Male")
        MALE,

        @SerialName("Female")
        FEMALE,
    }

    @Serializable
    enum class PassengerType {
        @SerialName("adult")
        ADULT,

        /**
         * This value is written as the plural "children", while the other types are singular.
         */
        @SerialName("children")
        CHILDREN,

        @SerialName("infant")
        INFANT,
    }
}
