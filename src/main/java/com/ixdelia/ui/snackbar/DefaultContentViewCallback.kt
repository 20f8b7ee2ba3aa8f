package com.ixdelia.ui.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Leaves the content as it is while the bar itself slides in and out: the content moves with the
 * bar and has no animation of its own.
 */
@Suppress("DEPRECATION")
class DefaultContentViewCallback : BaseTransientBottomBar.ContentViewCallback {

    /**
     * Both calls return at once: delay and duration are ignored because the content never animates
     * on its own.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}
