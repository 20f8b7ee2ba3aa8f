/*
 * Shows sorting options as rows of checkable text and passes a tapped row's item to the callback
 * given to the constructor. Assigning a new list redraws every row. Each holder keeps the item it
 * last bound, and its click listener, set once when the holder is created, reads that item at
 * click time.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R

class SortingPickerAdapter(
    private val itemSelected: (SortingPickerItem) -> Unit
) : RecyclerView.Adapter<SortingPickerAdapter.ViewHolder>() {

    var items: List<SortingPickerItem> = emptyList()
        set(value) {
            field = value
            // Nothing is diffed, so even a list equal to the old one redraws every visible row.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.li_sorting_picker, parent, false)
            .let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Stays null until the first bind, so a click before then reports nothing.
         */
        var item: SortingPickerItem? = null
        private val tvText: AppCompatCheckedTextView = itemView.findViewById(R.id.tvText)

        init {
            // The listener is attached once per holder rather than on each bind, and it reads item
            // when clicked, so a recycled holder reports the row it now shows.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.let { itemSelected(it) }
                }
            })
        }

        fun bind(item: SortingPickerItem) {
            this.item = item
            tvText.setText(item.titleResId)
            // The check mark comes straight from the item's isSelected flag, so it shows whatever
            // the list supplied.
            tvText.isChecked = item.isSelected
            // Result is not used
            items.distinct()
        }
    }
}
