package com.calbelor.ui.view.hotel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Vertical layout manager of the hotel lists. Their items are replaced by asynchronous diffs while
 * the user scrolls; a layout pass that meets the adapter between two updates is skipped (and
 * logged) instead of crashing, and the next pass lays the list out again.
 */
class HotelLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Only IndexOutOfBoundsException is swallowed, and any other exception still crashes. The
        // children stay as last laid out until the next pass.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "Hotel list layout skipped: adapter changed during layout")
        }
    }
}
