/*
 * First-step list item carrying a country code for a transit-visa notice.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedTransitVisaRequiredViewModel(val countryCode: String) : AssistedBookingFirstStepItem
