/*
 * Renders the ticket hints block in the ticket details list as an adapter delegate for
 * TicketDetailsAdditionalInfoItem. The layout is inflated once per holder. Each bind rebuilds the
 * holder's children: the first child from the layout stays, and one TicketHintView is appended per
 * non-null hint in the item.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.view.widget.TicketHintView
import ru.cyvatix.utils.extentions.childViews

class TicketDetailsAdditionalInfoDelegate :
        AbsListItemAdapterDelegate<TicketDetailsAdditionalInfoItem, TicketDetailsItem, TicketDetailsAdditionalInfoDelegate.ViewHolder>() {

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int): Boolean =
            item is TicketDetailsAdditionalInfoItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.ticket_tooltips_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            item: TicketDetailsAdditionalInfoItem,
            viewHolder: ViewHolder,
            payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TicketDetailsAdditionalInfoItem) {
            // The layout root must be a ViewGroup, or this cast throws at bind time.
            val container = itemView as ViewGroup
            // Keep only the first child before adding the hint views
            container.childViews().forEachIndexed { index, view ->
                if (index > 0) {
                    // A recycled holder still carries hint views from its previous item. Without
                    // this removal they would pile up: a header plus 3 old hints, rebound to an
                    // item with 2 hints, ends with 3 children instead of 6.
                    container.removeView(view)
                }
            }
            // Null entries are skipped, and an empty hints list leaves only the first child.
            for (hint in item.hints.filterNotNull()) {
                val hintView = TicketHintView.create(container).apply {
                    setText(hint.text)
                }
                container.addView(hintView)
            }
        }
    }
}
