/*
 * Immutable list item of the first booking step carrying only an agency name.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedBookingSpecialAbilitiesViewModel(val agencyName: String) : AssistedBookingFirstStepItem
