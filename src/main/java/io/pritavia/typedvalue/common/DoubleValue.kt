/*
 * Stores one Double through the delegate's double getter and setter, reading 0.0 while nothing is
 * stored unless another default is given.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class DoubleValue(
    preferenceDelegate: KeyValueDelegate,
    key: String,
    defaultValue: Double = 0.0
) : TypedValue<Double>(preferenceDelegate, key, defaultValue) {

    override fun get(): Double = delegate.getDouble(key, defaultValue)

    override fun set(value: Double) = delegate.putDouble(key, value)
}
