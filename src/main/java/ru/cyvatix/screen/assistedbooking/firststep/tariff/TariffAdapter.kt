/*
 * Shows each tariff model as an inflated TariffView in a list and reports the id of a tapped row
 * through onSelected. The owner sets models and onSelected and must refresh the adapter itself.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R

class TariffAdapter : RecyclerView.Adapter<TariffAdapter.ViewHolder>() {

    /**
     * Read at tap time, not at bind time, so a later assignment also covers rows already bound;
     * while null, taps are ignored.
     */
    var onSelected: ((String) -> Unit)? = null

    /**
     * Assigning this does not notify the list; the caller must refresh the adapter afterwards.
     */
    var models: List<TariffViewModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout's root must be a TariffView, because bind casts itemView to it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_tariff, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(models[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(viewModel: TariffViewModel) {
            (itemView as TariffView).apply {
                setData(viewModel)
                // Replaced on every bind, so a recycled row reports the id of the model it now
                // shows.
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // Rows whose model has a null id report nothing when tapped.
                        viewModel.id?.let { onSelected?.invoke(it) }
                    }
                })
            }
        }
    }
}
