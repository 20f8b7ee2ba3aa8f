/*
 * Serializable contact details whose email and phone fall back to their defaults when omitted.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
public data class ContactInfo(
    val email: String = "",
    val phone: String = ""
)
