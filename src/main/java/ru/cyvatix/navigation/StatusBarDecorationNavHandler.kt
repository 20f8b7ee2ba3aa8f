package ru.cyvatix.navigation

import android.app.Activity
import android.content.res.Configuration
import android.view.View

import cyvatix.common.navigation.CloseBottomSheetEvent
import cyvatix.common.navigation.NavigationEvent
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.OpenBottomSheetEvent

/**
 * Keeps the status bar icons readable: light icons while a bottom sheet dims the screen behind
 * it, the icons of the app's theme (dark ones in day mode) otherwise.
 */
class StatusBarDecorationNavHandler(
    private val activity: Activity,
    private val navigator: Navigator
) {

    /**
     * Keyed by fragment class: two open sheets of one class count once, and closing either one
     * removes both.
     */
    private val openBottomSheets = mutableSetOf<Class<*>>()

    fun handleNavigationEvent(event: NavigationEvent) {
        // Any other event returns early and leaves the status bar untouched.
        when (event) {
            is OpenBottomSheetEvent -> openBottomSheets += event.fragment
            is CloseBottomSheetEvent -> openBottomSheets -= event.fragment
            else -> return
        }
        // One sheet still open keeps the icons light, even in day mode.
        setLightStatusBarIcons(openBottomSheets.isNotEmpty() || isNightMode())
    }

    private fun isNightMode(): Boolean =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @Suppress("DEPRECATION")
    private fun setLightStatusBarIcons(light: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (light) {
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives light icons and setting it gives dark
            // ones; the other flags stay as they were.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
