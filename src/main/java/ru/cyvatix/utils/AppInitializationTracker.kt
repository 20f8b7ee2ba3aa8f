/*
 * A process-wide flag that, once set by onAppInitialized, stays true.
 */
package ru.cyvatix.utils

object AppInitializationTracker {
    var isAppInitialized = false
        private set

    fun onAppInitialized() {
        isAppInitialized = true
    }
}
