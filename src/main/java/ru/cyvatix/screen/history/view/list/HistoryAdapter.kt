/*
 * Lists the history items followed by one extra "clear history" row, which exists only while there
 * is at least one item. Callers replace the list with setData or removeItem; only removeItem
 * notifies the RecyclerView. Taps and long taps on an item report its ids to the constructor
 * callbacks, and the clear row's click listener receives its holder, which exposes the adapter.
 */
package ru.cyvatix.screen.history.view.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.model.HistoryViewModelItem
import ru.cyvatix.screen.history.view.HistoryItemView

/**
 * The past searches, newest first as given, followed by a "clear history" row. A tap repeats a
 * search, a long tap offers to remove it.
 */
class HistoryAdapter(
    private val onItemSelected: (databaseItemId: Long) -> Unit,
    private val onItemRemoved: (databaseItemId: Long, serverItemId: Long, position: Int) -> Unit,
    val onClearHistorySelected: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions 0 until items.size are items; position items.size is the clear row.
     */
    private var items: List<HistoryViewModelItem> = emptyList()

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun setData(historyViewModel: HistoryViewModel) {
        // The RecyclerView is not notified here; the caller has to refresh the list after setData.
        items = historyViewModel.historyItems
    }

    /** Takes the list without the removed item and animates the row at position out. */
    fun removeItem(historyViewModel: HistoryViewModel, position: Int) {
        items = historyViewModel.historyItems
        notifyItemRemoved(position)
        // When the last item goes, the count drops from 2 to 0. The first notify removes the item
        // row, and the second removes the clear row, which by then sits at the same position.
        if (items.isEmpty()) {
            // The clear row goes with the last item.
            notifyItemRemoved(position)
        }
    }

    /**
     * For example, 3 items give 4 rows, and no items give 0 rows, so no lone clear row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    /**
     * The only position at or past items.size is the clear row.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_ITEM else TYPE_CLEAR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ITEM) {
            ItemViewHolder(inflater.inflate(R.layout.item_search_history, parent, false) as HistoryItemView)
        } else {
            ClearHistoryViewHolder(inflater.inflate(R.layout.item_search_history_clear, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The clear row has nothing to bind; its click listener is set once, in its init.
        if (holder is ItemViewHolder) holder.bind(items[position])
    }

    private inner class ItemViewHolder(private val view: HistoryItemView) : RecyclerView.ViewHolder(view) {

        fun bind(item: HistoryViewModelItem) {
            view.setData(item)
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onItemSelected(item.databaseItemId)
                }
            })
            view.setOnLongClickListener {
                // adapterPosition is read when the long tap happens, so it reflects moves since
                // binding; while an update is pending it can be NO_POSITION.
                onItemRemoved(item.databaseItemId, item.serverItemId, adapterPosition)
                true
            }
        }
    }

    inner class ClearHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val adapter: HistoryAdapter
            get() = this@HistoryAdapter

        init {
            // The listener is given this holder, which exposes its adapter and so
            // onClearHistorySelected.
            view.setOnClickListener(ClearHistoryClickListener(this))
        }
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_CLEAR = 1
    }
}
