/*
 * Process-wide singleton that owns one SnapshotsStore. init attaches a FragmentLifecycleDelegate
 * to a FragmentManager, and getOrInitSnapshot returns the stored snapshot or builds one with the
 * owner's initSnapshot and stores it.
 */
package ru.cyvatix.di.snapshot

import androidx.fragment.app.FragmentManager

class SnapshotsProvider private constructor() {

    private val snapshotsStore = SnapshotsStore()

    fun init(fragmentManager: FragmentManager) {
        // Passing true also covers fragments in nested child managers.
        fragmentManager.registerFragmentLifecycleCallbacks(
            FragmentLifecycleDelegate(snapshotsStore),
            true
        )
    }

    /**
     * The cast is unchecked, so each key must always hold the type callers request.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrInitSnapshot(owner: HasSnapshot): T {
        val snapshotKey = owner.snapshotKey
        return (if (snapshotsStore.isExist(snapshotKey))
            requireNotNull(snapshotsStore.get(snapshotKey))
        else
            owner.initSnapshot().also { snapshot ->
                snapshotsStore.add(snapshotKey, snapshot)
            }) as T
    }

    companion object {
        @JvmStatic
        val instance = SnapshotsProvider()
    }
}
