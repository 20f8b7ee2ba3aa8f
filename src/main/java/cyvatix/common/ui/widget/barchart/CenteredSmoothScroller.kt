/*
 * A LinearSmoothScroller that stops with the target view's centre on the centre of the
 * RecyclerView, at a fixed speed per inch.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteredSmoothScroller(context: Context, targetPosition: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        val boxMiddle = boxStart + (boxEnd - boxStart) / 2
        val viewMiddle = viewStart + (viewEnd - viewStart) / 2
        // The view is 300..340 and the box is 0..400, so 200 - 320 = -120, and snapPreference is
        // ignored.
        return boxMiddle - viewMiddle
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 75 ms per inch: at 420 dpi a pixel takes about 0.18 ms.
        return MS_PER_INCH / displayMetrics.densityDpi
    }

    init {
        this.targetPosition = targetPosition
    }

    private companion object {

        private const val MS_PER_INCH = 75F
    }
}
