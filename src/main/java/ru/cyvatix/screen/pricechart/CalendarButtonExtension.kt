/*
 * Shows a button's text as two lines through the hintText property: an upper-cased title, and
 * below it a hint in a smaller regular font. The setter rebuilds the text from the current first
 * line, so the title must be set before the hint.
 */
package ru.cyvatix.screen.pricechart

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.Button

import androidx.core.content.res.ResourcesCompat

import cyvatix.common.ui.text.TypefaceSpan

import ru.cyvatix.base.R

private fun SpannableStringBuilder.appendHint(
    hintText: CharSequence,
    hintTypeface: Typeface,
    hintSize: Int
) {
    // The spans cover only the appended hint, from the old end of the buffer to the new one.
    val start = length
    append(hintText)
    setSpan(AbsoluteSizeSpan(hintSize), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(TypefaceSpan(hintTypeface), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

// Second line of the button text, shown in a smaller regular font below the upper-cased title
var Button.hintText: String?
    get() = text.toString().substringAfter('\n', "")
        .takeIf { str -> str.isNotBlank() }
    @SuppressLint("DefaultLocale")
    set(value) {
        if (value == null) {
            isAllCaps = true
            text = text.toString().substringBefore('\n')
        } else {
            val hintTypeface =
                Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_regular), Typeface.NORMAL)
            val hintSize = resources.getDimensionPixelSize(R.dimen.text_size_footnote)
            // All-caps would upper-case the hint too, so it is turned off here and the title is
            // upper-cased by hand; clearing the hint turns it back on.
            isAllCaps = false

            val builder = SpannableStringBuilder()
            builder.append(text.toString().substringBefore('\n').toUpperCase())
                .appendln()
            builder.appendHint(value, hintTypeface, hintSize)
            text = SpannedString(builder)
        }
    }
