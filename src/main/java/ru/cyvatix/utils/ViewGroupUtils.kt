package ru.cyvatix.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * View measuring helpers.
 */
object ViewGroupUtils {

    /**
     * The bounds of [descendant] in the coordinates of its ancestor [parent].
     */
    @JvmStatic
    fun getDescendantRect(parent: ViewGroup, descendant: View, out: Rect) {
        // Starts from the descendant's own bounds at its origin; the call throws if descendant is
        // not inside parent.
        out.set(0, 0, descendant.width, descendant.height)
        parent.offsetDescendantRectToMyCoords(descendant, out)
    }

    /**
     * The height the view wants at its current width, with unbounded height.
     */
    @JvmStatic
    fun measureContentHeight(view: View): Int {
        // Measures at the current width, so before layout the width is 0; this also replaces the
        // view's measured size.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }
}
