/*
 * Base for payment filters that decides availability by running the subclass's match over the
 * given proposals.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

abstract class PaymentFilter(items: List<Proposal>) : SerializableFilterWithoutParams<Proposal>() {

    /**
     * Match runs here while the base class is being built, before subclass properties exist, so
     * subclass match must read only the item.
     */
    override var state = if (items.any { match(it) != 0.0 }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
}
