package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * A one-line TextView whose text shrinks (down to 8sp) to fit its width instead of being cut,
 * for prices and headers of varying length.
 */
class NewAutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
        // The size from the attributes or style becomes the largest size. textSize is in px, so it
        // is divided by scaledDensity; for example, 18.5sp truncates to 18. The floor of 9 keeps
        // the largest size above the 8sp minimum, since the autosize setup rejects a maximum that
        // is not larger than the minimum.
        val maxSizeSp = (textSize / resources.displayMetrics.scaledDensity).toInt().coerceAtLeast(MIN_TEXT_SIZE_SP + 1)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            MIN_TEXT_SIZE_SP,
            maxSizeSp,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    private companion object {
        const val MIN_TEXT_SIZE_SP = 8
    }
}
