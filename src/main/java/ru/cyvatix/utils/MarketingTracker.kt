package ru.cyvatix.utils

import android.content.Context
import android.content.Intent

import timber.log.Timber

/**
 * Hooks for marketing SDKs. None is integrated in this build, so the events are only logged.
 */
object MarketingTracker {

    @JvmStatic
    fun onSearchStarted() {
        Timber.d("marketing: search started")
    }

    /** Forwards the install referrer broadcast; the referrer itself is not stored here. */
    @JvmStatic
    fun onReferrerReceived(context: Context, intent: Intent) {
        // Only the referrer extra is logged; the context is not used.
        Timber.d("marketing: referrer received: %s", intent.getStringExtra("referrer"))
    }
}
