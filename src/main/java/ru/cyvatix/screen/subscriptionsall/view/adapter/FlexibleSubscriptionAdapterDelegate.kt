/*
 * Renders flexible subscription entries in the all-subscriptions list as one delegate of an
 * adapter-delegates adapter. The adapter calls isForViewType to pick the items that belong here,
 * onCreateViewHolder to inflate the row, and onBindViewHolder to fill it. A full bind sets
 * actuality, badge, dates, price and footer status. A bind with a payload runs the shorter update,
 * which refreshes only actuality, price and status. Each holder keeps the last item it was given,
 * and its three click handlers pass that item to the matching constructor callback.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_subscription_flexible.*

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem

/**
 * Each callback receives the item currently bound in the row whose content, remove or update view
 * was clicked.
 */
class FlexibleSubscriptionAdapterDelegate(
    private val flexSubscriptionClickListener: (item: SubscriptionFlexibleListItem) -> Unit,
    private val flexSubscriptionRemoveListener: (item: SubscriptionFlexibleListItem) -> Unit,
    private val flexSubscriptionUpdateListener: (item: SubscriptionFlexibleListItem) -> Unit
) : AbsListItemAdapterDelegate<SubscriptionFlexibleListItem, AllSubscriptionsListItem,
        FlexibleSubscriptionAdapterDelegate.ViewHolder>() {

    /**
     * Only SubscriptionFlexibleListItem rows are claimed here; the item list and position are
     * ignored.
     */
    override fun isForViewType(item: AllSubscriptionsListItem, items: List<AllSubscriptionsListItem>, position: Int): Boolean = item is SubscriptionFlexibleListItem

    /**
     * The view is inflated without attaching it to parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.item_subscription_flexible,
            parent,
            false
        )
    )

    override fun onBindViewHolder(item: SubscriptionFlexibleListItem, holder: ViewHolder, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, as for a new or recycled row. A non-empty list
        // comes from a partial change notification.
        if (payloads.isEmpty()) {
            holder.bind(item)
        } else {
            // Only the first payload is read, and it must be a SubscriptionFlexibleListItem or the
            // cast throws ClassCastException.
            holder.update(payloads[0] as SubscriptionFlexibleListItem)
        }
    }

    /**
     * The holder is inner so its click handlers can reach the delegate's three listeners.
     */
    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * The click handlers read this when a click happens, so bind or update must set it before
         * any click. Each later call replaces it, so a click reports the newest item.
         */
        lateinit var item: SubscriptionFlexibleListItem

        /**
         * Listeners are attached once per holder, not on every bind. They stay correct after
         * recycling because they read item instead of capturing it.
         */
        init {
            content.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    flexSubscriptionClickListener(item)
                }
            })

            btnRemove.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    flexSubscriptionRemoveListener(item)
                }
            })

            btnUpdate.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    flexSubscriptionUpdateListener(item)
                }
            })
        }

        fun bind(item: SubscriptionFlexibleListItem) {
            this.item = item

            // Bind and update pass the same five views to setupActuality, so both paths show the
            // item's isActual state the same way.
            SubscriptionsViewUtils.setupActuality(listOf(priceProgress, subscriptionPrice, directionPriceDiff, subscriptionDates, bottomDivider), item.isActual)

            subscriptionBadge.backgroundTintList = ContextCompat.getColorStateList(subscriptionBadge.context, R.color.green_56C710)
            subscriptionBadge.text = subscriptionBadge.context.getString(R.string.subscription_badge_flexible)

            SubscriptionsViewUtils.setupDatesFlex(subscriptionDates, item.flexibleDbModel)

            with(item.flexibleDbModel) {
                // Price is set up for exactly one passenger, using the model's price and
                // priceDelta together with the item's status.
                SubscriptionsViewUtils.setupPrice(
                    priceTextView = subscriptionPrice,
                    priceUnknownTextView = subscriptionPriceUnknown,
                    priceDiffView = directionPriceDiff,
                    price = price,
                    priceDelta = priceDelta,
                    passengersCount = 1,
                    progress = priceProgress,
                    status = item.status
                )
            }

            subscriptionFooter.setStatus(item.status)
        }

        /**
         * Badge and dates are left as bind set them, so this path suits only changes that keep
         * those values.
         */
        fun update(item: SubscriptionFlexibleListItem) {
            this.item = item

            SubscriptionsViewUtils.setupActuality(listOf(priceProgress, subscriptionPrice, directionPriceDiff, subscriptionDates, bottomDivider), item.isActual)

            with(item.flexibleDbModel) {
                SubscriptionsViewUtils.setupPrice(
                    priceTextView = subscriptionPrice,
                    priceUnknownTextView = subscriptionPriceUnknown,
                    priceDiffView = directionPriceDiff,
                    price = price,
                    priceDelta = priceDelta,
                    passengersCount = 1,
                    progress = priceProgress,
                    status = item.status
                )
            }

            subscriptionFooter.setStatus(item.status)
        }
    }
}
