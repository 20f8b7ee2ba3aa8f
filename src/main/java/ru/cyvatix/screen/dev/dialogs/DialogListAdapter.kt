/*
 * Shows a list of strings in the platform's simple_list_item_1 row and reports the tapped row's
 * position through ItemClickListener. The adapter hands its listener to every holder it creates.
 * Binding only copies items[position] into the row's text1 view.
 */
package ru.cyvatix.screen.dev.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class DialogListAdapter(
    val items: List<String>,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<DialogListAdapter.DialogsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogsHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return DialogsHolder(view, itemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DialogsHolder, position: Int) {
        holder.text.text = items[position]
    }

    inner class DialogsHolder(
        val view: View,
        val itemClickListener: ItemClickListener? = null
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder so that binding does no search, and the !! throws
         * at creation if the layout has no text1.
         */
        val text: TextView = view.findViewById<TextView>(android.R.id.text1)!!

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The holder's listener parameter defaults to null, and in that case clicks do
                    // nothing.
                    itemClickListener?.onItemClick(adapterPosition)
                }
            })
        }

    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

}
