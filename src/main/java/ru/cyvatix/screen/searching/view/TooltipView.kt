/*
 * Inflates view_tooltip into this ConstraintLayout when constructed, then lets callers put text
 * into its title and subtitle views.
 */
package ru.cyvatix.screen.searching.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.android.synthetic.main.view_tooltip.view.*

import ru.cyvatix.base.R

class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // With this view as the root, the inflated children are attached here, so tvTooltipTitle
        // and tvTooltipSubtitle exist only after this call.
        View.inflate(context, R.layout.view_tooltip, this)
    }

    fun setTooltipTitle(text: String) {
        tvTooltipTitle.text = text
    }

    fun setTooltipSubtitle(text: String) {
        tvTooltipSubtitle.text = text
    }
}
