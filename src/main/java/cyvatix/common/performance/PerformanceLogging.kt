/*
 * Runs a block, logs its elapsed nanoseconds at debug level under an optional tag, and returns its
 * result.
 */
package cyvatix.common.performance

import timber.log.Timber

@JvmOverloads
inline fun <T> withLogMeasureNanoTime(tag: String? = null, message: String, block: () -> T): T {
    val time = System.nanoTime()
    val result = block()
    tag?.let { Timber.tag(it) }
    Timber.d("$message ${System.nanoTime() - time}ns")
    return result
}
