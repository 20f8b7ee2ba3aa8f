package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.FilterWithParams

/**
 * Basic class for all [SerializableFilter]s above a typed item
 * containing additional parameters related to filter.
 * Its snapshot representation is the parameters object itself.
 *
 * @param T core type of filtered subject
 * @param P [FilterParams] holding additional configuration
 *      related to filter operation
 */
abstract class SerializableFilterWithParams</*Inner*/ T : Any, P : Any> :
    FilterWithParams<T, P>(),
    SerializableFilter<T, P> {

    /**
     * Returns parameters instance to be restored using [restoreStateFromSnapshot].
     *
     * @see[restoreStateFromSnapshot]
     */
    override fun takeSnapshot(): P = checkNotNull(params)

    /**
     * Restores state from snapshot.
     * It replaces [params] with snapshot.
     *
     * @param snapshot snapshot from which state could be restored
     */
    override fun restoreStateFromSnapshot(snapshot: P) {
        // The snapshot object itself becomes the params, so later changes to either object are
        // seen through the other.
        params = snapshot
    }
}
