/*
 * Holds every value in a ConcurrentHashMap as a plain object and reports the key of each put,
 * remove and cleared entry on a relay that keyChanges() returns. Reads return the stored object
 * cast to the requested type, and the default only when the key is absent. String sets and lists
 * are copied with toSet() and toList() before storing, so later changes to the caller's collection
 * do not reach the map.
 */
package io.pritavia.typedvalue.delegate

import android.os.Parcelable
import com.jakewharton.rxrelay2.PublishRelay
import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps values in memory only, for data that lives as long as this instance.
 */
class MapDelegate : KeyValueDelegate {

    private val map = ConcurrentHashMap<String, Any>()

    /**
     * PublishRelay sends only keys written after subscription and never completes;
     * TypedValue.asObservable supplies the current value itself with startWith.
     */
    private val keyChanges = PublishRelay.create<String>()

    private fun put(key: String, value: Any) {
        // The map is written before the key is emitted, so a subscriber that reads on the event
        // sees the new value.
        map[key] = value
        keyChanges.accept(key)
    }

    /**
     * T is erased, so the as? cast does not check the type; a key must be read with the same type
     * it was written with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> read(key: String, defaultValue: T): T = (map[key] as? T) ?: defaultValue

    override fun getInt(key: String, defaultValue: Int): Int = read(key, defaultValue)

    override fun putInt(key: String, value: Int) = put(key, value)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = read(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = put(key, value)

    override fun getLong(key: String, defaultValue: Long): Long = read(key, defaultValue)

    override fun putLong(key: String, value: Long) = put(key, value)

    override fun getString(key: String, defaultValue: String): String = read(key, defaultValue)

    override fun putString(key: String, value: String) = put(key, value)

    override fun getDouble(key: String, defaultValue: Double): Double = read(key, defaultValue)

    override fun putDouble(key: String, value: Double) = put(key, value)

    override fun getFloat(key: String, defaultValue: Float): Float = read(key, defaultValue)

    override fun putFloat(key: String, value: Float) = put(key, value)

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> = read(key, defaultValue)

    override fun putStringSet(key: String, value: Set<String>) = put(key, value.toSet())

    override fun getStringList(key: String, defaultValue: List<String>): List<String> = read(key, defaultValue)

    override fun putStringList(key: String, value: List<String>) = put(key, value.toList())

    override fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T = read(key, defaultValue)

    override fun <T : Parcelable> putParcelable(key: String, value: T) = put(key, value)

    override fun remove(key: String) {
        map.remove(key)
        // The key is emitted even when nothing was stored under it.
        keyChanges.accept(key)
    }

    override fun clear() {
        // The keys are copied before the map is cleared, because afterwards there would be nothing
        // left to emit.
        val keys = map.keys.toList()
        map.clear()
        keys.forEach { keyChanges.accept(it) }
    }

    override fun keyChanges(): Observable<String> = keyChanges

    override fun contains(key: String): Boolean = map.containsKey(key)
}
