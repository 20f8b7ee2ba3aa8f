/*
 * Adapter delegate for tariff group rows. TariffGroupViewModel items get the view_tariff_group
 * layout, and binding hands the model and three callbacks to the TariffGroupView inside it. Tariff
 * selection and tariff-info taps go straight to the AssistedTariffListener methods. The third
 * callback stores a saved state back on the model being bound.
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
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupView
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel

class AssistedTariffDelegate(
    private val listener: AssistedTariffListener
) : AbsListItemAdapterDelegate<TariffGroupViewModel, AssistedBookingFirstStepItem, AssistedTariffDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_tariff_group, parent, false)
        )
    }

    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ): Boolean {
        return item is TariffGroupViewModel
    }

    /**
     * Payloads are ignored, so every bind calls setData afresh.
     */
    override fun onBindViewHolder(
        item: TariffGroupViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Declared inner so bind can reach the delegate's listener without taking it as a constructor
     * parameter.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(viewModel: TariffGroupViewModel) {
            // The lambda captures this bind's viewModel, so any state TariffGroupView reports is
            // written to recyclerSavedState of the item being shown. After the holder is recycled
            // and bound to another item, it writes to that other item instead.
            itemView.findViewById<TariffGroupView>(R.id.tariffGroup).setData(
                viewModel,
                listener::onTariffSelected,
                listener::onTariffInfoClicked,
                { savedState ->
                    viewModel.recyclerSavedState = savedState
                }
            )
        }
    }

    interface AssistedTariffListener {
        fun onTariffInfoClicked(tariffLink: String)
        fun onTariffSelected(id: String)
    }
}
