package com.calbelor.core.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables

/**
 * A Flowable of [query]'s result that runs the query on subscription and again whenever one of
 * [tables] changes (the build has no room-rxjava2, whose RxRoom does the same).
 */
internal fun <T : Any> RoomDatabase.observeTables(vararg tables: String, query: () -> T?): Flowable<T> =
    Flowable.create<Unit>({ emitter ->
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(changedTables: MutableSet<String>) {
                // LATEST keeps one pending signal while a query runs, and a null query result
                // emits nothing.
                if (!emitter.isCancelled) emitter.onNext(Unit)
            }
        }
        invalidationTracker.addObserver(observer)
        emitter.setDisposable(Disposables.fromAction { invalidationTracker.removeObserver(observer) })
        // Sent after the observer is registered, so a write landing before the first query still
        // causes a rerun.
        if (!emitter.isCancelled) emitter.onNext(Unit)
    }, BackpressureStrategy.LATEST)
        .concatMapMaybe { io.reactivex.Maybe.fromCallable<T> { query() } }
