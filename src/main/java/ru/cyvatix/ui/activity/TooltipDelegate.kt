/*
 * Shows a content view as a popup tooltip just above an anchor view, starting at the anchor's
 * horizontal center. The latest popup is kept so that hideTooltip can dismiss it.
 */
package ru.cyvatix.ui.activity

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import kotlin.math.min
import ru.cyvatix.base.R
import cyvatix.common.ui.util.ScreenUtils

class TooltipDelegate {

    private var tooltipWindow: PopupWindow? = null

    fun displayTooltip(anchorView: View, contentViewGroup: ViewGroup, options: TooltipOptions) {
        contentViewGroup.measure(UNSPECIFIED, UNSPECIFIED)
        val location = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(location)
        var anchorX: Int = Point(location[0], location[1]).x
        // Screen x of the anchor's center: an anchor at x 900 that is 100 wide gives 950.
        anchorX += anchorView.width / 2

        val popupWindow = PopupWindow().apply {
            contentView = contentViewGroup
            // Capped to the screen space right of that center; a 1080-wide screen leaves 130, so
            // wider content is cut to 130.
            width = min(ScreenUtils.getScreenWidth(anchorView.context) - anchorX, contentViewGroup.measuredWidth)
            height = WRAP_CONTENT
            isOutsideTouchable = true
            animationStyle = R.style.TooltipAnimation
        }

        // Any touch on the content closes the popup and is consumed.
        contentViewGroup.setOnTouchListener { _, _ ->
            popupWindow.dismiss()
            true
        }
        val xOffset = anchorX - options.xOffset
        val anchorViewLocation = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorViewLocation)
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            xOffset,
            Point(anchorViewLocation[0], anchorViewLocation[1]).y - contentViewGroup.measuredHeight - options.yOffset
        )

        tooltipWindow = popupWindow
    }

    fun hideTooltip() {
        if (tooltipWindow?.isShowing == true) {
            tooltipWindow?.dismiss()
        }
    }
}
