/*
 * Passes only the first proposal matched for each validating carrier, remembering carriers across
 * match calls; toggle clears that memory.
 */
package ru.cyvatix.repositories.filters.domain.ancillary

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.Filter.State.AVAILABLE
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

class OneProposalByAirlineFilter : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = TAG

    override var state: State = AVAILABLE

    /**
     * Kept across match calls, so which proposal passes depends on the order items are matched in.
     */
    private val restrictedAirlines = mutableListOf<String>()

    override fun match(item: Proposal): Double {
        return if (!restrictedAirlines.contains(item.validatingCarrier)) {
            restrictedAirlines.add(item.validatingCarrier)
            1.0
        } else {
            0.0
        }
    }

    override fun toggle() {
        super.toggle()
        // Clearing after the toggle lets each carrier pass once again on the next run.
        restrictedAirlines.clear()
    }

    companion object {

        private const val TAG = "OneProposalByAirlineFilter"
    }
}
