/*
 * Replaces empty lists and maps with the standard library's shared empty instances and returns
 * non-empty receivers unchanged.
 */
@file:JvmName("UtilsKt")

package com.calbelor.api.model.mapper

internal fun <T> List<T>.optimizeForEmpty(): List<T> {
    return if (isEmpty()) emptyList() else this
}

internal fun <K, V> Map<K, V>.optimizeForEmpty(): Map<K, V> {
    return if (isEmpty()) emptyMap() else this
}
