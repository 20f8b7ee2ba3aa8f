/*
 * Stores one Float through the delegate's float getter and setter, reading 0f while nothing is
 * stored unless another default is given.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class FloatValue(
    preferenceDelegate: KeyValueDelegate,
    key: String,
    defaultValue: Float = 0f
) : TypedValue<Float>(preferenceDelegate, key, defaultValue) {

    override fun get(): Float = delegate.getFloat(key, defaultValue)

    override fun set(value: Float) = delegate.putFloat(key, value)
}
