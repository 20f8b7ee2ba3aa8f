/*
 * Caps the height a FrameLayout is measured with at the screen height minus the status bar height
 * and the bottom_sheet_top_offset dimension. A smaller height spec is passed through unchanged.
 * The layout editor preview skips the screen lookups and is measured normally.
 */
package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cyvatix.common.navigation.R
import cyvatix.common.ui.util.ScreenUtils

/**
 * Restricts its height to the screen height minus the status bar height and the bottom sheet top offset.
 */
class PersistentBottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when {
            isInEditMode -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            else -> {
                val adjustedHeight = calculateMaxHeight()
                // With a 2000 px screen, an 80 px status bar and a 100 px offset, the cap is 1820.
                // A 2000 px spec is then replaced by 1820 in the same mode, while 1500 is passed
                // on as is.
                if (MeasureSpec.getSize(heightMeasureSpec) > adjustedHeight) {
                    super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.getMode(heightMeasureSpec))
                    )
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }

    private fun calculateMaxHeight(): Int {
        val maxHeight = ScreenUtils.getScreenHeight(context)
        val offset = resources.getDimensionPixelOffset(R.dimen.bottom_sheet_top_offset)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        return maxHeight - statusBarHeight - offset
    }
}
