/*
 * Draws the sorting row of the filters list: a fixed sort title and a chip with the item's text,
 * and any tap on the row goes to Callback. The delegate takes only SortingPickerItem entries,
 * inflates the picker layout and passes each item to the holder's bind. The holder looks up its
 * two text views once, when it is created, and sets itself as the row's click listener, so bind
 * only updates the views.
 */
package ru.cyvatix.screen.filters.ui.sorting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

class SortingPickerItemDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SortingPickerItem, FiltersListItem, SortingPickerItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filter_picker, parent, false)
        )

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SortingPickerItem

    /**
     * Payloads are ignored, so every bind rewrites both views in full.
     */
    override fun onBindViewHolder(item: FiltersListItem.SortingPickerItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvChip: TextView = itemView.findViewById(R.id.tvChip)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: FiltersListItem.SortingPickerItem) {
            tvTitle.setText(R.string.label_sort)
            tvChip.run {
                setText(item.text)
                // The chip is enabled again on each bind, so a reused view never keeps an earlier
                // disabled state.
                isEnabled = true
            }
        }

        /**
         * The callback gets no item or position, only the fact that the row was tapped.
         */
        override fun onClick(v: View?) {
            callback.sortingPickerItemClicked()
        }
    }

    interface Callback {
        fun sortingPickerItemClicked()
    }
}
