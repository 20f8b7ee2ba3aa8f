/*
 * Puts the whole string in a single rounded-background span and sets it as the view's text.
 */
package cyvatix.common.ui.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px

fun TextView.setRoundedBackgroundText(
    str: String,
    @ColorInt color: Int,
    @Px padding: Float = 0f,
    @Px radius: Float = 0f
) {
    // The shadow colour is 0, fully transparent, with blur equal to radius, so no visible shadow
    // is drawn.
    setShadowLayer(radius, 0f, 0f, 0)

    val style = SpannableStringBuilder()
    val spannableString = RoundedBackgroundColorSpan(color, padding, radius)

    with(style) {
        val start = this.length
        append(str)
        setSpan(spannableString, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    // Copied into an immutable SpannedString before assignment.
    this.text = SpannedString(style)
}
