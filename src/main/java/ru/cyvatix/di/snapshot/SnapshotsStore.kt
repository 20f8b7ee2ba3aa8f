/*
 * Keeps snapshots in memory by key; add replaces an existing entry, and removing an absent key
 * does nothing.
 */
package ru.cyvatix.di.snapshot

class SnapshotsStore {

    private val snapshots = mutableMapOf<String, Any>()

    fun isExist(key: String): Boolean = snapshots.containsKey(key)

    fun add(key: String, component: Any) {
        snapshots[key] = component
    }

    fun get(key: String): Any? = snapshots[key]

    fun remove(key: String) {
        snapshots.remove(key)
    }

}
