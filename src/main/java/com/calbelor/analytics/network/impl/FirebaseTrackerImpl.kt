/*
 * Sets Firebase user properties one pair at a time and logs each change. It also caches the app
 * instance id once the asynchronous lookup started at construction succeeds.
 */
package com.calbelor.analytics.network.impl

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.network.FirebaseTracker
import org.json.JSONObject
import timber.log.Timber

class FirebaseTrackerImpl(private val firebase: FirebaseAnalytics) : FirebaseTracker {

    /**
     * Stays null until the success listener runs, and stays null if the lookup never succeeds, so
     * appInstanceId() can return null shortly after construction.
     */
    private var appInstanceId: String? = null

    init {
        firebase.appInstanceId.addOnSuccessListener {
            appInstanceId = it
        }
    }

    override fun trackUserProperty(pair: Pair<String, String?>) {
        firebase.setUserProperty(pair.first, pair.second)
        Timber.i("Analytics Event : Firebase User property changed: \n   ${pair.first} -> ${pair.second}")
    }

    override fun appInstanceId(): String? {
        return appInstanceId
    }

    @Suppress("unused")
    private fun Bundle.toJson(): JSONObject {
        return JSONObject().also {
            for (key in keySet()) {
                val value = get(key)
                try {
                    it.put(key, value)
                } catch (e: Exception) {
                    // values that can't be put into JSON are skipped
                }
            }
        }
    }

}
