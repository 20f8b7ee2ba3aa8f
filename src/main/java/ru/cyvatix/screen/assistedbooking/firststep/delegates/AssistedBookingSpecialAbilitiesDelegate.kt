/*
 * Shows the special-abilities row of the first booking step and reports taps on it. The adapter
 * matches AssistedBookingSpecialAbilitiesViewModel items and inflates the row layout. Binding
 * fills the subtitle with the agency name and makes the whole row clickable. Clicks pass through
 * MonkeySafeClickListener before reaching the listener.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.synthetic.main.view_assisted_first_step_special_abilities.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedBookingSpecialAbilitiesViewModel

class AssistedBookingSpecialAbilitiesDelegate(val listener: AssistedBookingSpecialAbilitiesListener) :
    AbsListItemAdapterDelegate<AssistedBookingSpecialAbilitiesViewModel,
        AssistedBookingFirstStepItem,
        AssistedBookingSpecialAbilitiesDelegate.ViewHolder>() {

    /**
     * Matching depends on the item's type alone; the list and position are ignored.
     */
    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int): Boolean {
        return item is AssistedBookingSpecialAbilitiesViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_assisted_first_step_special_abilities, parent, false))

    /**
     * Payloads are ignored; every bind refills the subtitle and resets the click handler.
     */
    override fun onBindViewHolder(item: AssistedBookingSpecialAbilitiesViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Declared inner so bind can reach the outer delegate's listener without keeping its own
     * reference.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(viewModel: AssistedBookingSpecialAbilitiesViewModel) = with(itemView) {
            // The agency name fills the format argument of the subtitle string resource.
            tvSubtitle.text = resources.getString(R.string.assisted_first_step_special_abilities_subtitle, viewModel.agencyName)
            // The handler goes on the whole itemView, and setOnClickListener replaces any earlier
            // one, so a recycled row keeps a single handler.
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.specialAbilitiesClicked()
                }
            })
        }
    }

    interface AssistedBookingSpecialAbilitiesListener {
        fun specialAbilitiesClicked()
    }
}
