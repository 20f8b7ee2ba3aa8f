package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * Measures time in milliseconds: each [trackStart]..[trackEnd] period is added to the stored total.
 * A [trackEnd] without a running period changes nothing.
 */
open class TimeIntervalValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Long = 0L
) : TypedValue<Long>(delegate, key, defaultValue) {

    /**
     * The running period's start is kept under its own key, key plus ".START", in the same
     * delegate as the total.
     */
    private val startKey = "$key$START_SUFFIX"

    override fun get(): Long = delegate.getLong(key, defaultValue)

    override fun set(value: Long) = delegate.putLong(key, value)

    /**
     * The total in whole seconds.
     */
    val seconds: Long
        get() = get() / 1000

    fun trackStart() {
        // Calling this again restarts the period, and the earlier unfinished period is never
        // counted.
        delegate.putLong(startKey, System.currentTimeMillis())
    }

    fun trackEnd() {
        if (delegate.contains(startKey)) {
            val start = delegate.getLong(startKey, 0L)
            // The start is removed before the period is added, so a second trackEnd adds nothing.
            // For example, a start at 1000 and an end at 4500 add 3500 ms.
            delegate.remove(startKey)
            set(get() + (System.currentTimeMillis() - start))
        }
    }

    private companion object {
        const val START_SUFFIX = ".START"
    }
}
