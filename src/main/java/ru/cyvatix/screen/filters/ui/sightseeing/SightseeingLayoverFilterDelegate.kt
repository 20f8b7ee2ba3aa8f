/*
 * Draws the sightseeing layover row of the filters list, with a switch that mirrors the filter's
 * state and an info button. The delegate inflates the row, hands each item to its holder, and ends
 * the holder's subscription when the view is recycled. Each holder keeps the bound item and one Rx
 * subscription to item.filter.observe(). A bind cancels any previous subscription before it copies
 * params.isEnabled into the switch on the main thread. Tapping the row calls toggle() on the bound
 * filter, and the info button reports to Callback.
 */
package ru.cyvatix.screen.filters.ui.sightseeing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

class SightseeingLayoverFilterDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SightseeingLayoverFilterItem, FiltersListItem, SightseeingLayoverFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filter_sightseeing, parent, false)
        )

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SightseeingLayoverFilterItem

    override fun onBindViewHolder(
        item: FiltersListItem.SightseeingLayoverFilterItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The as? cast lets other holder types pass without failing, and dispose stops a recycled row
     * from receiving updates for its old item.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Null before the first bind and after dispose, so a row tap in either state does nothing.
         */
        var data: FiltersListItem.SightseeingLayoverFilterItem? = null
        private var disposable: Disposable? = null

        init {
            containerView.findViewById<AppCompatImageView>(R.id.btnInfo).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    callback.sightseeingLayoverFilterInfoClicked()
                }
            })
            // Tapping the whole row toggles the filter
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // A tap only changes the filter; the switch updates when observe() emits the
                    // new state.
                    data?.filter?.toggle()
                }
            })
        }

        fun bind(item: FiltersListItem.SightseeingLayoverFilterItem) {
            // Holders are reused, so the old subscription must end first; otherwise the previous
            // item's emissions could still set this row's switch.
            dispose()
            data = item
            // Only this subscriber sets the switch's checked state, and stream errors are logged
            // rather than thrown.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ params ->
                    containerView.findViewById<SwitchCompat>(R.id.switcher).isChecked = params.isEnabled
                }, { Timber.e(it) })
        }

        fun dispose() {
            disposable?.dispose()
            data = null
        }
    }

    interface Callback {
        fun sightseeingLayoverFilterInfoClicked()
    }
}
