/*
 * Feeds the documents list by routing each DocumentsItem to one of five view delegates and
 * animating changes between successive lists. Each setItems call diffs the current list against
 * the new one before swapping it in.
 */
package ru.cyvatix.screen.documents.view.documents_list

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.CreateDocumentButtonDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.DocumentDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.DocumentsHelpDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.NotAuthorizedHeaderDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.UserNotRegisteredHeaderDelegate

class DocumentsAdapter: ListDelegationAdapter<List<DocumentsItem>>() {

    init {
        delegatesManager
            .addDelegate(DocumentDelegate())
            .addDelegate(DocumentsHelpDelegate())
            .addDelegate(NotAuthorizedHeaderDelegate())
            .addDelegate(UserNotRegisteredHeaderDelegate())
            .addDelegate(CreateDocumentButtonDelegate())
        // Starting empty means the first setItems diffs from nothing and dispatches only inserts.
        items = emptyList()
    }

    override fun setItems(items: List<DocumentsItem>) {
        // With detectMoves false, a reordered row shows as a removal plus an insertion; items are
        // replaced before dispatch so rebinding reads the new list.
        val diffResult = DiffUtil.calculateDiff(DocumentsDiffUtilCallback(this.items, items), false)
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }
}
