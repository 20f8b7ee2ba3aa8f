/*
 * Shows a list of document types, one row per type, with each row's label taken from the type's
 * string resource. It reports a tapped type through the supplied callback. The click listener is
 * attached once per holder when the holder is created, so it looks up the holder's current adapter
 * position at click time instead of keeping the item it was first bound to.
 */
package ru.cyvatix.screen.documents.documentTypePicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.PersonalInfo.DocumentType

class DocumentTypeAdapter(
    private val documentTypes: List<DocumentType>,
    private val onItemClick: (DocumentType) -> Unit
) : RecyclerView.Adapter<DocumentTypeAdapter.ViewHolder>() {

    override fun getItemCount(): Int = documentTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_document_type, parent, false)
            .let(::ViewHolder)
            .apply {
                itemView.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        val position = adapterPosition
                        // A holder that is being removed or is not yet laid out reports
                        // NO_POSITION. The click is then ignored instead of indexing the list with
                        // it.
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClick(documentTypes[position])
                        }
                    }
                })
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(documentTypes[position])

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        fun bind(
            documentType: DocumentType
        ) {
            containerView.findViewById<TextView>(R.id.textView).setText(PersonalInfo.getDocumentStringId(documentType))
        }

    }

}
