/*
 * Adapter delegate for the passengers header row in the first assisted booking step's list. It
 * claims only AssistedPassengersHeaderViewModel items and inflates the header layout. On each bind
 * it picks the subtitle text and wires the select-from-documents button. The Listener given to the
 * delegate is passed to every ViewHolder it creates, so a tap in any header row reaches the same
 * callback.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersHeaderViewModel

class AssistedPassengersHeaderDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<AssistedPassengersHeaderViewModel, AssistedBookingFirstStepItem, AssistedPassengersHeaderDelegate.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the returned item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_assisted_first_step_passengers_header, parent, false),
            listener
        )

    /**
     * The check looks only at the item's type and ignores the position and the rest of the list. A
     * true result lets the base class cast the item to AssistedPassengersHeaderViewModel for
     * onBindViewHolder.
     */
    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ): Boolean =
        item is AssistedPassengersHeaderViewModel

    /**
     * Payloads are ignored, so a partial-change notification still runs a full bind.
     */
    override fun onBindViewHolder(
        item: AssistedPassengersHeaderViewModel,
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
         * Views are looked up by id on every bind rather than cached. The click listener is set
         * again each time, replacing the one left from the view's previous bind.
         */
        fun bind(model: AssistedPassengersHeaderViewModel) {
            containerView.findViewById<TextView>(R.id.tvSubtitle).setText(
                if (model.isPobedaAssisted) {
                    R.string.assisted_first_step_passenger_pobeda_subtitle
                } else {
                    R.string.assisted_first_step_passenger_subtitle
                }
            )
            containerView.findViewById<TextView>(R.id.tvSelectFromDocuments).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onSelectFromDocumentsClicked()
                }
            })
        }
    }

    interface Listener {
        fun onSelectFromDocumentsClicked()
    }
}
