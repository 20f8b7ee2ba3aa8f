/*
 * Renders filter rows that can be switched on and off, inside a list that picks a delegate per
 * item type. The delegate accepts only CheckedFilterItem entries, inflates one row layout per
 * holder and passes each bind to that holder. The holder keeps the bound item and one
 * subscription. Binding and recycling both end the old subscription, so a reused row never shows
 * an earlier filter's state. Clicks go back to whichever filter is bound at that moment.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

import timber.log.Timber

/**
 * Shows a filter that can be checked or unchecked.
 *
 * The checked state is taken from the filter's observable and clicks toggle the filter.
 */
class CheckedFilterDelegate
    : AbsListItemAdapterDelegate<FiltersListItem.CheckedFilterItem, FiltersListItem, CheckedFilterDelegate.ViewHolder>() {

    // The adapter calls this for each position; returning true makes this delegate create and bind
    // the row.
    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.CheckedFilterItem

    override fun onBindViewHolder(
        item: FiltersListItem.CheckedFilterItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    // Inflating with attachToRoot set to false lets the RecyclerView attach the row itself while
    // still using the parent's layout params.
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val viewGroup =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(viewGroup)
    }

    // Ends the subscription once a row leaves use, so a recycled holder stops reacting to its old
    // filter's stream.
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Null before the first bind and after dispose; the click listener reads it at click time,
         * so clicks in that state do nothing.
         */
        private var item: FiltersListItem.CheckedFilterItem? = null
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        /**
         * Starts as an empty disposable, so the dispose call at the top of the first bind has
         * nothing to stop.
         */
        private var disposable: Disposable = Disposables.empty()

        /**
         * The listener is set once per holder rather than on each bind, because it looks up the
         * current item when it fires.
         */
        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.filter?.toggle()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: FiltersListItem.CheckedFilterItem) {
            // Stops the previous filter's updates before the new item is stored, so a late
            // emission from the old filter cannot overwrite this row's checkbox.
            dispose()
            this.item = item

            tvTitle.text = itemView.resources.getString(item.titleRes)
            ivIcon.setImageResource(item.iconRes)
            // The checkbox is set only from this stream and never directly by a click. A toggle
            // shows up only when the filter emits new params. Errors are logged and end the
            // updates for this bind.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { params -> checkBox.isChecked = params.isEnabled },
                    { e -> Timber.e(e) }
                )
        }
    }
}
