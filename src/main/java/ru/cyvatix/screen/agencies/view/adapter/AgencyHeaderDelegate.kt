/*
 * Renders AgencyHeader entries of the agencies list as a single line of text. The adapter picks
 * this delegate by item type, inflates its layout, and binds the header text into the root view.
 */
package ru.cyvatix.screen.agencies.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem

class AgencyHeaderDelegate : AbsListItemAdapterDelegate<AgencyListItem.AgencyHeader, AgencyListItem, AgencyHeaderDelegate.ViewHolder>() {

    /**
     * Matches on the item's type alone, so every AgencyHeader item goes to this delegate, wherever
     * it sits in the list.
     */
    override fun isForViewType(item: AgencyListItem, items: MutableList<AgencyListItem>, position: Int): Boolean =
        item is AgencyListItem.AgencyHeader

    /**
     * Payloads are ignored, so every bind sets the full text again.
     */
    override fun onBindViewHolder(item: AgencyListItem.AgencyHeader, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_agency_credit_item, parent, false)
        )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(headerData: AgencyListItem.AgencyHeader) {
            // The inflated root view must be a TextView, and otherwise binding throws a
            // RuntimeException.
            if (itemView is TextView) {
                itemView.text = headerData.headerText
            } else {
                throw RuntimeException("view must be instance of TextView")
            }
        }
    }
}
