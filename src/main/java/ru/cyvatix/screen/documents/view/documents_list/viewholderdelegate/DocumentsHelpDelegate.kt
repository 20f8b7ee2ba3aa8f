/*
 * Places a static help block into the documents list; the delegate matches only DocumentsItem.Help
 * and inflates a fixed layout.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem

class DocumentsHelpDelegate: AbsListItemAdapterDelegate<DocumentsItem.Help, DocumentsItem, RecyclerView.ViewHolder>() {
    override fun isForViewType(
        item: DocumentsItem,
        items: List<DocumentsItem>,
        position: Int
    ): Boolean {
        return item is DocumentsItem.Help
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // An anonymous holder is enough, because nothing in the view is looked up or changed
        // later.
        return object :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_documents_help, parent, false)
            ) {
        }
    }

    /**
     * Binding does nothing; the help layout shows the same content for every Help item.
     */
    override fun onBindViewHolder(
        item: DocumentsItem.Help,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

    }
}
