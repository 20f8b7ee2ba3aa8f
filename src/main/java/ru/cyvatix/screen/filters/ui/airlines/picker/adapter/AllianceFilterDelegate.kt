/*
 * Renders alliance filter items as checkbox rows in a list built with adapter delegates. Each bind
 * clears the previous subscription, sets the title and subscribes to the filter's observable, so
 * the checkbox follows its enabled state on the main thread. A row click toggles the stored filter
 * and reports its name and new state to the listener. Recycling drops both the subscription and
 * the stored filter.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.AllianceFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

class AllianceFilterDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<FiltersListItem.AllianceFilterItem, FiltersListItem, AllianceFilterDelegate.ViewHolder>() {

    /**
     * Claims only alliance filter rows; every other FiltersListItem type is left to other
     * delegates.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.AllianceFilterItem
    }

    override fun onBindViewHolder(
        item: FiltersListItem.AllianceFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        val itemView = inflater.inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Ends the row's subscription when its view is recycled, so a stale filter stops writing to a
     * checkbox that may be rebound to other data.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Filter currently shown. It is null between a recycle and the next bind, and a click in
         * that window does nothing.
         */
        var data: AllianceFilter? = null
        private val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        private var disposable: Disposable = Disposables.empty()

        init {
            // The checkbox is not set here; it changes only when the toggled filter's observable
            // emits its new state.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    data?.also {
                        it.toggle()
                        listener.alliancePresetChecked(it.name, it.isEnabled)
                    }
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            data = null
        }

        fun bind(item: FiltersListItem.AllianceFilterItem) {
            // Disposes the old subscription first, so a reused holder never gets updates from the
            // filter it showed before.
            dispose()

            ivIcon.visibility = View.GONE
            data = item.filter

            // A blank name, whether empty or whitespace only, is shown as the localized
            // no-alliance label.
            tvTitle.text = if (item.filter.name.isBlank()) {
                itemView.resources.getString(R.string.filters_label_no_alliance_airlines)
            } else {
                item.filter.name
            }

            // The observable is subscribed on the computation scheduler and results are delivered
            // on the main thread, because the checkbox may only be touched there. An error is
            // logged and ends that row's updates.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { checkBox.isChecked = it.isEnabled },
                    { Timber.e(it) }
                )
        }
    }

    interface Listener {
        fun alliancePresetChecked(name: String, checked: Boolean)
    }
}
