/*
 * Stores one Int, 0 unless another default is given; increment() and decrement() are a separate
 * read and write of ±1, and Int.MAX_VALUE plus one wraps to Int.MIN_VALUE.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class IntValue(
    preferenceDelegate: KeyValueDelegate,
    key: String,
    defaultValue: Int = 0
) : TypedValue<Int>(preferenceDelegate, key, defaultValue) {

    override fun get(): Int = delegate.getInt(key, defaultValue)

    override fun set(value: Int) = delegate.putInt(key, value)

    fun increment() = set(get() + 1)

    fun decrement() = set(get() - 1)
}
