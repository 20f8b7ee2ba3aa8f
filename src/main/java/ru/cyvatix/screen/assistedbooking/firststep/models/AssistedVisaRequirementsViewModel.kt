package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

/**
 * The visa requirements notice (shown for Kiwi assisted bookings). It carries no data.
 */
class AssistedVisaRequirementsViewModel : AssistedBookingFirstStepItem
