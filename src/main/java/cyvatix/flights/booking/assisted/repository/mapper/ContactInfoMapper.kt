/*
 * Copies a booking form's email and phone into the API ContactInfo, without checking or changing
 * either value.
 */
package cyvatix.flights.booking.assisted.repository.mapper

import cyvatix.flights.booking.assisted.api.model.ContactInfo
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.ContactData

object ContactInfoMapper {
    fun ContactData.asContactInfo(): ContactInfo =
        ContactInfo(
            email = email,
            phone = phone
        )
}
