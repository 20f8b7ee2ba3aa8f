/*
 * Renders selectable season rows. It claims SeasonItem.Content positions, shows each interval's
 * custom season name, and reports clicks by adapter position through the callback given at
 * construction, so the owner must map the position back to an item.
 */
package ru.cyvatix.ui.dialogs.seasons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.repositories.pricemap.PriceMapDateInterval

internal class SeasonDelegate(private val onItemSelected: (position: Int) -> Unit) : AdapterDelegate<List<SeasonItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.season_item, parent, false)

        // The same callback is handed to every holder, so all rows report to one owner.
        return SeasonViewHolder(view, onItemSelected)
    }

    override fun isForViewType(items: List<SeasonItem>, position: Int): Boolean {
        return items[position] is SeasonItem.Content
    }

    override fun onBindViewHolder(
        items: List<SeasonItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as SeasonViewHolder
        viewHolder.bind(((items[position]) as SeasonItem.Content).interval)
    }

    internal class SeasonViewHolder(itemView: View, private val onClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: PriceMapDateInterval) {
            itemView.findViewById<TextView>(R.id.tv_season_item).text =
                PriceMapSeasonsUtil.getCustomSeasonName(data)

            // The listener is replaced on each bind, so a recycled holder does not keep a previous
            // row's handler.
            itemView.findViewById<FrameLayout>(R.id.clickable).setOnClickListener {
                // The position is read at click time rather than captured at bind, so it reflects
                // where the holder currently sits after list changes.
                onClick(this.adapterPosition)
            }
        }
    }
}
