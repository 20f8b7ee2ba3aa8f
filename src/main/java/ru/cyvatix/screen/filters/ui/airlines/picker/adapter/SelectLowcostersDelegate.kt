/*
 * Shows the "select low-cost carriers" row in the airline picker list and keeps its checkbox in
 * step with the filter state. The delegate claims only SelectLowcostersItem entries, inflates a
 * checkbox row and binds each holder to the item's filters stream. Each emission checks the box
 * only when every low-cost airline is enabled. Tapping the row flips the box and reports the new
 * state through Callback. Each holder keeps one subscription, which is disposed on rebind and on
 * recycle.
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
import ru.cyvatix.repositories.filters.domain.AirlineFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

class SelectLowcostersDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SelectLowcostersItem, FiltersListItem, SelectLowcostersDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int) =
        item is FiltersListItem.SelectLowcostersItem

    override fun onBindViewHolder(
        item: FiltersListItem.SelectLowcostersItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(view)
    }

    /**
     * Disposing here stops a row that has left the screen from still receiving filter updates.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ViewHolder) {
            holder.dispose()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)
        /**
         * Starts as an empty disposable so that dispose() before the first bind does nothing.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // The box is flipped locally before the callback, so a later stream emission
                    // may overwrite it.
                    checkBox.isChecked = !checkBox.isChecked
                    callback.selectLowcostersChecked(checkBox.isChecked)
                }
            })
        }

        fun dispose() {
            disposable.dispose()
        }

        fun bind(item: FiltersListItem.SelectLowcostersItem) {
            // Drops the old subscription first so two streams never write into one reused row.
            dispose()
            ivIcon.visibility = View.GONE
            tvTitle.text = itemView.resources.getText(R.string.filters_title_select_lowcosters)
            disposable = item.filters
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        // all() is true on an empty sequence, so with no low-cost airlines the box
                        // is checked; with two low-cost airlines and one disabled it is unchecked.
                        checkBox.isChecked = it.items
                            .asSequence()
                            .filter { it.airline.isLowcost }
                            .all(AirlineFilter::isEnabled)
                    },
                    Timber::e
                )
        }
    }

    interface Callback {
        fun selectLowcostersChecked(checked: Boolean)
    }
}
