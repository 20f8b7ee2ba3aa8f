/*
 * Wraps LeakCanary: init installs it on the application and keeps the returned RefWatcher, and
 * watch forwards objects to it. Until init runs, watch does nothing.
 */
package com.ixdelia.memoryleaks

import android.app.Application
import android.content.Context
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class MemoryLeaksTracker {

    private var refWatcher: RefWatcher? = null

    fun init(application: Application) {
        refWatcher = LeakCanary.install(application)
    }

    fun watch(watchedReference: Any) {
        refWatcher?.watch(watchedReference)
    }

    companion object {

        /**
         * Lets callers detect LeakCanary's separate analysis process, for example to skip normal
         * app setup there.
         */
        fun isInAnalyzerProcess(context: Context): Boolean {
            return LeakCanary.isInAnalyzerProcess(context)
        }
    }
}
