/*
 * Renders the row of extra action buttons (subscribe and share) in the ticket details list, as one
 * delegate of a list adapter over TicketDetailsItem. onCreateViewHolder inflates the layout and
 * sets the subscribe button's fixed icon and description once. Each ViewHolder wires both buttons
 * to the shared listener at creation. bind then shows or hides the share group, the subscribe
 * group and the divider from the item's flags. It also maps SubscribeState onto the button's
 * progress animation, selected state and clickability.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_additional_buttons.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.SubscribeState
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalButtonsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsAdditionalButtonsDelegate(
        val listener: TicketDetailsAdditionalButtonsItemListener
) : AbsListItemAdapterDelegate<TicketDetailsAdditionalButtonsItem, TicketDetailsItem, TicketDetailsAdditionalButtonsDelegate.ViewHolder>() {

    /**
     * Claims only items of the TicketDetailsAdditionalButtonsItem subtype, so the adapter routes
     * just those positions here.
     */
    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int): Boolean =
            item is TicketDetailsAdditionalButtonsItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.ticket_details_additional_buttons, parent, false)
        // The same bell drawable is used for normal and selected, so subscribed versus
        // unsubscribed shows only through setStateSelected in bind. These values never change per
        // item, so they are set once per inflated view.
        view.btnSubscribeAdditional.setIcon(R.drawable.ic_bell)
        view.btnSubscribeAdditional.setIconSelected(R.drawable.ic_bell)
        view.tvSubscribeDescription.setText(R.string.ticket_subscribe_description_new)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            item: TicketDetailsAdditionalButtonsItem,
            viewHolder: ViewHolder,
            payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    /**
     * Declared inner so the click handlers can reach the delegate's listener.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // Handlers are attached once per holder and carry no item data, so they stay correct
            // when the holder is rebound to a different item.
            containerView.btnSubscribeAdditional.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onSubscribeClicked()
                }
            })
            containerView.btnShareAdditional.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onShareClicked()
                }
            })
        }

        fun bind(item: TicketDetailsAdditionalButtonsItem) {
            containerView.shareGroup.visibility = if (item.sharingAvailable) View.VISIBLE else View.GONE
            containerView.subscribeGroup.visibility = if (item.subscriptionsAvailable) View.VISIBLE else View.GONE
            // The divider only separates two visible groups: with sharing true and subscriptions
            // false it is GONE, and only true with true shows it.
            containerView.divider.visibility =
                    if (item.sharingAvailable && item.subscriptionsAvailable) View.VISIBLE else View.GONE
            // State is applied only while the subscribe group is shown; when it is hidden, the
            // button keeps whatever state an earlier bind left on it.
            if (item.subscriptionsAvailable) {
                when (item.state){
                    // While a subscribe request is pending, the button animates progress and stops
                    // taking clicks, so no second request starts. UNSUBSCRIBING below does the
                    // same.
                    SubscribeState.SUBSCRIBING -> {
                        containerView.btnSubscribeAdditional.startProgressBarAnimation()
                        containerView.btnSubscribeAdditional.isClickable = false
                    }
                    // Settled states stop the progress, mark the button selected exactly when
                    // subscribed, and make it clickable again.
                    SubscribeState.SUBSCRIBED-> {
                        containerView.btnSubscribeAdditional.stopProgressAnimation()
                        containerView.btnSubscribeAdditional.setStateSelected(true)
                        containerView.btnSubscribeAdditional.isClickable = true
                    }
                    SubscribeState.UNSUBSCRIBING -> {
                        containerView.btnSubscribeAdditional.startProgressBarAnimation()
                        containerView.btnSubscribeAdditional.isClickable = false
                    }
                    SubscribeState.UNSUBSCRIBED -> {
                        containerView.btnSubscribeAdditional.stopProgressAnimation()
                        containerView.btnSubscribeAdditional.setStateSelected(false)
                        containerView.btnSubscribeAdditional.isClickable = true
                    }
                }
            }
        }
    }

    /**
     * Receives the button taps; the delegate only forwards them and keeps no subscription state of
     * its own.
     */
    interface TicketDetailsAdditionalButtonsItemListener {
        fun onSubscribeClicked()
        fun onShareClicked()
    }
}
