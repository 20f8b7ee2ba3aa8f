/*
 * Tracks whether any app activity is visible by counting start and stop callbacks registered on
 * the application. Each change to the count pushes the derived flag into a relay, which callers
 * can read directly or subscribe to.
 */
package com.calbelor.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppForegroundStateProvider @Inject constructor(application: Application) {

    private val foregroundStateStream = BehaviorRelay.create<Boolean>()
    /**
     * Counts activities that have started but not yet stopped. When one activity opens another,
     * the new one normally starts before the old one stops, so the count stays above zero during
     * the switch.
     */
    private var startedActivityCount: Int = 0

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                startedActivityCount++
                updateForegroundState()
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
                updateForegroundState()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Returns false until the first activity start gives the relay a value.
     */
    fun isInForeground(): Boolean = foregroundStateStream.value ?: false

    /**
     * Every start or stop emits, even when the flag is unchanged; for example, the count going
     * from 1 to 2 emits true again, and only actual changes pass through here.
     */
    fun observe(): Observable<Boolean> = foregroundStateStream.distinctUntilChanged()

    private fun updateForegroundState() {
        foregroundStateStream.accept(startedActivityCount > 0)
    }
}
