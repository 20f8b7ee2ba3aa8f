/*
 * Stores a UnitSystem as a plain tag string under the key, and toggle switches systems by reading
 * the current value and writing the other one.
 */
package com.calbelor.core.profile.preferences.value

import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class UnitSystemValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: UnitSystem
) : TypedValue<UnitSystem>(
    delegate = delegate,
    key = key,
    defaultValue = defaultValue
) {

    override fun get(): UnitSystem {
        // Absent and unrecognized tags both resolve to defaultValue, so bad stored data yields the
        // default rather than an exception.
        return when (delegate.getString(key, getTag(defaultValue))) {
            TAG_METRIC -> UnitSystem.METRIC
            TAG_NON_METRIC -> UnitSystem.NON_METRIC
            else -> defaultValue
        }
    }

    override fun set(value: UnitSystem) {
        delegate.putString(key, getTag(value))
    }

    /**
     * A stored "METRIC" becomes "NON_METRIC", and any value that reads as non-metric is written
     * back as "METRIC".
     */
    fun toggle() {
        set(
            if (get() == UnitSystem.METRIC) {
                UnitSystem.NON_METRIC
            } else {
                UnitSystem.METRIC
            }
        )
    }

    private fun getTag(unitSystem: UnitSystem): String {
        // The when has no else branch, so it must cover every UnitSystem constant to compile.
        return when (unitSystem) {
            UnitSystem.METRIC -> TAG_METRIC
            UnitSystem.NON_METRIC -> TAG_NON_METRIC
        }
    }

    private companion object {
        private const val TAG_METRIC = "METRIC"
        private const val TAG_NON_METRIC = "NON_METRIC"
    }
}
