package ru.cyvatix.api

import io.reactivex.functions.BiPredicate

/**
 * A retry predicate for `retry(...)`: retries a failed request up to [maxRetries] times, waiting
 * [delayMs] before each retry (on the thread that delivered the error).
 */
class RetryRx2Func(
    private val delayMs: Long,
    private val maxRetries: Int
) : BiPredicate<Int, Throwable> {

    /**
     * Lets Java callers pass an int delay.
     */
    constructor(delayMs: Int, maxRetries: Int) : this(delayMs.toLong(), maxRetries)

    /** [attempt] counts failures so far, starting at 1. */
    override fun test(attempt: Int, error: Throwable): Boolean {
        // With maxRetries 3, failures 1 to 3 sleep and retry and failure 4 gives up, so there are
        // at most 4 attempts in all.
        if (attempt > maxRetries) return false
        try {
            Thread.sleep(delayMs)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag and stops retrying, so an interrupted thread does not
            // sleep again.
            Thread.currentThread().interrupt()
            return false
        }
        return true
    }
}
