/*
 * Adapter delegate for the "select all" row of a filters list. Each bound holder subscribes to the
 * item's filters stream and keeps the checkbox checked exactly while every filter is enabled. A
 * tap flips the checkbox and reports the new state through Callback. The subscription is disposed
 * on rebind and on recycle.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.SelectAllFiltersItem

import timber.log.Timber

class SelectAllItemsDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<SelectAllFiltersItem, FiltersListItem, SelectAllItemsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is SelectAllFiltersItem

    override fun onBindViewHolder(item: SelectAllFiltersItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * The parameter is the generic RecyclerView holder, so the type check skips holders of other
     * types; recycled rows drop their subscription and stop updating an off-screen checkbox.
     */
    override fun onViewRecycled(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        if (viewHolder is ViewHolder) {
            viewHolder.dispose()
        }
    }

    inner class ViewHolder(
        view: View
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        internal val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        /**
         * Starts as an empty disposable so dispose() can run before the first bind without a null
         * check.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // The checkbox flips locally right away, then the callback is told; the
                    // filters subscription later sets the box from the actual filter state.
                    val checked = !checkBox.isChecked
                    checkBox.isChecked = checked

                    callback.selectAllItemsChecked(checked)
                }
            })
        }

        fun dispose() {
            disposable.dispose()
        }

        fun bind(item: SelectAllFiltersItem) {
            // Holders are reused, so the subscription left over from the previously bound item is
            // dropped first.
            dispose()

            ivIcon.isVisible = false
            tvTitle.text = itemView.resources.getText(R.string.filters_label_select_all)

            // The box is checked only when the enabled count equals the total, so an empty filter
            // list also shows as checked, since 0 equals 0. Errors are only logged, and after one
            // the checkbox no longer follows the filters.
            disposable = item.filters
                .observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { filters -> checkBox.isChecked = filters.enabledFilters().size == filters.items.size },
                    { Timber.e(it) }
                )
        }
    }

    /**
     * Receives the user's toggle of the select-all row; the delegate itself changes no filters.
     */
    interface Callback {

        fun selectAllItemsChecked(checked: Boolean)
    }
}
