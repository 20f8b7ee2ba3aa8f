/*
 * Adds the header shown when the user is not registered. The delegate matches only
 * DocumentsItem.NotRegistered. The description text is filled when the view is created and the
 * login button is hidden when the holder is built, so onBindViewHolder stays empty.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem

class UserNotRegisteredHeaderDelegate :
    AbsListItemAdapterDelegate<DocumentsItem.NotRegistered, DocumentsItem, UserNotRegisteredHeaderDelegate.ViewHolder>() {
    override fun isForViewType(item: DocumentsItem, items: List<DocumentsItem?>, position: Int): Boolean {
        return item is DocumentsItem.NotRegistered
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_profile_user_not_registered_header, parent, false)
        // The description is the profile_fourth_description string with the app's label, read from
        // the package manager, as its argument; it is set only once because it does not depend on
        // the item.
        view.findViewById<TextView>(R.id.tvThirdDescription).text = view.getString(
            R.string.profile_fourth_description,
            with(view.context){
                packageManager.getApplicationLabel(applicationInfo).toString()
            }
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: DocumentsItem.NotRegistered, viewHolder: ViewHolder, payloads: MutableList<Any>) {}
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<Button>(R.id.btnLogin).visibility = View.GONE
        }
    }

}
