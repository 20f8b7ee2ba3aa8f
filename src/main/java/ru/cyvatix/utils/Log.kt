package ru.cyvatix.utils

import timber.log.Timber

/**
 * android.util.Log-style logging of the flights side, written through Timber (so release builds
 * log only what the planted trees let through).
 */
object Log {

    @JvmStatic
    fun d(tag: String, message: String?) {
        // A Timber tag applies only to the next log call, so it is set on every call.
        Timber.tag(tag).d(message)
    }

    @JvmStatic
    fun w(tag: String, throwable: Throwable) {
        Timber.tag(tag).w(throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String?) {
        Timber.tag(tag).e(message)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        // Without a tag, the planted tree chooses its own.
        Timber.e(throwable)
    }
}
