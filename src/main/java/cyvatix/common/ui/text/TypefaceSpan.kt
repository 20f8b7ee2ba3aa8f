/*
 * Swaps the paint's typeface for both measuring and drawing. Where the previous style asked for
 * bold or italic that the new typeface lacks, it simulates them.
 */
package cyvatix.common.ui.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Span that applies passed typeface to the text
 *
 * This implementation works on all API levels
 */
class TypefaceSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {
    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

    private fun applyTypeface(paint: TextPaint) {
        // A paint with no typeface counts as normal style.
        val oldStyle: Int = paint.typeface?.style ?: 0

        // Keeps the style bits the old typeface had but the new one lacks. For example, old
        // BOLD_ITALIC (3) with a new BOLD (1) typeface gives 2, which is italic only.
        val fakeStyle = oldStyle and typeface.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            // These fake-style settings are only ever turned on here, never cleared.
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        // Adds anti-alias and subpixel flags while keeping any flags already set.
        paint.flags = paint.flags or Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG
        paint.typeface = typeface
    }
}
