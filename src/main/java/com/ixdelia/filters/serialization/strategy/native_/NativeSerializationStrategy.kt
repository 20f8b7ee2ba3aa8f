/*
 * Turns a string-keyed snapshot into one Base64 string using Java object serialization, and back
 * again. Each value is serialized to bytes on its own, with nested maps going through the same
 * step recursively. The key-to-bytes map is then serialized again and handed to the injected
 * encoder, and decoding runs the same layers in reverse. Serialization or read failures go to
 * errorHandler and yield null instead of propagating.
 */
package com.ixdelia.filters.serialization.strategy.native_

import com.ixdelia.filters.serialization.strategy.SerializationStrategy

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class NativeSerializationStrategy(
        private val base64Encoder: (ByteArray) -> String,
        private val base64Decoder: (String) -> ByteArray,
        private val errorHandler: ((Throwable) -> Unit)
) : SerializationStrategy {

    /**
     * Returns null when the outer map cannot be serialized, and the encoder is not called in that
     * case.
     */
    override fun serialize(snapshot: Map<String, Any>): String? =
            serializeGroup(snapshot)?.let(base64Encoder)

    /**
     * The outer object is read back as a key-to-bytes map, matching what serializeGroup writes; a
     * null read gives a null result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(serialized: String): Map<String, Any>? =
            (base64Decoder(serialized).deserialize() as Map<String, ByteArray>?)?.let(::deserializeGroup)

    private fun serializeGroup(groupSnapshot: Map<String, Any>): ByteArray? =
            groupSnapshot.mapNotNullValues { value: Any ->
                if (value is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    serializeGroup(value as Map<String, Any>)
                } else {
                    value.serialize()
                }
            }.serialize()

    /**
     * A value whose bytes read back as a Map is treated as a nested group and decoded again, so
     * nested snapshots come back as maps of plain values.
     */
    private fun deserializeGroup(groupSnapshot: Map<String, ByteArray>): Map<String, Any> =
            groupSnapshot.mapNotNullValues { value: ByteArray ->
                val deserialized = value.deserialize()
                when (deserialized) {
                    is Map<*, *> -> {
                        @Suppress("UNCHECKED_CAST")
                        deserializeGroup(deserialized as Map<String, ByteArray>)
                    }
                    else -> deserialized
                }
            }

    /**
     * Only values that Java serialization accepts succeed; others, such as objects not
     * implementing Serializable, raise an exception that is reported and turned into null.
     */
    private fun Any.serialize(): ByteArray? {
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)

            objectOutputStream.writeObject(this)

            byteArrayOutputStream.toByteArray()
        } catch (error: Exception) {
            errorHandler(error)
            null
        }
    }

    private fun ByteArray.deserialize(): Any? {
        return try {
            val byteArrayInputStream = ByteArrayInputStream(this)
            val objectInputStream = ObjectInputStream(byteArrayInputStream)

            objectInputStream.readObject()
        } catch (error: Exception) {
            errorHandler(error)
            null
        }
    }

}
