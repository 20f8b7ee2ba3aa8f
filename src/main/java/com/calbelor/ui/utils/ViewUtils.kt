package com.calbelor.ui.utils

import android.view.View
import android.view.ViewGroup

/**
 * Small view helpers shared by the hotels screens: status bar offsets, wide-screen side paddings,
 * visibility and alpha changes.
 */
object ViewUtils {

    /** Content on wide screens is kept to this width (dp); the rest is split into side paddings. */
    private const val WIDE_SCREEN_CONTENT_MAX_WIDTH_DP = 600

    /** Pushes the view's content below the status bar by growing its top padding. */
    @JvmStatic
    fun addPaddingToOffsetStatusBar(view: View) {
        val statusBarHeight = UiMetrics.from(view).statusBarHeight
        // This adds to the current padding, so each call grows it again; call it once per view.
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** Moves the view below the status bar by growing its top margin. */
    @JvmStatic
    fun addMarginToOffsetStatusBar(view: View) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Cumulative like the padding variant, so repeated calls push the view further down.
        params.topMargin += UiMetrics.from(view).statusBarHeight
        view.layoutParams = params
    }

    /**
     * On screens wider than the content width, centres the content by adding equal left and right
     * paddings; narrow screens are left as they are.
     */
    @JvmStatic
    fun addLeftAndRightPaddingsForWideScreen(view: View) {
        val metrics = view.resources.displayMetrics
        val maxContentWidth = (WIDE_SCREEN_CONTENT_MAX_WIDTH_DP * metrics.density).toInt()
        // For example, 2560 px wide at density 2 gives 1200 px of content and 680 px on each side.
        // At 1080 px and density 3, the content is 1800 px, the value is negative and nothing
        // changes.
        val sidePadding = (metrics.widthPixels - maxContentWidth) / 2
        if (sidePadding > 0) {
            view.setPadding(view.paddingLeft + sidePadding, view.paddingTop, view.paddingRight + sidePadding, view.paddingBottom)
        }
    }

    @JvmStatic
    fun addBottomPadding(view: View, padding: Int) {
        // The padding is in pixels and is added to the existing bottom padding.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + padding)
    }

    /** Sets the alpha only; visibility is left to the caller. */
    @JvmStatic
    fun setViewAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Shows or hides the view; a hidden view is INVISIBLE (keeps its space) when keepSpace is
     * true, else GONE.
     */
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean, keepSpace: Boolean) {
        view.visibility = when {
            visible -> View.VISIBLE
            keepSpace -> View.INVISIBLE
            else -> View.GONE
        }
    }

    /** The view's top edge in screen coordinates, in pixels. */
    @JvmStatic
    fun viewYLocationOnScreen(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Index 1 holds y; index 0 holds x.
        return location[1]
    }
}
