/*
 * A replacement span that reserves the text width plus padding on both sides. It paints a rounded
 * background there, then draws the text inset by the left padding.
 */
package cyvatix.common.ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px
import kotlin.math.roundToInt

/**
 * Draws the spanned text on a rounded rectangle of [backgroundColor], widened by [padding] on
 * each side, with corners of [radius]. The text keeps the paint's own colour.
 */
class RoundedBackgroundColorSpan(
    @ColorInt private val backgroundColor: Int,
    @Px private val padding: Float = 0f,
    @Px private val radius: Float = 0f
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm with the paint's own metrics keeps the line height as if the text were not
        // replaced.
        fm?.let { paint.getFontMetricsInt(it) }
        // Example: padding 4 and a text 30.4 wide give 38.4, rounded to 38.
        return (padding + paint.measureText(text, start, end) + padding).roundToInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end)
        val rect = RectF(x, top.toFloat(), x + padding + textWidth + padding, bottom.toFloat())
        // One paint draws both background and text, so its colour is saved and restored around the
        // rectangle.
        val textColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        if (text != null) {
            canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        }
    }
}
