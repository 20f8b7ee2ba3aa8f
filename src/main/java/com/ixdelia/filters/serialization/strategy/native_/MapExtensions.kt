package com.ixdelia.filters.serialization.strategy.native_

/**
 * The entries whose transformed value is not null, with that value.
 */
internal inline fun <K, V, R : Any> Map<K, V>.mapNotNullValues(transform: (V) -> R?): Map<K, R> {
    // LinkedHashMap keeps the source map's iteration order.
    val result = LinkedHashMap<K, R>()
    for ((key, value) in this) {
        transform(value)?.let { result[key] = it }
    }
    return result
}
