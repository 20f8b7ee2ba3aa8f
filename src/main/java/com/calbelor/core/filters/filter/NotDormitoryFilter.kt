/*
 * Gives proposals not marked as dormitory a score of 1.0 and dormitory ones 0.0. It takes no item
 * list, so no availability is worked out here.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class NotDormitoryFilter : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "NOT_DORMITORY_FILTER"

    override fun match(item: Proposal): Double = when {
        !item.options.dormitory -> 1.0
        else -> 0.0
    }
}
