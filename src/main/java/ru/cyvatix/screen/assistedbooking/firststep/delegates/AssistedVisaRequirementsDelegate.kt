/*
 * Supplies a visa requirements row for the first step's list. The delegate claims only
 * AssistedVisaRequirementsViewModel items and inflates a fixed layout. Binding does nothing, so
 * every item of this type shows just the layout's own content.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedVisaRequirementsViewModel

class AssistedVisaRequirementsDelegate : AbsListItemAdapterDelegate<AssistedVisaRequirementsViewModel, AssistedBookingFirstStepItem, AssistedVisaRequirementsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_assisted_visa_requirements, parent, false)
    )

    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ): Boolean = item is AssistedVisaRequirementsViewModel

    /**
     * Left empty: no field of the item reaches the view, and payload updates change nothing.
     */
    override fun onBindViewHolder(
        item: AssistedVisaRequirementsViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    /**
     * A plain holder with no view lookups, since nothing is bound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
