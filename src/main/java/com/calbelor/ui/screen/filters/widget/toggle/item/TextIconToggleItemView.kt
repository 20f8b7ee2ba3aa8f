/*
 * A CompoundButton that shows text, a leading icon and a checked state. The shimmerable item calls
 * its four-argument bindTo directly. bindTo sets the enabled flag and alpha, text, checked state
 * and an 8 dp drawable padding. It then tints the icon so that checked and unchecked states use
 * different colors, and places the icon on the start side.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getDrawable
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.getFloatDimension

class TextIconToggleItemView(context: Context, attrs: AttributeSet) :
    CompoundButton(context, attrs),
    ItemView<ToggleItemModel.TextIconItem> {

    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    override fun bindTo(model: ToggleItemModel.TextIconItem) {
        bindTo(model.text, model.checked, model.icon, model.enabled)
    }

    fun bindTo(message: String, checked: Boolean, @DrawableRes icon: Int, enabled: Boolean) {
        isEnabled = enabled
        // This reads isEnabled right after it was set, so the two lines must stay in this order.
        alpha = if (isEnabled) enabledAlpha else disabledAlpha
        setText(message)
        isChecked = checked
        compoundDrawablePadding = AndroidUtils.dpToPx(context, 8)

        // wrap makes the tint list apply through DrawableCompat. The !! throws if the resource
        // yields no drawable. Each bind builds a new drawable and a new tint list.
        val drawable = DrawableCompat.wrap(getDrawable(icon)!!)
        // ColorStateList uses the first state set that matches. The empty set matches any state,
        // so it must stay last, or checked icons would get the gray as well.
        DrawableCompat.setTintList(
            drawable,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf()
                ),
                intArrayOf(
                    getColor(R.color.white_pct_95),
                    getColor(R.color.gray_9E9E9E)
                )
            )
        )
        // Relative placement puts the icon at the start side, which is the left in left-to-right
        // layouts and the right in right-to-left ones. It is sized to its intrinsic bounds.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    companion object {
        fun create(parent: ViewGroup): TextIconToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_toggle_text_icon, parent, false) as TextIconToggleItemView
        }
    }
}
