package com.calbelor.ui.view.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the range of adapter positions (first to last, both shown at least in part) each time
 * the list stops scrolling.
 */
class VisibleItemsScrollListener(
    private val recyclerView: RecyclerView,
    private val onScrollStop: (Pair<Int, Int>) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Only the idle state reports, so drags and flings report nothing until they stop.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportVisibleItems()
        }
    }

    private fun reportVisibleItems() {
        // Uses the list given at construction. Lists without a LinearLayoutManager report nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // An empty list gives NO_POSITION, and then nothing is reported.
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            onScrollStop(first to last)
        }
    }
}
