/*
 * Shows the guarantee row of the first step as a static item. onBindViewHolder does nothing,
 * because the row reads no data from its view model. The click callback is wired once in the
 * holder's init and routes taps on AssistedKiwiGuaranteeView to Listener.onKiwiGuaranteeClicked,
 * so it stays in place across recycling without any rebinding.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedKiwiGuaranteeViewModel

class AssistedKiwiGuaranteeDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<AssistedKiwiGuaranteeViewModel, AssistedBookingFirstStepItem, AssistedKiwiGuaranteeDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_assisted_kiwi_guarantee, parent, false)
        return ViewHolder(view, listener)
    }

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int): Boolean {
        // Matches by type only, so every AssistedKiwiGuaranteeViewModel in the list gets this
        // layout.
        return item is AssistedKiwiGuaranteeViewModel
    }

    override fun onBindViewHolder(item: AssistedKiwiGuaranteeViewModel, viewHolder: ViewHolder, payloads: MutableList<Any?>) {
    }

    class ViewHolder(override val containerView: View, listener: Listener) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // Assigns the view's function-typed onClickListener property once per holder; the item
            // being bound is never consulted.
            containerView.findViewById<AssistedKiwiGuaranteeView>(R.id.kiwiGuaranteeView).onClickListener = {
                listener.onKiwiGuaranteeClicked()
            }
        }
    }

    interface Listener {
        fun onKiwiGuaranteeClicked()
    }
}
