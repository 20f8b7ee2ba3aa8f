/*
 * Shows a note with a title and a body among the filter rows. The delegate inflates the note
 * layout, and each bind copies both texts from the item into the row.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * Accepts only FilterNote entries. Note rows keep no state between binds.
 */
internal class FiltersNoteDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FilterNote, FiltersListItem, FiltersNoteDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.FilterNote

    override fun onBindViewHolder(
        item: FiltersListItem.FilterNote,
        vh: ViewHolder,
        payloads: MutableList<Any>
    ) = vh.bind(item)

    /**
     * Passing false for attachToRoot leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filter_note, parent, false)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvBody: TextView = itemView.findViewById(R.id.tvBody)
        /**
         * Both fields are overwritten on every bind, so a reused holder keeps no text from an
         * earlier note.
         */
        fun bind(item: FiltersListItem.FilterNote) {
            tvTitle.text = item.title
            tvBody.text = item.body
        }
    }
}
