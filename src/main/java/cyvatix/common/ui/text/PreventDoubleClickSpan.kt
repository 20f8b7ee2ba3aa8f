/*
 * Wraps a click action so that a repeated click within 300 ms is ignored, and removes the
 * underline a clickable span would normally show.
 */
package cyvatix.common.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cyvatix.common.ui.util.DoubleClickPreventer
import java.util.concurrent.TimeUnit

class PreventDoubleClickSpan(private val onClickAction: (View) -> Unit) : ClickableSpan() {

    /**
     * Each span has its own preventer, so the window applies per span, not across spans.
     */
    private val doubleClickPreventer = DoubleClickPreventer(300, TimeUnit.MILLISECONDS)

    override fun onClick(view: View) {
        // When the preventer reports a repeat, the action is skipped entirely.
        if (doubleClickPreventer.preventDoubleClick()) return

        onClickAction.invoke(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // do not underline text in any time
        textPaint.isUnderlineText = false
    }
}
