/*
 * Groups payment filters over proposals and leaves scoring to the base group's smallestMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class PaymentFilters : SerializableFilterGroup<Proposal, PaymentFilter>() {

    override val tag: String = "PAYMENT_FILTERS"

    override fun match(item: Proposal): Double = smallestMatch(item)
}
