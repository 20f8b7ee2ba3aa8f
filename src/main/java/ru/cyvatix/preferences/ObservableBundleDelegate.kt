/*
 * Keeps typed key-value pairs in an Android Bundle, either passed in or created empty, and lets
 * observers learn which keys were written. Each getter reads the bundle with the caller's default.
 * Most put methods write the bundle and then push the key into a relay, which keyChanges exposes
 * as an Observable. String sets are refused with an exception, while string lists and Parcelables
 * use the bundle's own list and Parcelable slots.
 */
package ru.cyvatix.preferences

import android.os.Bundle
import android.os.Parcelable
import com.jakewharton.rxrelay2.PublishRelay
import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

class ObservableBundleDelegate(
    private val bundle: Bundle = Bundle()
) : KeyValueDelegate {

    /**
     * Relay of written keys. As a publish relay it replays nothing, so a subscriber sees only keys
     * written after it subscribes, and it never completes or errors.
     */
    private val keyChangesObservable = PublishRelay.create<String>()

    override fun getInt(key: String, defaultValue: Int): Int {
        return bundle.getInt(key, defaultValue)
    }

    override fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
        // The key is published after the bundle write, so a subscriber that reads the key when
        // notified gets the new value.
        keyChangesObservable.accept(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return bundle.getBoolean(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        bundle.putBoolean(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return bundle.getLong(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getString(key: String, defaultValue: String): String {
        return bundle.getString(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        bundle.putString(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return bundle.getDouble(key, defaultValue)
    }

    override fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return bundle.getFloat(key, defaultValue)
    }

    override fun putFloat(key: String, value: Float) {
        bundle.putFloat(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> {
        // Both string-set accessors throw IllegalArgumentException instead of reading or writing.
        throw IllegalArgumentException("Unsupported type 'Set<String>'")
    }

    override fun putStringSet(key: String, value: Set<String>) {
        throw IllegalArgumentException("Unsupported type 'Set<String>'")
    }

    override fun getStringList(key: String, defaultValue: List<String>): List<String> {
        // A missing key, or one holding a value of another type, yields null here and so returns
        // the default.
        return bundle.getStringArrayList(key) ?: defaultValue
    }

    override fun putStringList(key: String, value: List<String>) {
        // Bundle stores string lists only as ArrayList, so the list is copied into one.
        val valueList: ArrayList<String>? = ArrayList(value)
        bundle.putStringArrayList(key, valueList)
    }

    override fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T {
        val value = bundle.getParcelable<T>(key)
        return value ?: defaultValue
    }

    override fun <T : Parcelable> putParcelable(key: String, value: T) {
        bundle.putParcelable(key, value)
        keyChangesObservable.accept(key)
    }

    override fun remove(key: String) {
        bundle.remove(key)
    }

    override fun clear() {
        bundle.clear()
    }

    override fun keyChanges(): Observable<String> = keyChangesObservable

    override fun contains(key: String): Boolean {
        return bundle.containsKey(key)
    }
}
