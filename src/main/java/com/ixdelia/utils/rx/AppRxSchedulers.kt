/*
 * Supplies RxJava schedulers for UI, I/O and computation work, with UI work posted asynchronously
 * to the main looper. The init block swaps RxAndroid's main-thread scheduler, so that swap only
 * happens once this object is first accessed.
 */
package com.ixdelia.utils.rx

import android.os.Looper

import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("Use default RxJava and RxAndroid schedulers and handle them with RxImmediateSchedulerRule while testing")
object AppRxSchedulers : RxSchedulers {

    // Async main-thread scheduler, also installed as RxAndroid's main thread scheduler
    private val asyncMainThreadScheduler = AndroidSchedulers.from(Looper.getMainLooper(), true)

    init {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { asyncMainThreadScheduler }
        // Later AndroidSchedulers.mainThread() calls return the async scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler { asyncMainThreadScheduler }
    }

    /**
     * Returns the same instance RxAndroid now hands out, so ui() and mainThread() agree.
     */
    override fun ui(): Scheduler = asyncMainThreadScheduler

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()
}
