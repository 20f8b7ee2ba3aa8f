/*
 * Renders one currency row. create inflates the row layout for a parent, and bindTo then copies
 * the model's code, name and checked flag into the title, subtitle and radio button.
 */
package com.calbelor.feature.profile.currency.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.feature.profile.R
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_currency_item_view.view.*

class CurrencyItemView(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<CurrencyItemModel> {

    override fun bindTo(model: CurrencyItemModel) {
        titleView.text = model.code
        subtitleView.text = model.name
        radioBtn.isChecked = model.checked
    }

    companion object {
        fun create(parent: ViewGroup): CurrencyItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast succeeds only if the layout's root element is this class. attachToRoot is
            // false, so the caller, such as a RecyclerView, adds the view itself.
            return inflater.inflate(R.layout.hl_currency_item_view, parent, false) as CurrencyItemView
        }
    }
}
