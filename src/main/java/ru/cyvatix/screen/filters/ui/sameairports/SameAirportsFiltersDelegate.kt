/*
 * Renders a same-airports filter list item as a switch row whose checked state follows the
 * filter's observable state. The delegate claims SameAirportsFilterItem entries, inflates the
 * switch layout and hands binding to the ViewHolder. On bind, the ViewHolder subscribes to
 * item.filter and updates the switch on the main thread. A click toggles the filter itself. The
 * subscription is released on rebind and on recycling, so a reused holder stops following its
 * previous item's filter.
 */
package ru.cyvatix.screen.filters.ui.sameairports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_filter_switch.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.SameAirportsFilterItem

import timber.log.Timber

class SameAirportsFiltersDelegate : AbsListItemAdapterDelegate<FiltersListItem.SameAirportsFilterItem, FiltersListItem,
        SameAirportsFiltersDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ) = item is SameAirportsFilterItem

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_filter_switch, parent, false)
    )

    override fun onBindViewHolder(
        item: SameAirportsFilterItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * The base signature receives any RecyclerView.ViewHolder, hence the safe cast. Disposing ends
     * the filter subscription and clears the item, so clicks on a recycled view do nothing.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // The click toggles the filter rather than the switch; the switch then changes through
            // the subscription made in bind. Clicks before bind or after dispose find a null item
            // and are ignored.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.filter?.toggle()
                }
            })
            // Set once at creation because every item of this type shows the same title.
            tvTitle.text = itemView.resources.getString(R.string.filters_title_same_airports)
        }

        private var item: SameAirportsFilterItem? = null
        /**
         * Starts as an empty disposable so that dispose() before the first bind has nothing to
         * cancel.
         */
        private var disposable: Disposable = Disposables.empty()

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: SameAirportsFilterItem) {
            // Cancels the previous item's subscription first; otherwise both filters would keep
            // writing to this one switch.
            dispose()
            this.item = item
            disposable = item.filter
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Errors are logged through Timber; an error ends the stream, after which the
                    // switch stops updating until the next bind.
                    filterSwitch.isChecked = it.isEnabled
                }, Timber::e)
        }
    }
}
