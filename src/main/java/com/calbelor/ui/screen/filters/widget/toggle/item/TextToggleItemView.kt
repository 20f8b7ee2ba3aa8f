/*
 * A text-only CompoundButton toggle inflated by create. Its bindTo copies the model's text,
 * checked and enabled flags, and switches between the enabled and disabled alpha.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension

class TextToggleItemView(context: Context, attrs: AttributeSet) :
    CompoundButton(context, attrs),
    ItemView<ToggleItemModel.TextItem> {

    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    override fun bindTo(model: ToggleItemModel.TextItem) {
        text = model.text
        isChecked = model.checked
        isEnabled = model.enabled
        // This reads isEnabled as set just above, so the two lines must stay in this order.
        alpha = if (isEnabled) enabledAlpha else disabledAlpha
    }

    companion object {
        fun create(parent: ViewGroup): TextToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast throws ClassCastException unless the layout's root is this class.
            return inflater.inflate(R.layout.hl_view_toggle_text, parent, false) as TextToggleItemView
        }
    }
}
