package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

/**
 * The buy button at the end of the list. It carries no data.
 */
class AssistedBuyButtonViewModel : AssistedBookingFirstStepItem
