/*
 * Builds the description text for a booking-guarantee block once the layout is inflated and passes
 * taps on its trailing "more details" link to onClickListener. The text is the description string,
 * a non-breaking space, then the link label. The label sits inside a ClickableSpan and has a
 * medium typeface and the brand colour. A DoubleClickPreventer inside the span can drop a tap
 * before the listener is called.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import cyvatix.common.ui.text.TypefaceSpan
import cyvatix.common.ui.util.DoubleClickPreventer
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getFont
import cyvatix.common.ui.util.getString
import android.content.Context
import java.util.concurrent.TimeUnit
import ru.cyvatix.base.R

class AssistedKiwiGuaranteeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Read when the tap happens, so it can be set or replaced after inflation; while it is null,
     * taps on the link do nothing.
     */
    var onClickListener: (() -> Unit)? = null

    /**
     * Children from XML exist only after inflation finishes, so looking up descriptionView earlier
     * would not find it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpDescription()
    }

    private fun setUpDescription() {
        val descriptionView = findViewById<TextView>(R.id.descriptionView)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would not react.
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
        descriptionView.text = buildSpannedString {
            append(getString(R.string.assisted_kiwi_guarantee_description))
            // A non-breaking space stops a line wrap between the last word of the description and
            // the link label.
            append("\u00a0")
            inSpans(object : ClickableSpan() {
                // Each span gets its own preventer, created once per setUpDescription call and
                // shared by all taps on this link.
                private val doubleClickPreventer = DoubleClickPreventer(300L, TimeUnit.MILLISECONDS)

                override fun onClick(widget: View) {
                    if (doubleClickPreventer.preventDoubleClick()) {
                        return
                    }
                    onClickListener?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Turns off the default link underline; not calling super also keeps the
                    // default link colour off, so the nested colour span decides the colour.
                    ds.isUnderlineText = false
                }
            }) {
                // These nested spans style only the link label, not the description before it.
                inSpans(TypefaceSpan(getFont(R.font.roboto_medium))) {
                    color(getColor(R.color.brand_primary_500)) { append(getString(R.string.assisted_kiwi_guarantee_more_details)) }
                }
            }
        }
    }
}
