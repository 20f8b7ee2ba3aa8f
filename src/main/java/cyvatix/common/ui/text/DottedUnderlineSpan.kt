/*
 * Draws its text unchanged and then a dotted line a fixed distance below the baseline, so the span
 * keeps its normal width while gaining a dotted underline. Sizes are fixed at construction by
 * converting dp through the system display density. The dots come from a dash effect on a stroke
 * paint. The underline length is measured from the constructor string, not from the span range.
 */
package cyvatix.common.ui.text

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

class DottedUnderlineSpan(colorInt: Int, private val spannableString: String) : ReplacementSpan() {

    /**
     * With density 2, dpToPx gives dotWidth 4.5, dotsGap 6.5 and yOffset 8.5 pixels, because of
     * the added 0.5.
     */
    private val dotWidth: Float = dpToPx(2f)
    private val dotsGap: Float = dpToPx(3f)
    private val yOffset: Float = dpToPx(4f)

    private val customPaint: Paint = Paint().apply {
        color = colorInt
        style = Paint.Style.STROKE
        // Dash on-length equals the stroke width, so each dash is roughly square, separated by
        // dotsGap.
        pathEffect = DashPathEffect(floatArrayOf(dotWidth, dotsGap), 0f)
        strokeWidth = dotWidth
    }

    private val path = Path()
    private var spanLength: Float? = null

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width comes from the layout's paint over the replaced range; fm is left untouched.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The path is shared across draw calls, so it must be reset before each line is built.
        path.reset()
        path.moveTo(x, y + yOffset)
        path.lineTo(x + getSpanLength(paint), y + yOffset)
        canvas.drawPath(path, customPaint)
    }

    private fun getSpanLength(paint: Paint): Float {
        // Measured with the first paint passed to draw and then cached, so later text-size changes
        // do not alter the underline length.
        return spanLength ?: paint.measureText(spannableString).also { spanLength = it }
    }

    @Deprecated(message = "Use dimens.xml values instead")
    fun dpToPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density + 0.5f
    }
}
