/*
 * Shows the agency filter group as one row in the filters list and reports taps on it through
 * Callback. The delegate takes only AgencyFiltersGroupItem entries, inflates one row layout and
 * hands each item to a ViewHolder. The holder subscribes to the item's filter observe() stream on
 * the main thread and redraws the chip on each emission. The subscription is replaced on every
 * bind and dropped when the row is recycled, so a holder listens to at most one filter at a time.
 */
package ru.cyvatix.screen.filters.ui.agencies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

import timber.log.Timber

class AgenciesFilterDelegate(val callback: Callback) :
    AbsListItemAdapterDelegate<FiltersListItem.AgencyFiltersGroupItem, FiltersListItem, AgenciesFilterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.AgencyFiltersGroupItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutId = R.layout.view_filter_picker
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        item: FiltersListItem.AgencyFiltersGroupItem,
        vh: ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so even a partial rebind does a full bind and resubscribes.
        vh.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val tvChip = itemView.findViewById<TextView>(R.id.tvChip)
        private var data: FiltersListItem.AgencyFiltersGroupItem? = null
        /**
         * Starts as an empty disposable so dispose() can run before the first bind without a null
         * check.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            // Set once per holder and independent of the bound item, so every bound row sends the
            // same callback.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    callback.agenciesFiltersClicked()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            data = null
        }

        fun bind(item: FiltersListItem.AgencyFiltersGroupItem) {
            // Cancels the previous item's subscription before the holder switches items.
            dispose()
            data = item
            tvTitle.setText(R.string.filters_title_section_agencies)
            // The chip is redrawn only when the stream emits; an error is logged and, as usual in
            // RxJava, ends the subscription.
            disposable = item.filter.observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setState()
                }, {
                    Timber.e(it)
                })
        }

        internal fun setState() {
            // Returns without drawing when no item is bound, for example after dispose().
            val filters = data?.filter ?: return
            val isEnabled = filters.isEnabled
            val count = data?.filter?.enabledFilters()?.size ?: return
            // A disabled group shows the "all" text; an enabled group with 3 enabled filters
            // formats the selected-count string with 3.
            if (!isEnabled) {
                tvChip.setText(R.string.all)
            } else {
                val countText = itemView.resources.getString(R.string.filters_label_picker_selected, count)
                tvChip.text = countText
            }
            // The chip's enabled flag is set from the group's state in both branches.
            tvChip.isEnabled = isEnabled
        }
    }

    interface Callback {
        fun agenciesFiltersClicked()
    }
}
