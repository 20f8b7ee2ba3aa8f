package cyvatix.common.ui.util

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * Tells whether an action comes too soon after the previous accepted one: the first call is
 * accepted, and every call within [interval] of the last accepted call is to be dropped.
 */
class DoubleClickPreventer(
    interval: Long,
    intervalUnit: TimeUnit
) {

    /**
     * Example: 1 and SECONDS give 1000.
     */
    private val intervalMillis = intervalUnit.toMillis(interval)

    /**
     * elapsedRealtime is never negative, so -1 cannot be a real click time.
     */
    private var lastAcceptedAt: Long = NEVER

    /**
     * Returns true when the caller should drop this click; otherwise records it as accepted.
     */
    fun preventDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave lastAcceptedAt as is: with 500 ms, taps at 0, 300 and 600 ms are
        // accepted, dropped and accepted.
        if (lastAcceptedAt != NEVER && now - lastAcceptedAt < intervalMillis) {
            return true
        }
        lastAcceptedAt = now
        return false
    }

    private companion object {
        const val NEVER = -1L
    }
}
