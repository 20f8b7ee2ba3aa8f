package com.calbelor.ui.screen.hotel.main.view

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Moves a child of the collapsing layout by an offset from the place its last layout gave it, so
 * that offsets survive new layout passes.
 */
class ViewOffsetHelper(private val view: View) {

    var layoutTop = 0
        private set
    private var layoutLeft = 0

    var topAndBottomOffset = 0
        set(value) {
            if (field != value) {
                field = value
                updateOffsets()
            }
        }

    /**
     * Records where the layout put the view, then applies the current offset on top of it.
     */
    fun onViewLayout() {
        layoutTop = view.top
        layoutLeft = view.left
        updateOffsets()
    }

    private fun updateOffsets() {
        // view.top - layoutTop is the offset already applied, so only the difference moves.
        // Example: layoutTop 100, top 110, offset 30 moves it 20, to 130.
        ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.top - layoutTop))
        // The horizontal offset is always reset to the layout's left.
        ViewCompat.offsetLeftAndRight(view, -(view.left - layoutLeft))
    }
}
