/*
 * Base for string values that hold an object: setData turns the value into text with the
 * subclass's serialize and passes it to the inherited set.
 */
package com.calbelor.analytics.prefererences.values

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

abstract class ObjectTypedValue<T>(
    delegate: KeyValueDelegate,
    key: String
) : StringValue(delegate, key, "") {

    fun setData(value: T) {
        set(serialize(value))
    }

    protected abstract fun serialize(value: T): String
}
