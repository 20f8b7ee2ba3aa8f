/*
 * Header item for the passenger section carrying a single boolean flag.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedPassengersHeaderViewModel(val isPobedaAssisted: Boolean) : AssistedBookingFirstStepItem
