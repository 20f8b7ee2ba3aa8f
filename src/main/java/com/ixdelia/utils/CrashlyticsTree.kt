/*
 * A Timber tree that sends messages at INFO and above to Crashlytics as log lines, ignoring the
 * tag. It records the throwable as an exception only when the priority is ERROR.
 */
package com.ixdelia.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, exception: Throwable?) {
        FirebaseCrashlytics.getInstance().apply {
            log(message)
            exception?.takeIf { priority == Log.ERROR }?.let { recordException(it) }
        }
    }

    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.INFO
}
