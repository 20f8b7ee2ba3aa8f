/*
 * Stores one String through the delegate's string getter and setter, reading the given default
 * while nothing is stored under the key.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class StringValue(
    preferenceDelegate: KeyValueDelegate,
    key: String,
    defaultValue: String = ""
) : TypedValue<String>(preferenceDelegate, key, defaultValue) {

    override fun get(): String = delegate.getString(key, defaultValue)

    override fun set(value: String) = delegate.putString(key, value)
}
