package ru.cyvatix.di.snapshot

import kotlin.LazyThreadSafetyMode

/**
 * NONE mode: the snapshot is only read on the main thread, so no locking.
 */
inline fun <reified T : Any> HasSnapshot.provideSnapshot(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        SnapshotsProvider.instance.getOrInitSnapshot<T>(this)
    }
