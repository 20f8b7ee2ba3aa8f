/*
 * Reads three pixel sizes from a Context once, at construction, and exposes them as read-only
 * values. Each companion from call builds a new instance, so every call resolves the resources
 * again for that context.
 */
package com.calbelor.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import com.calbelor.ui.R

class UiMetrics private constructor(private val context: Context) {
    val appBarHeight = calculateAppBarHeight()
    val bottomNavigationViewHeight = calculateBottomNavigationViewHeight()
    val statusBarHeight = calculateStatusBarHeight()

    @SuppressLint("PrivateResource")
    private fun calculateAppBarHeight(): Int {
        val typedValue = TypedValue()
        // Prefers the theme's actionBarSize converted to pixels with the current display metrics,
        // and falls back to the fixed default dimension only when the theme does not resolve the
        // attribute.
        if (context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        }
        return context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
    }

    private fun calculateBottomNavigationViewHeight(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.hl_bottom_nav_height)
    }

    private fun calculateStatusBarHeight(): Int {
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the system dimen is not found, in which case the height is
        // reported as 0.
        return if (resourceId != 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    companion object {
        fun from(view: View): UiMetrics = from(view.context)

        fun from(context: Context): UiMetrics = UiMetrics(context)
    }
}
