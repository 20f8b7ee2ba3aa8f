/*
 * Shows overnight-allowed filter rows as a switch row. The holder sets its click listener and
 * title once, when it is built. bind stores the item and sets the enabled state from the filter
 * state. It then subscribes so the switch's checked state follows each emission on the main
 * thread. A click toggles whichever filter is bound at that moment; after recycle, data is null
 * and clicks do nothing.
 */
package ru.cyvatix.screen.filters.ui.overnight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

import timber.log.Timber

class OvernightFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.OvernightFilterItem, FiltersListItem, OvernightFilterDelegate.ViewHolder>() {
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean = item is FiltersListItem.OvernightFilterItem
    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_switch, parent, false))
    override fun onBindViewHolder(item: FiltersListItem.OvernightFilterItem, viewHolder: ViewHolder, payloads: List<Any>) = viewHolder.bind(item)

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View = itemView

        private var data: FiltersListItem.OvernightFilterItem? = null
        private var disposable: Disposable? = null

        init {
            // The listener reads data at click time, so it always acts on the item bound now.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(view: View) {
                    data?.filter?.toggle()
                }
            })

            containerView.findViewById<TextView>(R.id.tvTitle).text = itemView.resources.getString(R.string.filters_title_overnight_allowed)
        }

        fun bind(data: FiltersListItem.OvernightFilterItem) {

            dispose()
            this.data = data
            // The enabled state is read once per bind and is not refreshed by later emissions;
            // only the checked state follows them.
            setEnabled(data.filter.state == Filter.State.AVAILABLE)
            disposable = data.filter.observe().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Looks up the switch on every emission and mirrors the filter's
                        // isEnabled.
                        containerView.findViewById<SwitchCompat>(R.id.filterSwitch).isChecked = it.isEnabled
                    }, Timber::e)
        }

        fun dispose() {
            // disposable is null until the first bind, hence the nullable call.
            disposable?.dispose()
            data = null
        }

        private fun setEnabled(isEnabled: Boolean) {
            // The row and its switch are enabled or disabled together, so neither can be clicked
            // alone.
            itemView.isEnabled = isEnabled
            containerView.findViewById<SwitchCompat>(R.id.filterSwitch).isEnabled = isEnabled
        }
    }
}
