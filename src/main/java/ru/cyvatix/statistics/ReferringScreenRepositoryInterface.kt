package ru.cyvatix.statistics

import android.view.View

import cyvatix.common.navigation.NavigationEvent

/**
 * Follows the navigation to tell statistics which screen the user came from.
 */
interface ReferringScreenRepositoryInterface {

    /** The statistics name of the screen shown now, or null for an untracked one. */
    val currentReferringScreen: String?

    fun handleNavigationEvent(event: NavigationEvent)

    /** A tracked view (not a fragment) became the screen shown. */
    fun setViewScreen(screen: View)

    /**
     * Undoes setViewScreen once the tracked view is no longer shown.
     */
    fun clearViewScreen()
}
