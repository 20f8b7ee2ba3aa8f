package ru.cyvatix.utils

import android.os.SystemClock

import java.net.URL

import timber.log.Timber

/**
 * Workarounds of platform quirks.
 */
object Hacks {

    private const val DEFAULT_DOUBLE_CLICK_INTERVAL_MS = 500L
    private const val JAR_URL_CONNECTION_CLASS = "libcore.net.url.JarURLConnectionImpl"

    /**
     * One timestamp for all callers, so a click on one view within the interval also blocks a
     * click on any other.
     */
    private var lastClickTime = 0L

    /**
     * True when a click comes within [intervalMs] of the previous one: the caller drops it, so a
     * double tap does not open a screen twice. Every call counts as a click.
     */
    @JvmStatic
    @JvmOverloads
    fun needToPreventDoubleClick(intervalMs: Long = DEFAULT_DOUBLE_CLICK_INTERVAL_MS): Boolean {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is not moved by wall-clock changes, so a clock adjustment cannot block
        // or allow clicks.
        val prevent = now - lastClickTime < intervalMs
        lastClickTime = now
        return prevent
    }

    /**
     * The platform's cache of opened jar files (resources read through jar: URLs keep their files
     * open there), or null where the platform has none. Read by reflection.
     */
    @JvmStatic
    fun getJarCache(): MutableMap<*, *>? =
        try {
            val field = Class.forName(JAR_URL_CONNECTION_CLASS).getDeclaredField("jarCache")
            field.isAccessible = true
            // A static field, so it is read with a null receiver; a value that is not a map gives
            // null.
            field.get(null) as? MutableMap<*, *>
        } catch (e: Exception) {
            null
        }

    /**
     * Stops jar: URL connections from caching, so jar files opened for resources are not kept
     * open for the life of the process.
     */
    @JvmStatic
    fun applyJarUrlHack() {
        try {
            // defaultUseCaches is static in URLConnection, so setting it through any connection
            // applies to all later ones; openConnection does not open the jar.
            URL("jar:file:/dummy.jar!/").openConnection().defaultUseCaches = false
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
