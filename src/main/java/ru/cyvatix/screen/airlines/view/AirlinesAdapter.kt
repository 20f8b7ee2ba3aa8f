/*
 * Shows the airlines as single TextView rows and sends a tapped row's item to the constructor
 * callback. It also gives the fast scroller bubble the first letter of each name. Setting a new
 * list through the airlines setter redraws every row. At click time the view holder reads the list
 * again, so the callback gets the item that is at that position now.
 */
package ru.cyvatix.screen.airlines.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.ui.views.FastScroller

class AirlinesAdapter(
    private val listener: (AirlineViewModel) -> Unit
) : RecyclerView.Adapter<AirlinesAdapter.AirlineViewHolder>(), FastScroller.BubbleTextGetter {

    var airlines: List<AirlineViewModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AirlineViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_airline, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: AirlineViewHolder, position: Int) {
        holder.bind(airlines[position])
    }

    override fun getItemCount() = airlines.size

    override fun getTextToShowInBubble(position: Int): String {
        // The name is uppercased before its first character is taken, so a name starting with
        // lowercase "s" shows "S" in the bubble.
        val name = airlines[position].name.toUpperCase()
        return name[0].toString()
    }

    inner class AirlineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    val position = adapterPosition
                    // adapterPosition is NO_POSITION while the row is being removed or waits for
                    // layout, so such clicks are dropped instead of indexing the list with -1.
                    if (position != RecyclerView.NO_POSITION) {
                        listener(airlines[position])
                    }
                }
            })
        }

        fun bind(airlineInfo: AirlineViewModel) {
            (itemView as TextView).text = airlineInfo.name
        }
    }
}
