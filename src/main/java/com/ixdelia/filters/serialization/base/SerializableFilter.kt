package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter
import java.lang.reflect.Type

/**
 * A filter whose state can be saved as a snapshot of type [S] and restored from it.
 *
 * @param T core type of filtered subject
 * @param S type of the snapshot
 */
interface SerializableFilter<T, S> : Filter<T> {

    /**
     * Names the filter inside its group's snapshot.
     */
    val tag: String

    /**
     * [Type] of the snapshot, used to parse it from JSON.
     */
    val snapshotType: Type

    fun takeSnapshot(): S

    fun restoreStateFromSnapshot(snapshot: S)

    /**
     * Whether snapshot suits this filter, so a caller can test it before passing it to
     * restoreStateFromSnapshot.
     */
    fun canBeRestoredFromSnapshot(snapshot: S): Boolean
}
