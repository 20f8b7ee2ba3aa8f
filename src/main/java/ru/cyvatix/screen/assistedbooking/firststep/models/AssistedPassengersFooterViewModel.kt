/*
 * Footer item holding two mutable switches; saving passengers starts enabled unless set otherwise.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

class AssistedPassengersFooterViewModel(
    var saveDataChecked: Boolean,
    var savePassengersEnabled: Boolean = true
) : AssistedBookingFirstStepItem
