/*
 * Stores a string-keyed map as one string in a key-value store. The map goes through a snapshot
 * serializer that uses a native strategy with Android Base64, and serializer errors are logged as
 * warnings.
 */
package com.calbelor.core.filters.impl

import android.util.Base64
import com.ixdelia.filters.serialization.SnapshotSerializer
import com.ixdelia.filters.serialization.strategy.native_.NativeSerializationStrategy
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import timber.log.Timber

class FiltersSnapshotValue(
    delegate: KeyValueDelegate,
    key: String
) : TypedValue<Map<String, Any>>(
    delegate = delegate,
    key = key,
    defaultValue = emptyMap()
) {
    /**
     * Encoding and decoding both use Base64.DEFAULT. Errors reported by the strategy are logged
     * under the SnapshotSerializer tag.
     */
    private val serializer = SnapshotSerializer(
        NativeSerializationStrategy(
            base64Encoder = { bytes -> Base64.encodeToString(bytes, Base64.DEFAULT) },
            base64Decoder = { string -> Base64.decode(string, Base64.DEFAULT) },
            errorHandler = { throwable -> Timber.tag("SnapshotSerializer").w(throwable) }
        )
    )

    /**
     * A missing key gives an empty map without calling the serializer. A stored string that
     * deserializes to null also gives an empty map.
     */
    override fun get(): Map<String, Any> {
        return if (delegate.contains(key)) {
            val stringValue = delegate.getString(key, "")
            serializer.deserialize(stringValue).orEmpty()
        } else {
            emptyMap()
        }
    }

    /**
     * A null serialization result is still written, as an empty string, so the key exists
     * afterwards.
     */
    override fun set(value: Map<String, Any>) {
        val stringValue = serializer.serialize(value).orEmpty()
        delegate.putString(key, stringValue)
    }
}
