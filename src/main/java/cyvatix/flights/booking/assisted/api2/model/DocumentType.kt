package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passenger document kinds of the booking API; on the wire they are the lowercase snake-case
 * names.
 */
@Serializable
enum class DocumentType {
    /**
     * These SerialName values are the wire form; renaming an entry without them would change the
     * text that is sent.
     */
    @SerialName("passport") PASSPORT,
    @SerialName("birth_certificate") BIRTH_CERTIFICATE,
    @SerialName("russian_national_passport") RUSSIAN_NATIONAL_PASSPORT
}
