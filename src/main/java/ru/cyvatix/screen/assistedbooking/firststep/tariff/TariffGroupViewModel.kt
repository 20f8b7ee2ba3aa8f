/*
 * Bundles one agency's tariffs, baggage info and sold-out flag as a first-step list item, plus
 * mutable scroll state; as constructor properties, both scroll fields also count in data-class
 * equality.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.os.Parcelable
import kotlin.jvm.Transient
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

data class TariffGroupViewModel(
    val agencyName: String,
    val tariffList: List<TariffViewModel>,
    var baggageInfo: BaggageInfo,
    val isSelectedTariffSoldOut: Boolean,
    @Transient var recyclerSavedState: Parcelable? = null,
    var scrollToSelectedTariff: Boolean = true
) : AssistedBookingFirstStepItem
