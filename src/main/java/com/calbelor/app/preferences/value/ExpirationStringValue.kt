/*
 * A StringValue that reads as empty once expiration milliseconds have passed since its last set.
 * set stores both the text and the current time, the time going under the key plus ".TIMESTAMP".
 */
package com.calbelor.app.preferences.value

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

class ExpirationStringValue(
    delegate: KeyValueDelegate,
    key: String,
    private val expiration: Long
) : StringValue(delegate, key) {

    private companion object {
        const val TIMESTAMP = ".TIMESTAMP"
    }

    override fun get(): String {
        val timestamp: Long = delegate.getLong(key + TIMESTAMP, 0)
        // A missing timestamp reads as 0, so the value counts as expired.
        return if (timestamp + expiration > System.currentTimeMillis()) {
            delegate.getString(key, "")
        } else {
            ""
        }
    }

    override fun set(value: String) {
        delegate.putString(key, value)
        delegate.putLong(key + TIMESTAMP, System.currentTimeMillis())
    }
}
