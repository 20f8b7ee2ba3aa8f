package ru.cyvatix.di.snapshot

import kotlin.LazyThreadSafetyMode

/**
 * A screen that keeps an object (its component, its state) across configuration changes: the
 * object is made once by [initSnapshot] and stored under [snapshotKey] while the screen lives.
 */
interface HasSnapshot {

    val snapshotKey: String

    fun initSnapshot(): Any
}

/**
 * NONE mode: the snapshot is only read on the main thread, so no locking.
 */
inline fun <reified T : Any> HasSnapshot.provideSnapshot(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        SnapshotsProvider.instance.getOrInitSnapshot<T>(this)
    }
