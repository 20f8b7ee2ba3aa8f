/*
 * Builder helpers record the current length as the start, let a lambda or append add text, and
 * then span the range from start to the new end. Calls can be nested, because inner text lands
 * inside the outer range. For example, builder "Hi " (length 3) plus a lambda appending "there"
 * gives a span over 3..8.
 */
package cyvatix.common.ui.text

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px

fun SpannableStringBuilder.typeface(
    typeface: Typeface,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder = apply {
    val typefaceSpan = TypefaceSpan(typeface)

    val start = length
    builderAction()
    // INCLUSIVE_EXCLUSIVE means text inserted at the start grows the span, but text appended after
    // it does not.
    setSpan(typefaceSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.clickable(
    onClick: (View) -> Unit,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder = apply {
    val clickableSpan = PreventDoubleClickSpan(onClick)

    val start = length
    builderAction()
    setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.appendClickable(
    text: String,
    @ColorInt textColor: Int,
    onClick: (View) -> Unit
): SpannableStringBuilder = apply {
    val clickableSpan = PreventDoubleClickSpan(onClick)

    val textColorSpan = ForegroundColorSpan(textColor)

    val start = length
    // Equal to start; both spans cover exactly the appended text.
    val textColorSpanStart = length
    append(text)
    // The colour comes from this span because PreventDoubleClickSpan's draw-state update does not
    // set a colour.
    setSpan(textColorSpan, textColorSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.roundedBackgroundSpan(
    @ColorInt color: Int,
    @Px padding: Float = 0f,
    @Px radius: Float = 0f,
    builderAction: SpannableStringBuilder.() -> Unit
) {
    val backgroundSpan = RoundedBackgroundColorSpan(color, padding, radius)

    val start = length
    builderAction()
    setSpan(backgroundSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
