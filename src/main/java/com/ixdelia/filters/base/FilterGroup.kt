/*
 * Combines child filters into one filter. Assigning items pushes the new list into a relay. For
 * every list it receives, observe merges the children's change events, debounces them and emits
 * the group itself. State, isEnabled and reset combine the children. Subclasses score items with
 * smallestMatch or anyMatch.
 */
package com.ixdelia.filters.base

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

abstract class FilterGroup<T, F : Filter<T>> : Filter<T> {
    /**
     * The callback runs only on assignment, not for the initial empty list, so itemsStream already
     * exists when a subclass writes items.
     */
    @Suppress("LeakingThis")
    var items: List<F> by Delegates.observable(emptyList()) { _, _, newList ->
        itemsStream.accept(newList)
    }

    /**
     * Seeded with the current list, so each new subscriber to observe gets the latest children at
     * once.
     */
    internal val itemsStream: BehaviorRelay<List<F>> = BehaviorRelay.createDefault(items)


    override val state: Filter.State
        get() {
            // AVAILABLE wins as soon as one child has it; otherwise any NOT_AVAILABLE child gives
            // NOT_AVAILABLE. An empty list gives NOT_INITIALIZED. Example: [NOT_INITIALIZED,
            // NOT_AVAILABLE] gives NOT_AVAILABLE.
            var asked = false
            for (filter in items) {
                if (filter.state == Filter.State.AVAILABLE) {
                    return Filter.State.AVAILABLE
                }
                if (filter.state == Filter.State.NOT_AVAILABLE) {
                    asked = true
                }
            }
            return if (asked) Filter.State.NOT_AVAILABLE else Filter.State.NOT_INITIALIZED
        }


    override val isEnabled: Boolean
        get() = items.any { it.isEnabled }


    override fun reset() {
        items.forEach { it.reset() }
    }

    override fun observe(): Observable<FilterGroup<T, F>> {
        // skip(1L) drops each child's first emission, so subscribing alone is not a change.
        // Changes less than 25 ms apart yield one group emission.
        return itemsStream.flatMap { filters ->
            Observable.merge(filters.map { it.observe().skip(1L) })
                .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { this@FilterGroup }
        }.startWith(this@FilterGroup)
    }


    /**
     * Filters available at the moment
     */
    fun availableFilters(): List<F> = items.filter { it.state == Filter.State.AVAILABLE }

    /**
     * Returns filters eligible for matching (see [Filter.isEnabled])
     */
    fun enabledFilters(): List<F> = items.filter { it.state == Filter.State.AVAILABLE && it.isEnabled }

    /**
     * Returns the smallest match value from all enabled filters or 1.0 if no filters enabled
     */
    protected fun smallestMatch(item: T): Double {
        // Example: scores 0.7 and 0.4 give 0.4. A NOT_MATCH score ends the loop early.
        var min = Filter.FULL_MATCH
        for (filter in enabledFilters()) {
            min = Math.min(filter.match(item), min)
            if (min == Filter.NOT_MATCH) return Filter.NOT_MATCH
        }
        return min
    }

    /**
     * Returns 1.0 if any filter matches item
     */
    protected fun anyMatch(item: T): Double = if (enabledFilters().any { it.match(item) != Filter.NOT_MATCH }) {
        // Any nonzero score counts, so a score of 0.1 gives FULL_MATCH. With no enabled filters
        // the result is NOT_MATCH.
        Filter.FULL_MATCH
    } else {
        Filter.NOT_MATCH
    }

    companion object {
        private val DEBOUNCE_TIMEOUT = 25L
    }
}
