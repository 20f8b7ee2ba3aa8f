package com.ixdelia.filters.serialization.strategy

/**
 * Turns a filters snapshot into a string and back; null when that fails.
 */
interface SerializationStrategy {

    fun serialize(snapshot: Map<String, Any>): String?

    fun deserialize(serialized: String): Map<String, Any>?
}
