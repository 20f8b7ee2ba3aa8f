package com.ixdelia.filters.serialization.base

import com.google.gson.reflect.TypeToken
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import java.lang.reflect.Type

/**
 * Default implementation of [SerializableFilter] interface for hierarchical
 * collection of typed [SerializableFilter]s.
 *
 * @param T core type of filtered subject
 * @param F type of inner filters
 */
abstract class SerializableFilterGroup</*Inner*/ T : Any, F : Filter<T>> :
    FilterGroup<T, F>(), SerializableFilter<T, Map<String, Any>> {

    /**
     * To easily create [Type] of current object instance
     */
    private inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

    /**
     * [Type] of the snapshot that will be used to parse JSON.
     */
    override val snapshotType: Type = genericType<Map<String, Any>>()

    /**
     * Returns a map between tags and inner filters' snapshots.
     * Only enabled filters will have its snapshots collected.
     *
     * @return map containing current inner filters states
     */
    override fun takeSnapshot(): Map<String, Any> {
        // Disabled filters are left out entirely, so restoring from this snapshot cannot turn an
        // enabled filter off by itself. Duplicate tags keep the last filter's snapshot.
        return serializableFilters()
            .asSequence()
            .filter { it.isEnabled }
            .associate { it.tag to it.takeSnapshot() }
    }

    /**
     * Restores state from snapshot.
     * It agnostically updates only inner filters which can be restored.
     *
     * @param snapshot snapshot from which state could be restored
     */
    override fun restoreStateFromSnapshot(snapshot: Map<String, Any>) {
        // Snapshot keys with no matching tag are ignored, and each filter checks its own value
        // first, so a partial or stale snapshot only restores what fits.
        serializableFilters()
            .associateBy { it.tag }
            .let { localTagsSnapshotsMapping ->
                snapshot.forEach { entry ->
                    localTagsSnapshotsMapping[entry.key]
                        ?.takeIf { it.canBeRestoredFromSnapshot(entry.value) }
                        ?.restoreStateFromSnapshot(entry.value)
                }
            }
    }

    /**
     * Checks that at least some state in snapshot can be restored
     * to inner filters.
     *
     * @param snapshot snapshot for validation
     * @return boolean indicating has something to be restored
     */
    override fun canBeRestoredFromSnapshot(snapshot: Map<String, Any>): Boolean {
        // Built once per call so each snapshot key is looked up by tag instead of scanning the
        // filter list.
        val serializablesMapping = serializableFilters().associateBy { it.tag }
        // True as soon as one entry matches a filter that accepts it; an empty snapshot gives
        // false.
        return snapshot.any { entry ->
            serializablesMapping[entry.key]
                .takeIf { it != null && it.canBeRestoredFromSnapshot(entry.value) } != null
        }
    }

    /**
     * Casts inner filters [F] list to [SerializableFilter]
     * with cast using unchecked warning suppressed.
     *
     * @return list of [SerializableFilter]
     */
    @Suppress("UNCHECKED_CAST")
    fun serializableFilters(): List<SerializableFilter<T, Any>> =
        availableFilters().filterIsInstance<SerializableFilter<*, *>>()
            as List<SerializableFilter<T, Any>>
}
