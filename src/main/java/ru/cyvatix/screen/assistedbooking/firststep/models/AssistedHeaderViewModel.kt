/*
 * Another first-step list item that likewise carries just an agency name.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedHeaderViewModel(val agencyName: String) : AssistedBookingFirstStepItem
