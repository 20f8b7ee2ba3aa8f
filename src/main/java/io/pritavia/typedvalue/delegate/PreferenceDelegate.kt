/*
 * Maps each typed operation onto SharedPreferences and commits every write with apply(). Doubles
 * are kept as the raw bits of a long, and string lists as one string of length-prefixed elements,
 * because SharedPreferences has neither type. Both parcelable methods throw. keyChanges() wraps a
 * change listener in an Observable that registers on subscribe and unregisters on dispose.
 */
package io.pritavia.typedvalue.delegate

import android.content.SharedPreferences
import android.os.Parcelable
import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

/**
 * Stores values in [SharedPreferences]. A string list keeps its order by being stored as one string
 * of length-prefixed elements; parcelables cannot be stored.
 */
class PreferenceDelegate(private val sharedPreferences: SharedPreferences) : KeyValueDelegate {

    override fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    override fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    /**
     * The platform getter is nullable, so a null result also falls back to the default.
     */
    override fun getString(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    /**
     * SharedPreferences has no double: the bits are kept in a long.
     */
    override fun getDouble(key: String, defaultValue: Double): Double =
        if (sharedPreferences.contains(key)) {
            // Worked example: 1.5 is stored as the long 0x3FF8000000000000 and turned back into
            // 1.5 bit for bit.
            java.lang.Double.longBitsToDouble(sharedPreferences.getLong(key, 0L))
        } else {
            defaultValue
        }

    /**
     * doubleToRawLongBits keeps the exact bits, so the value read back through longBitsToDouble is
     * identical to the one written.
     */
    override fun putDouble(key: String, value: Double) =
        sharedPreferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    override fun getFloat(key: String, defaultValue: Float): Float = sharedPreferences.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) = sharedPreferences.edit().putFloat(key, value).apply()

    /**
     * The set is copied before it is returned, so callers never hold the instance
     * SharedPreferences keeps.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        sharedPreferences.getStringSet(key, defaultValue)?.toSet() ?: defaultValue

    /**
     * A copy is stored so later changes to the caller's set cannot reach the stored one.
     */
    override fun putStringSet(key: String, value: Set<String>) =
        sharedPreferences.edit().putStringSet(key, value.toSet()).apply()

    override fun getStringList(key: String, defaultValue: List<String>): List<String> {
        // A missing key gives the default list.
        val stored = sharedPreferences.getString(key, null) ?: return defaultValue
        val list = mutableListOf<String>()
        var index = 0
        while (index < stored.length) {
            // Worked example: ["ab", "c:d"] is stored as "2:ab3:c:d"; the number before each first
            // colon says how many characters follow, so the colon inside "c:d" is read as data and
            // the loop ends at index 9.
            val colon = stored.indexOf(':', index)
            val length = stored.substring(index, colon).toInt()
            list.add(stored.substring(colon + 1, colon + 1 + length))
            index = colon + 1 + length
        }
        return list
    }

    override fun putStringList(key: String, value: List<String>) =
        sharedPreferences.edit().putString(key, value.joinToString(separator = "") { "${it.length}:$it" }).apply()

    /**
     * A TypedValue holding a parcelable needs a delegate that stores objects, such as MapDelegate.
     */
    override fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T {
        throw IllegalArgumentException("Unsupported type 'Parcelable'")
    }

    override fun <T : Parcelable> putParcelable(key: String, value: T) {
        throw IllegalArgumentException("Unsupported type 'Parcelable'")
    }

    override fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    override fun clear() = sharedPreferences.edit().clear().apply()

    /**
     * Listens while subscribed; SharedPreferences keeps listeners only weakly, so the emitter holds it.
     */
    override fun keyChanges(): Observable<String> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key != null) emitter.onNext(key)
            }
            // Registering inside create gives each subscriber its own listener.
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // Unregistering on dispose stops a finished subscription from receiving keys.
            emitter.setCancellable { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    override fun contains(key: String): Boolean = sharedPreferences.contains(key)
}
