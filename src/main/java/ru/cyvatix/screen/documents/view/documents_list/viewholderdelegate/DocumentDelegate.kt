/*
 * Shows each stored document as a card and reports taps on it through the bus. isForViewType picks
 * DocumentsItem.Document items, onCreateViewHolder inflates the card layout, and onBindViewHolder
 * hands the item to ViewHolder.bind. bind fills the card and attaches a click handler that sends
 * one of two events, depending on the document's type.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.otto_events.DocumentClickedEvent
import ru.cyvatix.otto_events.FakeDocumentClickedEvent
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.ui.views.DocumentCardView

class DocumentDelegate: AbsListItemAdapterDelegate<DocumentsItem.Document, DocumentsItem, DocumentDelegate.ViewHolder>() {
    override fun isForViewType(
        item: DocumentsItem,
        items: List<DocumentsItem>,
        position: Int
    ): Boolean {
        return item is DocumentsItem.Document
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The layout root must be a DocumentCardView; any other root makes this cast throw when
        // the holder is created.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_document, parent, false) as DocumentCardView
        )
    }

    override fun onBindViewHolder(
        item: DocumentsItem.Document,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var documentCardView: DocumentCardView

        init {
            itemView.setTag(R.id.airport_picker_item_type, "ZONE_ITEM_ID")
            documentCardView = itemView as DocumentCardView
        }

        fun bind(document: DocumentsItem.Document) {
            documentCardView.setData(document)

            // A new listener is set on every bind, so a recycled holder reports the document it
            // now shows rather than the one it was first bound to.
            documentCardView.findViewById<FrameLayout>(R.id.content).setOnClickListener(object :
                MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    document.run {
                        // For example, a FAKE_DOCUMENT item posts FakeDocumentClickedEvent with no
                        // id, while an item of any other type posts DocumentClickedEvent carrying
                        // that document's id.
                        if (this.documentType != PersonalInfo.DocumentType.FAKE_DOCUMENT) {

                            BusProvider.getInstance().post(DocumentClickedEvent(document.id))
                        } else {
                            BusProvider.getInstance().post(FakeDocumentClickedEvent())
                        }
                    }
                }
            })
        }
    }

}
