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
        // A count cleared or removed through the delegate also drops the items counted before.
        if (!isSet()) set.clear()
        // Only a new item raises the stored count; duplicates leave it unchanged.
        if (set.add(data)) delegate.putInt(key, get() + 1)
    }

    fun contains(data: T) = isSet() && set.contains(data)

    fun clear() {
        set.clear()
        delegate.putInt(key, 0)
    }
}
