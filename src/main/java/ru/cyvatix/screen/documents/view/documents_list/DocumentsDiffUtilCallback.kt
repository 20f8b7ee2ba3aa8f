/*
 * Tells DiffUtil how two DocumentsItem lists line up: documents match by id, every other row by
 * its class alone, and contents by data or object equality.
 */
package ru.cyvatix.screen.documents.view.documents_list

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.documents.view.DocumentsItem

class DocumentsDiffUtilCallback(
    val oldList: List<DocumentsItem>,
    val newList: List<DocumentsItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // For example, two Help rows match, and a Document with id 3 matches id 3 even after a
        // rename, which areContentsTheSame then reports as changed.
        return if (old::class == new::class) {
            if (old is DocumentsItem.Document && new is DocumentsItem.Document) {
                return old.id == new.id
            }
            true
        } else false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
