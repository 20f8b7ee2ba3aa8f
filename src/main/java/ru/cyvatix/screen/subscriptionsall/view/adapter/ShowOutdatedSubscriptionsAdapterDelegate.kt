/*
 * Shows the single "show outdated" row in the all-subscriptions list and passes a tap on that row
 * to the callback given to the constructor. isForViewType picks this delegate for
 * ShowOutdatedSubscriptionsListItem entries. onCreateViewHolder inflates the row layout. The
 * holder attaches its click listener once, in its init block, so binding never has to touch it.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.ShowOutdatedSubscriptionsListItem

class ShowOutdatedSubscriptionsAdapterDelegate(
    private val removeOutdatedClickListener: () -> Unit
) : AbsListItemAdapterDelegate<ShowOutdatedSubscriptionsListItem, AllSubscriptionsListItem, ShowOutdatedSubscriptionsAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve against it.
        val view = inflater.inflate(R.layout.item_subscription_show_outdated, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: AllSubscriptionsListItem, items: List<AllSubscriptionsListItem>, position: Int): Boolean {
        return item is ShowOutdatedSubscriptionsListItem
    }

    /**
     * The item carries no data to show, so a reused holder needs no update; its click listener
     * stays attached across binds.
     */
    override fun onBindViewHolder(item: ShowOutdatedSubscriptionsListItem, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View = itemView

        init {
            // The listener sits on the R.id.content view rather than on itemView, so only taps
            // inside that view invoke the callback.
            containerView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    removeOutdatedClickListener.invoke()
                }
            })
        }
    }
}
