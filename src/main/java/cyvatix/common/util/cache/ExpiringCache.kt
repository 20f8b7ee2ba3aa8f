/*
 * A concurrent map whose entries store their insertion time and expire lazily, because get drops
 * an entry once it is too old. Stale entries that are never read stay in the map until remove or
 * clear.
 */
package cyvatix.common.util.cache

import java.util.concurrent.ConcurrentHashMap

open class ExpiringCache<K, V> (private val expireTime: Long) {

    private val data = ConcurrentHashMap<K, Pair<Long, V>>()

    operator fun get(key: K): V? {
        val cachedValue = data[key]
        return if (cachedValue != null) {
            val (timestamp, value) = cachedValue
            if (isNotExpired(timestamp)) {
                value
            } else {
                data.remove(key)
                null
            }
        } else {
            null
        }
    }

    operator fun set(key: K, value: V) {
        put(key, value)
    }

    fun put(key: K, value: V) {
        // Overwriting a key restarts its lifetime.
        data[key] = System.currentTimeMillis() to value
    }

    fun remove(key: K) {
        data.remove(key)
    }

    fun clear() {
        data.clear()
    }

    /**
     * With expireTime 1000 and a put at t=0, a read at 999 returns the value and a read at 1000
     * removes it.
     */
    private fun isNotExpired(timestamp: Long): Boolean =
            timestamp > System.currentTimeMillis() - expireTime
}
