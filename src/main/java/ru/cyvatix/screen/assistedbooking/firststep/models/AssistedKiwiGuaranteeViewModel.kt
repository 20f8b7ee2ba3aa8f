package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

/**
 * The Kiwi guarantee block (shown for Kiwi assisted bookings). It carries no data.
 */
class AssistedKiwiGuaranteeViewModel : AssistedBookingFirstStepItem
