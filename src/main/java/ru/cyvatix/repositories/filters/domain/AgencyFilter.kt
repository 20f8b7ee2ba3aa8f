/*
 * Tests whether a proposal has terms offered by one agency, giving 1.0 if it does and 0.0 if not;
 * the tag is built from the agency id.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal

class AgencyFilter(
    val agency: GateData
) : SerializableFilterWithoutParams<Proposal>() {
    override val tag: String = TAG_PREFIX + "_" + agency.id
    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Proposal): Double {
        return if (item.terms.containsKey(agency.id)) 1.0 else 0.0
    }

    override fun reset() {
        params = true
    }

    companion object {
        const val TAG_PREFIX = "AgencyFilter"
    }
}
