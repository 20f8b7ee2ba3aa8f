package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter

/**
 * Basic class for those typed hierarchical [SerializableFilter]s
 * which are containing items that can be selected or not selected.
 * This class overrides [takeSnapshot] behavior by returning only those
 * items that are not selected.
 *
 * @param T core type of filtered subject
 * @param F type of inner filters
 */
abstract class InvertedFilterGroup</*Inner*/ T : Any, F : Filter<T>> :
    SerializableFilterGroup<T, F>() {

    /**
     * Returns a map between tags and inner filters' snapshots.
     * Only disabled filters will have its snapshots collected.
     */
    override fun takeSnapshot(): Map<String, Any> {
        // Disabled filters only, so a group where every item is selected yields an empty map; keys
        // are tags, duplicate tags keep the last filter.
        return serializableFilters()
            .filter { !it.isEnabled }
            .associate { it.tag to it.takeSnapshot() }
    }
}
