package ru.cyvatix.collections

/**
 * A LinkedHashMap that keeps at most [maxSize] entries, dropping the oldest one first.
 */
class MaxSizeLinkedHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    /**
     * Runs after every put, so the map never keeps more than maxSize entries; with maxSize 0 every
     * put is evicted at once.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
