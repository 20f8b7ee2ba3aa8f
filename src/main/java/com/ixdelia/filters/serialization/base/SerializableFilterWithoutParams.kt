package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams

/**
 * Basic class for [SerializableFilter]s above a typed item.
 * A [Boolean] is used as internal filter state for wrapping its
 * positive and negative (enabled/disabled) states.
 *
 * @param T core type of filtered subject
 */
abstract class SerializableFilterWithoutParams</*Inner*/ T : Any> :
    FilterWithoutParams<T>(),
    SerializableFilter<T, Boolean> {

    /**
     * Type of snapshot.
     */
    override val snapshotType: Class<Boolean> = Boolean::class.java

    /**
     * Returns a boolean which stores user's preference of selection
     * whether the filter should be included in filtering operation
     * or not.
     *
     * @return boolean representation of filter's internal state
     */
    override fun takeSnapshot(): Boolean = checkNotNull(params)

    /**
     * Restores state from [Boolean].
     * It replaces [params] with snapshot.
     *
     * @param snapshot snapshot from which state could be restored
     */
    override fun restoreStateFromSnapshot(snapshot: Boolean) {
        // Enabled state is carried by params as a Boolean, so this sets isEnabled to the snapshot
        // value.
        params = snapshot
    }

    /**
     * To be restorable from snapshot means being in available state
     * and having current state different from value to be set.
     * It does not make any sense to set already set state.
     *
     * @param snapshot snapshot for validation
     * @return boolean indicating ability to be restored using snapshot
     */
    override fun canBeRestoredFromSnapshot(snapshot: Boolean): Boolean =
        state == Filter.State.AVAILABLE && isEnabled != snapshot
}
