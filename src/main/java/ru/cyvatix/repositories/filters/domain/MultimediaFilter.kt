/*
 * Matches a segment list only when every flight's info entry reports multimedia. The state is
 * NOT_AVAILABLE when no info entry has it at all.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.ProposalSegment

class MultimediaFilter(
    private val infos: Map<String, FlightInfo>
) : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override var state: State =
        if (infos.values.any { it.hasMultimedia() }) State.AVAILABLE else State.NOT_AVAILABLE

    override val tag: String = "MultimediaFilter"

    override fun match(item: List<ProposalSegment>) =
        if (item.all { it.flights.all { (infos["Y${it.operatingCarrier}${it.number}"])?.hasMultimedia() == true } }) {
            1.0
        } else {
            0.0
        }
}
