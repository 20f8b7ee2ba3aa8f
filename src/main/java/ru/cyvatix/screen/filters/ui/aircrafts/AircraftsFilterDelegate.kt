/*
 * Shows the aircraft filter group as one clickable row in the filters list, with a fixed title and
 * a chip that reflects the group's current state. Binding subscribes to the group's change stream
 * on the main thread and redraws the chip on each emission. Rebinding or recycling a holder first
 * disposes that subscription and clears the bound item. Clicks go to the Callback and are not
 * handled by the item.
 */
package ru.cyvatix.screen.filters.ui.aircrafts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

import timber.log.Timber

class AircraftsFilterDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<FiltersListItem.AircraftFiltersGroupItem, FiltersListItem, AircraftsFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(layoutInflater.inflate(R.layout.view_filter_picker, parent, false))
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.AircraftFiltersGroupItem
    }

    override fun onBindViewHolder(
        item: FiltersListItem.AircraftFiltersGroupItem,
        vh: ViewHolder,
        payloads: MutableList<Any>
    ) {
        vh.bind(item)
    }

    /**
     * Recycling ends the holder's subscription, so a reused row stops updating from the previous
     * item's filter; the as? cast skips holders of other types instead of throwing.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val tvChip = itemView.findViewById<TextView>(R.id.tvChip)

        /**
         * Read by setState; it is null between dispose and the next bind, so an emission arriving
         * then draws nothing.
         */
        private var data: FiltersListItem.AircraftFiltersGroupItem? = null
        /**
         * Starts as an empty disposable so the first bind can call dispose() without a null check.
         */
        private var disposable = Disposables.empty()

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    callback.aircraftsFiltersClicked()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            data = null
        }

        fun bind(item: FiltersListItem.AircraftFiltersGroupItem) {
            // Dropping the old subscription before taking the new item keeps two filters from
            // driving the same chip.
            dispose()

            data = item

            tvTitle.setText(R.string.filters_title_section_aircrafts)
            // The chip is redrawn only when the stream emits, and an error is logged and ends the
            // subscription.
            disposable = item.filter
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setState() }, { Timber.e(it) })
        }

        fun setState() {
            // If either value is missing the chip is left untouched. Example: enabled with 3
            // enabled filters gives the "selected" label formatted with 3 and an enabled chip;
            // disabled gives the "all" label and a disabled chip.
            val checkStatus = data?.filter?.isEnabled ?: return
            val checkCount = data?.filter?.enabledFilters()?.size ?: return

            tvChip.apply {
                if (checkStatus) {
                    text = itemView.resources.getString(R.string.filters_label_picker_selected, checkCount)
                } else {
                    setText(R.string.all)
                }
                isEnabled = checkStatus
            }
        }
    }

    interface Callback {
        fun aircraftsFiltersClicked()
    }
}
