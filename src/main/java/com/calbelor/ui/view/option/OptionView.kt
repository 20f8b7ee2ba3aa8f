/*
 * Shows one OptionModel as a tinted text label. create inflates the view from the
 * hl_view_gate_option layout. bindTo sets its text, background tint and text color from the
 * model's subtype, so each of the three subtypes gets its own color pair.
 */
package com.calbelor.ui.view.option

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.calbelor.ui.view.R

class OptionView constructor(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatTextView(context, attributeSet) {

    companion object {

        fun create(parent: ViewGroup): OptionView {
            // Inflates without attaching to parent; the cast requires the layout's root to be an
            // OptionView.
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_gate_option, parent, false) as OptionView
        }
    }

    fun bindTo(optionModel: OptionModel) {
        text = optionModel.optionName

        val backColor = when (optionModel) {
            is OptionModel.Highlighted -> R.color.orange_F9F3E9
            is OptionModel.Positive -> R.color.green_DDF4E1
            is OptionModel.Negative -> R.color.gray_EDEFEF
        }
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, backColor)))
        // SRC_IN keeps the background drawable's shape and replaces its color with the tint.
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)

        val textColor = when (optionModel) {
            is OptionModel.Highlighted -> R.color.orange_F28228
            is OptionModel.Positive -> R.color.green_08985F
            is OptionModel.Negative -> R.color.gray_797A7C
        }
        setTextColor(ContextCompat.getColor(context, textColor))
    }
}
