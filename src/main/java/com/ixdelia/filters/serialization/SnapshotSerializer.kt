package com.ixdelia.filters.serialization

import com.ixdelia.filters.serialization.strategy.SerializationStrategy

/**
 * Serializer for converting from snapshot to string representation and back
 */
class SnapshotSerializer(private val strategy: SerializationStrategy) {

    /**
     * Null return comes from the strategy; this class adds no handling of its own and passes the
     * result through unchanged.
     */
    fun serialize(snapshot: Map<String, Any>): String? =
        strategy.serialize(snapshot)

    fun deserialize(serialized: String): Map<String, Any>? =
        strategy.deserialize(serialized)
}
