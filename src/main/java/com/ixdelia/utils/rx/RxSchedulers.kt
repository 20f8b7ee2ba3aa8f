package com.ixdelia.utils.rx

import io.reactivex.Scheduler

/**
 * The schedulers the code subscribes and observes on, so tests can swap them.
 */
interface RxSchedulers {

    fun ui(): Scheduler

    /**
     * io is for blocking work such as network and disk; computation is for CPU-bound work.
     */
    fun io(): Scheduler

    fun computation(): Scheduler
}
