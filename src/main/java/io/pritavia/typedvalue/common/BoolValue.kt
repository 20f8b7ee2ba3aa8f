/*
 * Stores one Boolean through the delegate, false unless another default is given; toggle() reads
 * the current value and writes back its negation.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class BoolValue(
    preferenceDelegate: KeyValueDelegate,
    key: String,
    defaultValue: Boolean = false
) : TypedValue<Boolean>(preferenceDelegate, key, defaultValue) {

    override fun get(): Boolean = delegate.getBoolean(key, defaultValue)

    override fun set(value: Boolean) = delegate.putBoolean(key, value)

    fun toggle() = set(!get())
}
