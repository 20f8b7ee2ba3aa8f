/*
 * Renders aircraft filter list items as checkbox rows: each row shows the filter title, or a
 * fallback string when it is null, and a click toggles the filter. The checkbox is not set from
 * the click; it follows the filter's observed enabled state, so it also reflects changes made
 * elsewhere, such as select all. Each holder keeps a single subscription, which bind replaces and
 * recycling ends, so a reused row never reacts to its former item.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_filters_checked.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

class AircraftFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.AircraftFilterItem, FiltersListItem, AircraftFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.view_filters_checked, parent, false))
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.AircraftFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.AircraftFilterItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * Ending the subscription here stops a recycled row from updating its checkbox for a filter it
     * no longer shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View
            get() = itemView

        /**
         * Starts empty so the dispose call at the top of the first bind has nothing to end.
         */
        private var disposable = Disposables.empty()
        var item: FiltersListItem.AircraftFilterItem? = null

        init {
            // The listener is set once per holder and reads the current item, so after dispose
            // clears it a click does nothing.
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.filter?.toggle()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: FiltersListItem.AircraftFilterItem) {
            // Ends the subscription to the previously bound filter before subscribing to the new
            // one.
            dispose()
            this.item = item

            ivIcon.visibility = View.GONE
            tvTitle.text = item.filter.title ?: itemView.resources.getString(R.string.filters_title_unknown_aircraft)

            // Each emission sets the checkbox from the filter's enabled state on the main thread,
            // and stream errors are only logged.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ params ->
                    checkBox.isChecked = params.isEnabled
                }, Timber::e)
        }
    }
}
