/*
 * Renders the create-document entry of the documents list as a button, and turns a tap on it into
 * a bus event. The delegate claims only DocumentsItem.CreateDocument items, inflates a fixed
 * layout and binds nothing, because the item carries no data to show. The click listener is
 * attached once, when each holder is made, so recycled holders keep it and every tap on any
 * instance posts the same NewDocumentCreateEvent.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.screen.documents.view.DocumentsItem

class CreateDocumentButtonDelegate : AbsListItemAdapterDelegate<DocumentsItem.CreateDocument, DocumentsItem, CreateDocumentButtonDelegate.ViewHolder>() {
    override fun isForViewType(item: DocumentsItem, items: MutableList<DocumentsItem>, position: Int): Boolean {
        return item is DocumentsItem.CreateDocument
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_create_document_button, parent, false))
    }

    /**
     * Nothing to bind: the view looks the same for every CreateDocument item.
     */
    override fun onBindViewHolder(item: DocumentsItem.CreateDocument, viewHolder: ViewHolder, payloads: MutableList<Any>) {}
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(SafeClickListener())
        }
    }

}

/**
 * A tap on the button asks the documents screen (DocumentsPresenter) to open a new document.
 */
private class SafeClickListener : MonkeySafeClickListener() {
    override fun onSafeClick(v: View) {
        BusProvider.getInstance().post(NewDocumentCreateEvent())
    }
}
