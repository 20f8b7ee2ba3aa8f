/*
 * Stores a string-and-long pair as a Gson JSON string under one key, and returns the default when
 * nothing usable is stored.
 */
package ru.cyvatix.preferences.value

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import timber.log.Timber

class SupportCallHistoryValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Pair<String, Long> = Pair("", 0L)
) : TypedValue<Pair<String, Long>>(delegate, key, defaultValue) {

    private val gson = Gson()

    override fun get(): Pair<String, Long> = runCatching {
        val objectType = object : TypeToken<Pair<String, Long>>() {}.type
        // An empty stored string becomes null, which Gson turns into null. Malformed JSON throws
        // inside runCatching. Both cases end at defaultValue.
        delegate.getString(key, "").run {
            gson.fromJson<Pair<String, Long>?>(ifEmpty { null }, objectType)
        }
    }.getOrNull() ?: defaultValue

    override fun set(value: Pair<String, Long>) {
        // A serialization failure is only logged, so the previously stored value stays.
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
