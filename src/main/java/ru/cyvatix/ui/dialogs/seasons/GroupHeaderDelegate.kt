/*
 * Renders header rows for season groups in the seasons list. It claims positions holding
 * SeasonItem.Title, inflates the separator layout and fills its text with the custom group name
 * resolved from the group number.
 */
package ru.cyvatix.ui.dialogs.seasons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import ru.cyvatix.base.R

internal class GroupHeaderDelegate : AdapterDelegate<List<SeasonItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.season_item_separator, parent, false)

        return TitleViewHolder(view)
    }

    /**
     * Delegates are matched by item type, so only Title items ever reach this delegate's bind.
     */
    override fun isForViewType(items: List<SeasonItem>, position: Int): Boolean {
        return items[position] is SeasonItem.Title
    }

    override fun onBindViewHolder(
        items: List<SeasonItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds because the manager only binds holders created here, and only for
        // positions that isForViewType accepted.
        val viewHolder = holder as TitleViewHolder
        viewHolder.bind(((items[position])as SeasonItem.Title).group)
    }

    private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(group: Int) {
            itemView.findViewById<TextView>(R.id.tvSeasonHeader).text =
                PriceMapSeasonsUtil.getCustomGroupName(itemView.context, group)
        }
    }
}
