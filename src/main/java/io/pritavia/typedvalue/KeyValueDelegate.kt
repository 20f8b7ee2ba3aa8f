/*
 * Defines the typed get and put operations that TypedValue subclasses call, plus removal,
 * clearing, a presence check and a stream of changed keys. Each getter takes a default that it
 * returns while nothing is stored under the key. MapDelegate keeps the values in memory and
 * PreferenceDelegate keeps them in SharedPreferences.
 */
package io.pritavia.typedvalue

import android.os.Parcelable
import io.reactivex.Observable

/**
 * A key-value store that typed values read and write through (shared preferences, an in-memory map,
 * a bundle).
 */
interface KeyValueDelegate {

    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun getLong(key: String, defaultValue: Long): Long

    fun putLong(key: String, value: Long)

    fun getString(key: String, defaultValue: String): String

    fun putString(key: String, value: String)

    fun getDouble(key: String, defaultValue: Double): Double

    fun putDouble(key: String, value: Double)

    fun getFloat(key: String, defaultValue: Float): Float

    fun putFloat(key: String, value: Float)

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>

    fun putStringSet(key: String, value: Set<String>)

    fun getStringList(key: String, defaultValue: List<String>): List<String>

    fun putStringList(key: String, value: List<String>)

    fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T

    fun <T : Parcelable> putParcelable(key: String, value: T)

    fun remove(key: String)

    fun clear()

    /**
     * Emits the key of each value written.
     */
    fun keyChanges(): Observable<String>

    /**
     * TypedValue.isSet and the date values use this to tell a stored value from the default.
     */
    fun contains(key: String): Boolean
}
