/*
 * Declares the request body for booking a chosen tariff, built with kotlinx.serialization. The
 * top-level object holds one contact for the whole booking and a list of passengers, each of whom
 * carries one identity document.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookParams(
    @SerialName("selected_tariff_id") val selectedTariffId: String,
    val passengers: List<Passenger>,
    val contact: BookingContact
) {

    @Serializable
    data class BookingContact(
        val email: String,
        val phone: String
    )

    /**
     * Dates and nationality are plain strings, so their format is not checked here.
     */
    @Serializable
    data class Passenger(
        val gender: Gender,
        @SerialName("first_name") val firstName: String,
        @SerialName("last_name") val lastName: String,
        @SerialName("second_name") val secondName: String?,
        @SerialName("no_second_name") val noSecondName: Boolean?,
        @SerialName("birth_date") val birthDate: String,
        val nationality: String,
        val document: PassengerDocument
    )

    @Serializable
    data class PassengerDocument(
        val type: DocumentType,
        @SerialName("country_of_issue") val countryOfIssue: String,
        val number: String,
        @SerialName("expires") val expirationDate: String
    )

    @Serializable
    enum class Gender {
        /**
         * Encoded as lowercase strings, so "male" and "female" are the only values that decode.
         */
        @SerialName("male") MALE,
        @SerialName("female") FEMALE
    }
}
