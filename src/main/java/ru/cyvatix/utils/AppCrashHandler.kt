package ru.cyvatix.utils

import android.content.SharedPreferences

import timber.log.Timber

/** Хендлер, который перехватывает необработанное исключение
 * и запускает соответствующие листенеры
 * @param preferences стандартные настройки приложения
 * @param defaultHandler хендлер, которому передаётся исключение после обработки
 */
class AppCrashHandler(
    private val preferences: SharedPreferences,
    private val defaultHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {
    companion object {
        private const val APP_CRASH_TIMESTAMP = "app_crash_timestamp"
    }
    /**
     * Read once at construction, so it holds the previous crash time (0 if none) and does not
     * change after a new crash in this run.
     */
    val appCrashTimestamp = preferences.getLong(APP_CRASH_TIMESTAMP, 0)
    private var appCrashListener: (()->Unit)? = null

    /**
     * Order matters: the listener runs first, its failure is logged and swallowed so the timestamp
     * is still written, and the default handler runs last because it usually ends the process.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            appCrashListener?.invoke()
        } catch (e: Exception) {
            Timber.e(e)
        }
        setAppFinishedWithCrash()
        defaultHandler.uncaughtException(thread, ex)
    }

    fun subscribeAppCrash(appCrashListener: (()->Unit)?) {
        this.appCrashListener = appCrashListener
    }
    fun unsubscribeAppCrash(){
        appCrashListener = null
    }

    private fun setAppFinishedWithCrash() {
        val editor = preferences.edit()
        editor.putLong(APP_CRASH_TIMESTAMP, System.currentTimeMillis())
        // commit writes synchronously, so the value reaches disk before the default handler
        // ends the process.
        editor.commit()
    }
}
