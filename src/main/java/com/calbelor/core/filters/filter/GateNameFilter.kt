/*
 * Matches proposals whose gate name equals the given name exactly; the name is also the tag, so
 * tags differ per gate.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class GateNameFilter(val name: String) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = name
    override var state = Filter.State.AVAILABLE

    override fun match(item: Proposal) = if (item.gate.name == name) 1.0 else 0.0
}
