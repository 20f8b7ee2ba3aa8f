/*
 * Stores a map from strings to longs as a Gson JSON string under one key, for example {"a":5} for
 * a map from "a" to 5, and returns the default when nothing usable is stored.
 */
package ru.cyvatix.preferences.value

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import timber.log.Timber

class WaitingSuggestionsHistoryValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Map<String, Long> = emptyMap()
) : TypedValue<Map<String, Long>>(delegate, key, defaultValue) {

    private val gson = Gson()

    override fun get(): Map<String, Long> = runCatching {
        val objectType = object : TypeToken<Map<String, Long>>() {}.type
        // An empty string becomes null, Gson returns null for it, and the result is defaultValue.
        // Malformed JSON is caught by runCatching and also yields defaultValue.
        delegate.getString(key, "").run {
            gson.fromJson<Map<String, Long>?>(ifEmpty { null }, objectType)
        }
    }.getOrNull() ?: defaultValue

    override fun set(value: Map<String, Long>) {
        // If serialization fails, the warning is logged and nothing is written.
        try {
            val suggestionHistoryJson = gson.toJson(value)
            delegate.putString(key, suggestionHistoryJson)

        } catch (e: Exception) {
            Timber.w(
                e,
                "Cannot parse waiting suggestion history for saving to preferences: $value"
            )
        }
    }

}
