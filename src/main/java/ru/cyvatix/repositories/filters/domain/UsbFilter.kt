/*
 * Scores segment lists by per-flight USB data from a fixed map; the filter starts available only
 * if some map entry reports USB.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment

class UsbFilter(
    private val infos: Map<String, @JvmSuppressWildcards FlightInfo>
) : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override val tag: String = TAG

    override var state: State = if (infos.values.any { it.hasUsb() }) State.AVAILABLE else State.NOT_AVAILABLE

    override fun match(item: List<ProposalSegment>): Double {
        // Keys are "Y" followed by operating carrier and flight number; a missing key counts as no
        // USB, so one unknown flight yields 0.0, while an empty list yields 1.0.
        return if (item.all { segment ->
                segment.flights.all { flight ->
                    infos["Y${flight.operatingCarrier}${flight.number}"]?.hasUsb() == true
                }
            }
        ) 1.0 else 0.0
    }

    companion object {

        private const val TAG = "UsbFilter"
    }
}
