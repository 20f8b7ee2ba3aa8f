/*
 * Renders the single select-all checkbox row for the airline picker. Binding subscribes to both
 * the airline and the alliance filter sets, and any emission from either recomputes on the main
 * thread whether the box should be checked. A click flips the checkbox at once and hands the new
 * state to the callback, which decides what to change in the filters. The subscription is disposed
 * on every rebind and on recycle.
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber

class SelectAllAirlinesDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<FiltersListItem.SelectAllAirlinesItem, FiltersListItem, SelectAllAirlinesDelegate.ViewHolder>() {

    /**
     * Claims only the select-all row; all other FiltersListItem types belong to other delegates.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.SelectAllAirlinesItem
    }

    override fun onBindViewHolder(
        item: FiltersListItem.SelectAllAirlinesItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(itemView)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        // Stops the merged subscription when the row is recycled, so later filter changes no
        // longer reach this holder.
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        private var disposable: Disposable = Disposables.empty()
        /**
         * Held so that setCheckboxState can read both filter sets whenever either one emits; the
         * emitted values themselves are not used.
         */
        private var item: FiltersListItem.SelectAllAirlinesItem? = null

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // Unlike alliance rows, the checkbox is flipped locally before the callback
                    // runs. A later emission from either set recomputes the state and can set it
                    // back if not every filter ends up enabled.
                    checkBox.isChecked = !checkBox.isChecked
                    callback.selectAllAirlinesChecked(checkBox.isChecked)
                }
            })
        }

        fun dispose() {
            disposable.dispose()
        }

        fun bind(item: FiltersListItem.SelectAllAirlinesItem) {
            // Disposing before rebinding keeps a reused holder from reacting to the filter sets of
            // an item it showed earlier.
            dispose()
            this.item = item

            ivIcon.visibility = View.GONE
            tvTitle.text = itemView.resources.getText(R.string.filters_label_select_all)

            // Merging the two observables means a change in either set triggers a recompute. An
            // error from either set is logged and ends updates for this row.
            disposable = Observable.merge(item.airlines.observe(), item.alliances.observe())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setCheckboxState() }, { Timber.e(it) })
        }

        // Checked only when every airline and every alliance filter is enabled
        fun setCheckboxState() {
            // Each set counts as fully checked when its enabled count equals its total count. For
            // example, 5 of 5 airlines but 1 of 3 alliances gives true and false, so the box is
            // cleared. With no item bound, both values are false.
            val isAllAirlinesChecked = item?.airlines?.let { it.enabledFilters().size == it.items.size } ?: false
            val isAllAlliancesChecked = item?.alliances?.let { it.enabledFilters().size == it.items.size } ?: false
            checkBox.isChecked = isAllAirlinesChecked && isAllAlliancesChecked
        }
    }

    interface Callback {
        fun selectAllAirlinesChecked(checked: Boolean)
    }
}
