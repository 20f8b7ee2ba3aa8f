package com.calbelor.utils.preferences

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * Counts distinct items; only the count is persisted, while the set lives in memory only.
 */
class UniqueCounterValue<T>(delegate: KeyValueDelegate, key: String) : TypedValue<Int>(delegate, key, defaultValue = 0) {

    private val set: MutableSet<T> = mutableSetOf()

    override fun get(): Int = delegate.getInt(key, defaultValue)

    /**
     * The count can be changed only through addData and clear.
     */
    override fun set(value: Int): Nothing { throw UnsupportedOperationException() }

    fun addData(data: T) {
        set.add(data)
        // Duplicates leave the set size, and so the stored count, unchanged.
        delegate.putInt(key, set.size)
    }

    fun contains(data: T) = set.contains(data)

    fun clear() {
        set.clear()
        delegate.putInt(key, 0)
    }
}
