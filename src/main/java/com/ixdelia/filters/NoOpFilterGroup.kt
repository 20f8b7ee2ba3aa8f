/*
 * Groups filters under a tag for serialization, yet match accepts every item whatever its member
 * filters return.
 */
package com.ixdelia.filters

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class NoOpFilterGroup<T : Any, F : Filter<T>>(
    filters: List<F>,
    override val tag: String
) : SerializableFilterGroup<T, F>() {

    val filters: List<F> = filters

    init {
        // Assigning items also pushes this list to the group's itemsStream.
        items = this.filters
    }

    override fun match(item: T): Double = Filter.FULL_MATCH
}
