/*
 * Shows a best-offer card with a coloured title, a message, an action button and an optional price
 * group. create inflates the card without attaching it to a parent, and bindTo then fills every
 * part in one call.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor

import com.calbelor.core.R
import com.calbelor.ui.view.PriceGroupView

import kotlinx.android.synthetic.main.hl_view_best_offer_message.view.*

class BestOfferMessageView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    fun bindTo(
        title: String,
        message: String,
        buttonText: String,
        priceGroupValue: Int?,
        currencySign: String?,
        @ColorRes titleColorRes: Int,
        clickListener: (View) -> Unit
    ) {
        titleView.text = title
        titleView.setTextColor(getColor(titleColorRes))
        messageView.text = message
        buttonView.text = buttonText
        // The caller's lambda runs from onSafeClick, so any click filtering in
        // MonkeySafeClickListener applies before it.
        buttonView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                clickListener(v)
            }
        })
        // The price group is bound only when both the value and the currency sign are present. If
        // either is null, the group is hidden.
        if (priceGroupValue != null && currencySign != null) {
            priceGroup.bindTo(priceGroupValue, currencySign)
        } else {
            priceGroup.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The cast needs the root of hl_view_best_offer_message to be this class. Passing false
         * leaves attaching the view to the caller.
         */
        fun create(parent: ViewGroup): BestOfferMessageView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_best_offer_message, parent, false) as BestOfferMessageView
    }
}
