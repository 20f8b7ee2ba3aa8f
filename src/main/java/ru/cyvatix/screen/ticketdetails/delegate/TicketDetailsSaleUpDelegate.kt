/*
 * Shows the sale-up offers block in ticket details: it claims TicketDetailsSaleUpItem entries,
 * inflates ticket_sale_up_layout and, on each bind, rebuilds one SaleUpItemView per offer inside
 * the root view group. Each offer view reports its own SaleUpItem to
 * TicketDetailsSaleUpItemListener when clicked.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSaleUpItem
import ru.cyvatix.screen.ticketdetails.view.widget.SaleUpItemView
import ru.cyvatix.utils.extentions.childViews

class TicketDetailsSaleUpDelegate(
    val listener: TicketDetailsSaleUpItemListener
) : AbsListItemAdapterDelegate<TicketDetailsSaleUpItem, TicketDetailsItem, TicketDetailsSaleUpDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.ticket_sale_up_layout, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int) =
        item is TicketDetailsSaleUpItem

    override fun onBindViewHolder(item: TicketDetailsSaleUpItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TicketDetailsSaleUpItem) {
            // Assumes the inflated root is a ViewGroup; the cast throws otherwise.
            with(itemView as ViewGroup) {
                // Keeps the first child from the layout and drops the views added by an earlier
                // bind, so a recycled holder does not pile up offers. For example, a holder bound
                // with 3 offers has 4 children; it keeps 1, and a new item with 2 offers brings it
                // to 3.
                childViews().forEachIndexed { index, view ->
                    if (index > 0) {
                        removeView(view)
                    }
                }

                item.saleUpItems.forEach { saleUpItem ->
                    val view = SaleUpItemView.create(this)
                    view.setUp(saleUpItem)
                    // Each listener captures its own saleUpItem, so a click reports that offer
                    // rather than the last one in the loop.
                    view.setOnClickListener(object : MonkeySafeClickListener() {
                        override fun onSafeClick(v: View) {
                            listener.onSaleUpItemClicked(saleUpItem)
                        }
                    })
                    addView(view)
                }
            }
        }
    }

    interface TicketDetailsSaleUpItemListener {
        fun onSaleUpItemClicked(saleUpItem: SaleUpItem)
    }
}
