/*
 * Keeps a flag that stays false until onAppLaunchedAsExpected sets it, and never resets it.
 */
package com.calbelor.app.helper

class AppLaunchTracker {

    private var appLaunchedAsExpected = false

    fun onAppLaunchedAsExpected() {
        appLaunchedAsExpected = true
    }

    fun isAppLaunchedAsExpected() = appLaunchedAsExpected
}
