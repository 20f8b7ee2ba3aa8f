/*
 * Adds the header for the not-authorized state to the documents list. The delegate matches only
 * DocumentsItem.NotAuthorized and inflates the header layout. It does all its setup in the
 * holder's constructor, so binding has nothing left to do.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem

class NotAuthorizedHeaderDelegate :
    AbsListItemAdapterDelegate<DocumentsItem.NotAuthorized, DocumentsItem, NotAuthorizedHeaderDelegate.ViewHolder>() {
    override fun isForViewType(item: DocumentsItem, items: List<DocumentsItem?>, position: Int): Boolean {
        return item is DocumentsItem.NotAuthorized
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_not_authorized_header, parent, false))
    }

    override fun onBindViewHolder(item: DocumentsItem.NotAuthorized, viewHolder: ViewHolder, payloads: List<Any?>) {}
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Runs once per holder and makes the title visible whatever visibility the layout
            // gives it; no later bind resets it.
            itemView.findViewById<TextView>(R.id.tvDocumentsTitle).visibility = View.VISIBLE
        }
    }

}
