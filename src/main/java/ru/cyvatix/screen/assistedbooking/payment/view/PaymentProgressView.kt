/*
 * Progress spinner with a caption that gets its children from XML. After inflation the spinner is
 * tinted grey, and setText changes the caption.
 */
package ru.cyvatix.screen.assistedbooking.payment.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R

class PaymentProgressView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Needs the tvText child from the inflated XML, since this view inflates nothing itself.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.tvText).text = text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // SRC_IN keeps the spinner's shape but paints it entirely in the grey.
        findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable
            .setColorFilter(ContextCompat.getColor(context, R.color.gray_BDBDBD), PorterDuff.Mode.SRC_IN)
    }
}
