/*
 * Renders agency filter items as checkbox rows in a delegation-based list. On bind, each holder
 * subscribes to its item's filter stream and sets the checkbox from isEnabled on the main thread.
 * A row click toggles the filter itself, so the checkbox changes only when the stream emits.
 * Rebinding or recycling a holder cancels its subscription and clears its item, so a reused row
 * stops following its old filter.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker.adapter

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
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

class AgencyFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.AgencyFilterItem, FiltersListItem, AgencyFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.AgencyFilterItem

    override fun onBindViewHolder(item: FiltersListItem.AgencyFilterItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(view)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView = itemView

        /**
         * Starts as an empty disposable, so dispose() can be called before the first bind.
         */
        private var disposable: Disposable = Disposables.empty()
        var item: FiltersListItem.AgencyFilterItem? = null

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // After recycling, item is null and a click does nothing.
                    item?.filter?.toggle()
                }
            })
        }

        fun bind(item: FiltersListItem.AgencyFilterItem) {
            // Cancels the previous item's subscription first, otherwise a reused holder would keep
            // updating its checkbox from the old filter.
            dispose()
            this.item = item

            // The shared layout also has an icon, and agency rows hide it.
            containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE

            containerView.findViewById<TextView>(R.id.tvTitle).text = item.title

            // The first emission sets the checkbox state, and later toggles come back through this
            // same stream.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    containerView.findViewById<CheckBox>(R.id.checkBox).isChecked = it.isEnabled
                }, Timber::e)
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }
    }
}
