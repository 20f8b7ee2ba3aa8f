/*
 * RecyclerView adapter that shows one row per Locale with its display country name and reports row
 * clicks to the lambda it was built with. Assigning items replaces the whole list and redraws
 * every row. Each holder attaches its click listener once, when it is created. The locale is read
 * at click time from the current adapterPosition rather than from the locale bound to the row.
 */
package ru.cyvatix.screen.regionselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R

class RegionsAdapter(
    private val onLocaleSelected: (Locale) -> Unit
) : RecyclerView.Adapter<RegionsAdapter.ViewHolder>() {

    /**
     * Every assignment triggers a full refresh without diffing, even when the new list is equal to
     * the old one.
     */
    var items: List<Locale> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_region, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LayoutContainer {
        override val containerView: View
            get() = itemView
        inner class ClickListener : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                val position = adapterPosition
                // NO_POSITION means the holder no longer maps to an item, so the click is ignored
                // instead of indexing items.
                if (position != RecyclerView.NO_POSITION) {
                    onLocaleSelected(items[position])
                }
            }
        }

        init {
            itemView.setOnClickListener(ClickListener())
        }

        fun bind(locale: Locale) {
            // capitalize upper-cases only the first character, so display names that begin with a
            // lowercase letter still start with a capital.
            containerView.findViewById<TextView>(R.id.tvRegionName).text = locale.displayCountry.capitalize()
        }
    }
}
