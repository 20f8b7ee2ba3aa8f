/*
 * A process-wide first-launch flag that reads false until onAppLaunched stores a value.
 */
package ru.cyvatix.utils

object AppLaunchTracker {
    var isFirstLaunch = false
        private set

    fun onAppLaunched(isFirstLaunch: Boolean) {
        this.isFirstLaunch = isFirstLaunch
    }
}
