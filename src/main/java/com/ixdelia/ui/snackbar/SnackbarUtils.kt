package com.ixdelia.ui.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Walks up from this view to the window root, preferring a CoordinatorLayout, then the decor
 * content view, then the topmost other FrameLayout seen. A null receiver gives null.
 */
fun View?.findSuitableParentForSnackbar(): ViewGroup? {
    var fallback: ViewGroup? = null
    var currentView = this
    do {
        if (currentView is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return currentView
        } else if (currentView is FrameLayout) {
            if (currentView.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it
                return currentView
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = currentView
            }
        }
        // A parent that is not a View (the view root) ends the walk.
        val parent = currentView?.parent
        currentView = if (parent is View) parent else null
    } while (currentView != null)
    return fallback
}
