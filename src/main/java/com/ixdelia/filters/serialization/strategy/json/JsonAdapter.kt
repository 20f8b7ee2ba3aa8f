package com.ixdelia.filters.serialization.strategy.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import java.lang.reflect.Type

/**
 * Adapter for serializing filters' states to JSON.
 * This is done using hierarchical structure which is
 * described by [FilterGroup]s, and [SerializableFilterWithoutParams]s
 * and [SerializableFilterWithParams]s.
 * Its snapshot representation is `Map<String, Any>` in which
 * each key represents filter's tag.
 *
 * @property rootGroup filter's group on which serialization will be run.
 * It is required to know filter structure for successful and safe
 * deserialization.
 */
internal class JsonAdapter(private val rootGroup: SerializableFilterGroup<*, *>) :
    JsonSerializer<Map<String, Any>>, JsonDeserializer<Map<String, Any>> {

    /**
     * Implementation for serialization to JSON object.
     * For safety reason the filter structure is needed,
     * so serialize will be running against rootGroup.
     *
     * @param src input object that contains filters' snapshots to be serialized.
     * @param typeOfSrc type of input object for serialization.
     * @param context context used for serialization.
     * @return JSON object which contains requested serialization.
     */
    override fun serialize(
        src: Map<String, Any>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Only entries whose key matches a tag in rootGroup are written; unknown keys are dropped.
        return rootGroup.serializeGroup(src, context)
    }

    /**
     * Implementation for deserialization from JSON object.
     * For safety reason the filter structure is needed,
     * so serialize will be running against rootGroup with
     * respects of filters' entry types.
     *
     * @param json input object that contains filters' snapshots serialized inside.
     * @param typeOfT type to which is requested to be deserialized.
     * @param context context used for serialization.
     * @return snapshot of entry data stored in JSON object.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, Any> {
        // A non-object JSON root throws ClassCastException here rather than returning an empty
        // map.
        return rootGroup.deserializeGroup((json as JsonObject).entrySet(), context)
    }

    /**
     * Serializes snapshot while holding respect to types
     * according to each inner filter.
     *
     * @receiver current [SerializableFilterGroup] inside
     *      which will be recursively serialized.
     * @param groupSnapshot current group's snapshot which will be serialized.
     * @param context context used for serialization.
     * @return current group data serialized into JSON object.
     */
    private fun SerializableFilterGroup<*, *>.serializeGroup(
        groupSnapshot: Map<String, Any>,
        context: JsonSerializationContext
    ): JsonObject {
        // Entries whose tag matches no serializable filter are skipped, so the output may have
        // fewer keys than the snapshot.
        val ret = JsonObject()
        val serializableFilters = serializableFilters()

        groupSnapshot.forEach { entry ->
            // Find filter with particular entry's tag
            val serializableFilterInEntry = serializableFilters.find { it.tag == entry.key }
            serializableFilterInEntry?.let { filter ->
                // Inner group
                if (filter is SerializableFilterGroup<*, *>) {
                    // Assumes a nested group's snapshot is always the map produced by its own
                    // takeSnapshot; anything else throws ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    val childSnapshot = entry.value as Map<String, Any>
                    // Recursion keeps each nested level typed by its own inner filters instead of
                    // Gson's generic map handling.
                    ret.add(entry.key, filter.serializeGroup(childSnapshot, context))
                } else {
                    // Uses the filter's declared snapshotType so values like params objects are
                    // written with their real type, not Any.
                    ret.add(entry.key, context.serialize(entry.value, filter.snapshotType))
                }
            }
        }

        return ret
    }

    /**
     * Deserializes entry set while holding respect to aforementioned type resolution.
     *
     * @receiver current [SerializableFilterGroup] inside
     *      which will be recursively deserialized.
     * @param groupEntrySet current group's entry set which will be deserialized.
     * @param context context used for deserialization.
     * @return current group data deserialized.
     */
    private fun SerializableFilterGroup<*, *>.deserializeGroup(
        groupEntrySet: Set<Map.Entry<String, JsonElement>>,
        context: JsonDeserializationContext
    ): Map<String, Any> {
        // Unordered map, so the restored snapshot does not keep the JSON key order.
        val ret = hashMapOf<String, Any>()
        val serializableFilters = serializableFilters()

        groupEntrySet.forEach { entry ->
            val serializableFilterInEntry = serializableFilters.find { it.tag == entry.key }
            // Unknown tags in the JSON are ignored, so data for removed filters is silently
            // dropped.
            serializableFilterInEntry?.let { filter ->
                // Inner group
                if (filter is SerializableFilterGroup<*, *>) {
                    // A nested group's JSON value must be an object; a primitive or array here
                    // throws ClassCastException.
                    val objectEntry = entry.value as JsonObject
                    ret[entry.key] = filter.deserializeGroup(objectEntry.entrySet(), context)
                } else {
                    // Deserializing by the filter's snapshotType restores typed values, such as
                    // Boolean or a params class, instead of Gson's default doubles and maps.
                    ret[entry.key] = context.deserialize(entry.value, filter.snapshotType)
                }
            }
        }

        return ret
    }
}
