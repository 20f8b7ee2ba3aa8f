/*
 * Renders the baggage item of the first booking step list and forwards taps that add or remove
 * baggage to a listener. The adapter matches an AssistedBaggageViewModel in isForViewType.
 * onCreateViewHolder inflates the baggage layout and hands the listener to the holder.
 * onBindViewHolder then passes the item to that holder, which connects the inner baggage view's
 * callbacks to the listener.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_assisted_baggage.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageViewModel

class AssistedBaggageDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<AssistedBaggageViewModel, AssistedBookingFirstStepItem, AssistedBaggageDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_assisted_baggage, parent, false),
        listener
    )

    /**
     * Claims only AssistedBaggageViewModel items; the item list and position play no part in the
     * choice.
     */
    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ) = item is AssistedBaggageViewModel

    /**
     * Payloads are ignored, so a partial update rebinds the whole item.
     */
    override fun onBindViewHolder(
        item: AssistedBaggageViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    class ViewHolder(
        override val containerView: View,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Each bind passes new lambdas that capture the listener, so the weight and price reported
         * are whatever the baggage view supplies for the current item.
         */
        fun bind(viewModel: AssistedBaggageViewModel) {
            containerView.baggageView.bind(
                viewModel = viewModel,
                onAddBaggage = { weight, price -> listener.onAddBaggage(weight, price) },
                onRemoveBaggage = { weight, price -> listener.onRemoveBaggage(weight, price) }
            )
        }
    }

    /**
     * Weight arrives as a String and price as a Double, both exactly as the baggage view gives
     * them.
     */
    interface Listener {
        fun onAddBaggage(weight: String, price: Double)
        fun onRemoveBaggage(weight: String, price: Double)
    }
}
