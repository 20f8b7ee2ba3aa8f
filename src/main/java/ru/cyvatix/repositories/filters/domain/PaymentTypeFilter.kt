/*
 * Matches a proposal when any of its gates accepts the payment code. match narrows the proposal's
 * filteredNativePrices to those gates and recomputes its minimum price, so it changes the proposal
 * it checks.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal

class PaymentTypeFilter(val code: String, allGates: List<GateData>) : SerializableFilterWithoutParams<Proposal>() {

    override var state =
        if (allGates.any { it.hasPaymentType(code) }) State.AVAILABLE else State.NOT_AVAILABLE

    /**
     * The code is part of the tag, so each payment type gets its own tag.
     */
    override val tag: String = "${TAG_PREFIX}_$code"

    private val gateIds = allGates.filter { it.hasPaymentType(code) }.map { it.id }

    override fun match(item: Proposal): Double {
        val map = item.filteredNativePrices
        // Replacing the map means filters applied later see only the remaining gates. Copying into
        // LinkedHashMap keeps the key order.
        item.filteredNativePrices = LinkedHashMap(map.filterKeys { gateId -> gateId in gateIds })
        item.recalculateMinPrice()

        return if (item.filteredNativePrices.isNotEmpty()) 1.0 else 0.0
    }

    /**
     * A gate with null paymentMethods counts as not offering the code.
     */
    private fun GateData.hasPaymentType(code: String) = paymentMethods?.contains(code) ?: false

    companion object {

        const val TAG_PREFIX = "PayTypeFilter"
    }
}
