/*
 * Persists a RegionalSettingsRequestState as a string tag. set writes the state's tag, and get
 * reads the tag back and maps it to a state, passing the default's tag when the key is missing.
 */
package ru.cyvatix.preferences.value

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class RegionalSettingsRequestStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: RegionalSettingsRequestState
) : TypedValue<RegionalSettingsRequestState>(delegate, key, defaultValue) {

    override fun set(value: RegionalSettingsRequestState) = delegate.putString(key, value.getTag())

    override fun get(): RegionalSettingsRequestState {
        // Any string that matches no tag, such as one written by other code under this key, falls
        // back to defaultValue rather than throwing.
        return when(delegate.getString(key, defaultValue.getTag())) {
            KEY_NOT_REQUESTED -> RegionalSettingsRequestState.NOT_REQUESTED
            KEY_REQUESTED -> RegionalSettingsRequestState.REQUESTED
            KEY_SKIPPED -> RegionalSettingsRequestState.SKIPPED
            else -> defaultValue
        }
    }

    /**
     * Exhaustive over the enum, so a new state will not compile without a tag here. get also needs
     * a matching branch, or it returns defaultValue.
     */
    private fun RegionalSettingsRequestState.getTag(): String {
        return when(this) {
            RegionalSettingsRequestState.NOT_REQUESTED -> KEY_NOT_REQUESTED
            RegionalSettingsRequestState.REQUESTED -> KEY_REQUESTED
            RegionalSettingsRequestState.SKIPPED -> KEY_SKIPPED
        }
    }

    private companion object {
        const val KEY_NOT_REQUESTED = ".REGIONAL_SETTINGS_NOT_REQUESTED"
        const val KEY_REQUESTED = ".REGIONAL_SETTINGS_REQUESTED"
        const val KEY_SKIPPED = ".REGIONAL_SETTINGS_SKIPPED"
    }

}
