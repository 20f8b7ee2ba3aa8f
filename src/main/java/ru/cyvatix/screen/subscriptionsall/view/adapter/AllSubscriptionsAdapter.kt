/*
 * Shows a mixed list in a RecyclerView: direction headers, ticket, direction and flexible
 * subscriptions, and a row for outdated subscriptions. Each row kind has its own adapter delegate,
 * registered under a fixed view type. Each delegate gets method references from one of four
 * listener interfaces, so clicks go back to the caller. Lists passed to setItems are diffed in the
 * background using the items' own isSameItem, isSameContent and getPayload. The constructor flag
 * picks which delegate draws direction rows.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

/**
 * The listeners are bound into the delegates once, in init. Every row then calls the instances
 * passed here for the adapter's whole life.
 */
class AllSubscriptionsAdapter(
    private val ticketClickListener: TicketsSubscriptionsClickListener,
    private val directionClickListener: DirectionsSubscriptionsClickLictener,
    private val flexibleClickListener: FlexibleSubscriptionsClickListener,
    private val removeOutdatedClickListener: RemoveOutdatedClickListener,
    private val shouldDisplayDirectionOptions: Boolean
) : AsyncListDifferDelegationAdapter<AllSubscriptionsListItem>(
    object : DiffUtil.ItemCallback<AllSubscriptionsListItem>() {
        /**
         * Decides whether two entries are the same row. A false result makes DiffUtil treat the
         * change as a removal plus an insertion rather than an update or move.
         */
        override fun areItemsTheSame(oldItem: AllSubscriptionsListItem, newItem: AllSubscriptionsListItem): Boolean {
            return oldItem.isSameItem(newItem)
        }

        /**
         * DiffUtil calls this only for pairs that passed areItemsTheSame. A false result makes
         * that row rebind.
         */
        override fun areContentsTheSame(oldItem: AllSubscriptionsListItem, newItem: AllSubscriptionsListItem): Boolean {
            return oldItem.isSameContent(newItem)
        }

        /**
         * A null payload means the changed row is fully rebound. A non-null payload is handed to
         * the delegate's bind call for a partial update.
         */
        override fun getChangePayload(oldItem: AllSubscriptionsListItem, newItem: AllSubscriptionsListItem): Any? {
            return oldItem.getPayload(newItem)
        }
    }
) {

    interface TicketsSubscriptionsClickListener {
        fun onTicketClicked(ticket: SubscriptionsTicket)
        fun onTicketRemoveClicked(ticket: SubscriptionsTicket)
        fun onTicketUpdateClicked(ticket: SubscriptionsTicket)
    }

    interface DirectionsSubscriptionsClickLictener {
        fun onDirectionClicked(direction: SubscriptionsDirection)
        fun onDirectionRemoveClicked(direction: SubscriptionsDirection)
        fun onDirectionUpdateClicked(direction: SubscriptionsDirection)
        fun onDirectionSettingsClicked(direction: SubscriptionsDirection)
    }

    interface FlexibleSubscriptionsClickListener {
        fun onFlexibleClicked(flexibleListItem: SubscriptionFlexibleListItem)
        fun onFlexibleRemoveClicked(flexibleListItem: SubscriptionFlexibleListItem)
        fun onFlexibleUpdateClicked(flexibleListItem: SubscriptionFlexibleListItem)
    }

    interface RemoveOutdatedClickListener {
        fun onRemoveOutdatedClicked()
    }

    // Each delegate is registered under an explicit view type from the companion, so those
    // constants must stay distinct.
    init {
        with(delegatesManager) {
            addDelegate(DIRECTION_HEADER_VIEW_TYPE, SubscriptionDirectionHeaderAdapterDelegate())
            addDelegate(
                TICKET_SUBSCRIPTION_VIEW_TYPE,
                SubscriptionTicketAdapterDelegate(
                    ticketClickListener::onTicketClicked,
                    ticketClickListener::onTicketRemoveClicked,
                    ticketClickListener::onTicketUpdateClicked
                )
            )
            // With the flag false, the legacy delegate is given no settings callback, so
            // onDirectionSettingsClicked is never reached from these rows.
            addDelegate(
                DIRECTION_SUBSCRIPTION_VIEW_TYPE,
                if (shouldDisplayDirectionOptions) {
                    SubscriptionDirectionAdapterDelegate(
                        directionClickListener::onDirectionClicked,
                        directionClickListener::onDirectionRemoveClicked,
                        directionClickListener::onDirectionUpdateClicked,
                        directionClickListener::onDirectionSettingsClicked
                    )
                } else {
                    LegacySubscriptionDirectionAdapterDelegate(
                        directionClickListener::onDirectionClicked,
                        directionClickListener::onDirectionRemoveClicked,
                        directionClickListener::onDirectionUpdateClicked
                    )
                }
            )
            addDelegate(
                FLEXIBLE_SUBSCRIPTION_VIEW_TYPE,
                FlexibleSubscriptionAdapterDelegate(
                    flexibleClickListener::onFlexibleClicked,
                    flexibleClickListener::onFlexibleRemoveClicked,
                    flexibleClickListener::onFlexibleUpdateClicked
                )
            )
            // This row carries only the remove-outdated action and gets no item-specific callback.
            addDelegate(
                SHOW_OUTDATED_VIEW_TYPE,
                ShowOutdatedSubscriptionsAdapterDelegate(
                    removeOutdatedClickListener::onRemoveOutdatedClicked
                )
            )
        }
        // Submits an empty list so the adapter starts with no rows until the caller supplies data
        // through setItems.
        setItems(emptyList())
    }

    // These are only view type keys that route items to delegates. Their values matter solely in
    // being unique among themselves.
    companion object {
        const val DIRECTION_HEADER_VIEW_TYPE = 1
        const val SHOW_OUTDATED_VIEW_TYPE = 2
        const val TICKET_SUBSCRIPTION_VIEW_TYPE = 3
        const val DIRECTION_SUBSCRIPTION_VIEW_TYPE = 4
        const val FLEXIBLE_SUBSCRIPTION_VIEW_TYPE = 5
    }
}
