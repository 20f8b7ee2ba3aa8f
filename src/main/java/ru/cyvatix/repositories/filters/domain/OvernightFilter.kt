/*
 * Matches segments that have no overnight stopover, as judged by OvernightStopoverChecker. The
 * Creator scans recorded lists for any segment with an overnight stop. create passes that flag,
 * and the state setter uses it to decide whether AVAILABLE can be taken.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.Filter.State.AVAILABLE
import com.ixdelia.filters.base.Filter.State.NOT_AVAILABLE
import com.ixdelia.filters.base.Filter.State.NOT_INITIALIZED
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.repositories.filters.domain.base.SegmentFilterWithoutParams
import ru.cyvatix.search.layover.OvernightStopoverChecker

class OvernightFilter(
    private val hasOvernights: Boolean
) : SegmentFilterWithoutParams() {

    override var state: State = NOT_INITIALIZED
        set(value) {
            // Without overnights seen, any later attempt to set AVAILABLE stores NOT_AVAILABLE
            // instead; other states pass through unchanged.
            field = when (value) {
                AVAILABLE -> if (hasOvernights) AVAILABLE else NOT_AVAILABLE
                else -> value
            }
        }

    /**
     * This runs before stopoverChecker is initialized, which is harmless because the setter only
     * reads the constructor flag.
     */
    init {
        // Goes through the setter so availability depends on hasOvernights
        state = AVAILABLE
    }

    private val stopoverChecker = OvernightStopoverChecker()

    override val tag: String = "OvernightFilter"

    override fun matchSegment(segment: ProposalSegment) = !stopoverChecker.hasOvernightStops(segment)

    class Creator : FilterCreator<List<ProposalSegment>> {

        private val stopoverChecker = OvernightStopoverChecker()

        private var hasOvernights: Boolean = false

        override fun record(data: List<ProposalSegment>) {
            // Once an overnight is found, the flag stays true and later lists are not scanned.
            if (hasOvernights) return

            hasOvernights = data.any { segment ->
                stopoverChecker.hasOvernightStops(segment)
            }
        }

        override fun create(preset: Map<String, String>?) = OvernightFilter(hasOvernights)
    }
}
