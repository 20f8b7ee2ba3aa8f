/*
 * Stores one Long through the delegate's long getter and setter, reading 0L while nothing is
 * stored unless another default is given.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class LongValue(
    preferenceDelegate: KeyValueDelegate,
    key: String,
    defaultValue: Long = 0L
) : TypedValue<Long>(preferenceDelegate, key, defaultValue) {

    override fun get(): Long = delegate.getLong(key, defaultValue)

    override fun set(value: Long) = delegate.putLong(key, value)
}
