/*
 * Abstract top-level filter set for proposals: subclasses filter a whole proposal list through
 * apply and look up single filters by class.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult

abstract class TicketFilters : SerializableFilterGroup<Any, Filter<Any>>() {

    var isShouldFilterByIata: Boolean = false

    /**
     * Per-item scoring is unsupported here; match always throws.
     */
    override fun match(item: Any): Nothing = throw NotImplementedError()

    abstract fun apply(proposals: List<Proposal>): FiltersResult

    abstract fun <T : Filter<*>> findFilter(type: Class<T>, segment: Int = -1): T?

}
