/*
 * Renders the airline section of the filters list as one row: a fixed section title plus a chip
 * that shows how many airline filters are enabled, or the "all" label when filtering is off. On
 * each bind, the view holder subscribes to the item's filter observable, with work on the
 * computation scheduler and results on the main thread. Each emission redraws the chip from the
 * bound item. Recycling a row disposes that subscription. Row clicks go to the Callback with no
 * item attached.
 */
package ru.cyvatix.screen.filters.ui.airlines

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.AirlineFiltersGroupItem

import timber.log.Timber

class AirlinesFilterDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<AirlineFiltersGroupItem, FiltersListItem, AirlinesFilterDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.view_filter_picker, parent, false))
    }

    /**
     * Only AirlineFiltersGroupItem rows are routed to this delegate; the item list and position
     * are ignored.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is AirlineFiltersGroupItem
    }

    override fun onBindViewHolder(item: AirlineFiltersGroupItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val tvChip = itemView.findViewById<TextView>(R.id.tvChip)
        private var data: AirlineFiltersGroupItem? = null

        /**
         * Starts empty, so the dispose() at the top of the first bind() does nothing harmful.
         */
        private var disposable = Disposables.empty()

        init {
            // The listener is attached once per holder, not per bind, which works only because the
            // callback needs no data from the bound item.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    callback.airlinesFiltersClicked()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            data = null
        }

        fun bind(item: AirlineFiltersGroupItem) {
            // Drops the previous item's subscription first, so a late emission from it cannot
            // overwrite this row's chip.
            dispose()
            data = item
            tvTitle.setText(R.string.filters_title_section_airlines)
            // The chip is drawn only when the observable emits; bind() itself never calls
            // setState().
            disposable = item.filters.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setState()
                }, { error ->
                    Timber.e(error)
                })
        }

        fun setState() {
            // Returns early once the holder has been disposed and data is null.
            val filters = data?.filters ?: return
            val hasFilters = filters.isEnabled
            // For example, with isEnabled true and three enabled filters, the chip gets the
            // selected-count string formatted with 3 and is enabled; with isEnabled false it shows
            // "all" and is disabled, whatever the count.
            val number = data?.filters?.enabledFilters()?.size ?: return
            if (hasFilters)
                tvChip.text = itemView.resources.getString(R.string.filters_label_picker_selected, number)
            else
                tvChip.setText(R.string.all)
            tvChip.isEnabled = hasFilters
        }
    }

    interface Callback {
        fun airlinesFiltersClicked()
    }
}
