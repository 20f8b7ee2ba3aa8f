/*
 * Converts one passenger's booking form data into the API PassengersDetails model. Passenger type
 * and gender map one to one onto the API's enums of the same names. The document type becomes a
 * short string code, and every other field is copied as is. The object holds no state.
 */
package cyvatix.flights.booking.assisted.repository.mapper

import cyvatix.flights.booking.assisted.api.model.PassengersDetails
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.DocumentType
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.Gender
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.PassengerData
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.PassengerType

object PassengersDetailsMapper {
    /**
     * with(passenger) lets the arguments below read passenger properties directly, so names like
     * type, gender and document refer to the passenger being mapped.
     */
    fun asPassengersDetails(passenger: PassengerData): PassengersDetails = with(passenger) {
        PassengersDetails(
            type = when (type) {
                PassengerType.ADULT -> PassengersDetails.PassengerType.ADULT
                PassengerType.CHILDREN -> PassengersDetails.PassengerType.CHILDREN
                PassengerType.INFANT -> PassengersDetails.PassengerType.INFANT
            },
            gender = when (gender) {
                Gender.MALE -> PassengersDetails.Gender.MALE
                Gender.FEMALE -> PassengersDetails.Gender.FEMALE
            },
            firstName = firstName,
            lastName = lastName,
            secondName = secondName,
            noSecondName = noSecondName,
            birthDate = birthDate,
            nationality = nationality,
            document = PassengersDetails.DocumentDetails(
                type = when (document.type) {
                    // Each document type is written as a fixed string code. Being a when
                    // expression, this must list every DocumentType, so a new type will not
                    // compile until it gets a code. The expiration date is carried over under the
                    // name expires.
                    DocumentType.PASSPORT -> "PT"
                    DocumentType.BIRTH_CERTIFICATE -> "B"
                    DocumentType.RUSSIAN_INTERNAL_PASSPORT -> "R"
                },
                number = document.number,
                expires = document.expirationDate,
                countryOfIssue = document.countryOfIssue
            )
        )
    }
}
