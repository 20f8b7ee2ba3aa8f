/*
 * Holds a single value that reads as null once expireTime milliseconds pass after the last
 * assignment, and any assignment, even of null, restarts the timer.
 */
package cyvatix.common.util.cache

class ExpiringObject<T> (private val expireTime: Long) {

    @Volatile private var timestamp: Long = 0L
    @Volatile var value: T? = null
        get() = if (isNotExpired()) field else null
        set(value) {
            timestamp = System.currentTimeMillis()
            field = value
        }

    private fun isNotExpired() = timestamp + expireTime > System.currentTimeMillis()
}
