package com.calbelor.ui.screen.filters.utils.kotlin

import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

/**
 * Selects the given range (in the bar's value space). A bar that has not been laid out yet cannot
 * place its thumbs, so the selection is then posted until after the first layout.
 */
fun OldRangeSeekBar.setSelectedRangeDeferred(range: ClosedFloatingPointRange<Double>) {
    val select = Runnable {
        setSelectedMinValue(range.start)
        setSelectedMaxValue(range.endInclusive)
    }
    // If this is called twice before layout, both runnables are posted and run in order, so the
    // later range wins.
    if (width > 0) select.run() else post(select)
}
