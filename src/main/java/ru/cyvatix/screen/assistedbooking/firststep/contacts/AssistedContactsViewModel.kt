/*
 * Holds the contacts list item: email, phone and a saving flag, plus per-field error flags, each
 * replaced whole through var.
 */
package ru.cyvatix.screen.assistedbooking.firststep.contacts

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedContactsViewModel(
    var data: Data,
    var errors: Errors
) : AssistedBookingFirstStepItem {

    data class Data(val email: String, val phone: String, val isContactSavingEnabled: Boolean)
    data class Errors(val invalidEmail: Boolean, val invalidPhone: Boolean)
}
