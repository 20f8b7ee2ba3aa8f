/*
 * Shows the buy button row of the first booking step and forwards its taps to a listener. The
 * adapter matches AssistedBuyButtonViewModel items and inflates the button layout. On bind, it
 * attaches a MonkeySafeClickListener to the button that calls onBuyButtonClicked.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.synthetic.main.view_assisted_buy_button.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBuyButtonViewModel

class AssistedBuyButtonDelegate(val listener: AssistedBuyButtonListener) :
    AbsListItemAdapterDelegate<AssistedBuyButtonViewModel, AssistedBookingFirstStepItem, AssistedBuyButtonDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int): Boolean {
        return item is AssistedBuyButtonViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_assisted_buy_button, parent, false))
    }

    /**
     * Nothing from the item is used, and payloads are ignored; binding only attaches the click
     * handler.
     */
    override fun onBindViewHolder(item: AssistedBuyButtonViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind()
    }

    /**
     * Inner so the click handler can reach the delegate's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            with(itemView) {
                // The handler sits on buyButton only, so taps on the rest of the row don't reach
                // the listener; each bind replaces the previous handler.
                buyButton.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        listener.onBuyButtonClicked()
                    }
                })
            }
        }
    }

    interface AssistedBuyButtonListener {
        fun onBuyButtonClicked()
    }
}
