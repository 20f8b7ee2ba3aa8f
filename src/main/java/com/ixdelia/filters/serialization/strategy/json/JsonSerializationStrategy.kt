package com.ixdelia.filters.serialization.strategy.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.strategy.SerializationStrategy

/**
 * JSON strategy for filter state serialization.
 *
 * @property filterGroup hierarchy of filters from which
 *  will be collected data for serialization.
 */
class JsonSerializationStrategy(private val filterGroup: SerializableFilterGroup<*, *>) :
    SerializationStrategy {

    // Gson configuration using adapter for filter structure respected serialization
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(filterGroup.snapshotType, JsonAdapter(filterGroup))
        .create()

    /**
     * Wrapper for top level group serialization method in [Gson].
     * @see[SerializationStrategy.serialize]
     */
    override fun serialize(snapshot: Map<String, Any>): String =
        gson.toJson(snapshot, filterGroup.snapshotType)

    /**
     * Wrapper for top level group deserialization method in [Gson].
     * @see[SerializationStrategy.deserialize]
     */
    override fun deserialize(serialized: String): Map<String, Any> =
        gson.fromJson<Map<String, Any>>(serialized, filterGroup.snapshotType)
}
