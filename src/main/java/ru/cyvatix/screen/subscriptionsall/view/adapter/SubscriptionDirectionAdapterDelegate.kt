/*
 * Draws a followed direction row and sends its four taps (row body, remove, update, settings) to
 * the lambdas given at construction. A full bind sets listeners, actuality, badge, dates, price
 * and footer. A partial update repeats all of that except the badge and dates, and takes the new
 * row from the change payload. Price data come from the row's stored direction record. The
 * passenger count comes from that record's parsed search parameters.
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
import kotlinx.android.synthetic.main.item_subscription_direction.*

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection

/**
 * A followed direction with the options footer (update, settings, remove); the adapter uses it
 * when direction options are shown, LegacySubscriptionDirectionAdapterDelegate otherwise.
 */
class SubscriptionDirectionAdapterDelegate(
    private val directionClickListener: (SubscriptionsDirection) -> Unit,
    private val removeDirectionClickListener: (SubscriptionsDirection) -> Unit,
    private val updateDirectionClickListener: (SubscriptionsDirection) -> Unit,
    private val settingsDirectionClickListener: (SubscriptionsDirection) -> Unit
) : AbsListItemAdapterDelegate<SubscriptionsDirection, AllSubscriptionsListItem, SubscriptionDirectionAdapterDelegate.ViewHolder>() {

    /**
     * Accepts every SubscriptionsDirection, whatever its position, and nothing else, so the cast
     * AbsListItemAdapterDelegate makes before onBindViewHolder holds.
     */
    override fun isForViewType(
        item: AllSubscriptionsListItem,
        items: List<AllSubscriptionsListItem>,
        position: Int
    ) = item is SubscriptionsDirection

    override fun onBindViewHolder(
        item: SubscriptionsDirection,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // An empty list means RecyclerView asked for a full bind. When several payloads were
        // merged, only the first one is used.
        if (payloads.isEmpty()) {
            holder.bind(item)
        } else {
            // A partial update carries the changed direction as its first payload
            holder.update(payloads[0] as SubscriptionsDirection)
        }
    }

    /**
     * Inflates against parent without attaching, so the root takes its layout params from the
     * RecyclerView while RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_subscription_direction, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        /**
         * Returning the item view lets the synthetic properties used below (content, btnRemove and
         * the others) be looked up in this row and cached per holder.
         */
        override val containerView: View = itemView

        fun bind(item: SubscriptionsDirection) {
            // Each listener captures this item, so a recycled holder reports the row it was last
            // bound to.
            content.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    directionClickListener.invoke(item)
                }
            })
            btnRemove.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    removeDirectionClickListener.invoke(item)
                }
            })
            btnUpdate.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    updateDirectionClickListener.invoke(item)
                }
            })
            btnSettings.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    settingsDirectionClickListener.invoke(item)
                }
            })

            // The badge and footer are not in this list, so the actuality flag does not touch
            // them.
            SubscriptionsViewUtils.setupActuality(
                listOf(priceProgress, directionPrice, directionPriceDiff, subscriptionDates, bottomDivider),
                item.isActual
            )

            // The badge is the same for every direction row, which is why update() leaves it
            // alone.
            with(subscriptionBadge) {
                backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.purple_B983F1)
                text = context.getString(R.string.subscription_badge_direction)
            }

            // One date per search segment, in segment order. For example, a search with two
            // segments gives two dates, shown with the passenger count.
            val dates = item.directionDbModel.parsedSearchParams.segments.map { it.date }
            SubscriptionsViewUtils.setupDates(
                subscriptionDates,
                dates,
                item.directionDbModel.parsedSearchParams.passengers.passengersCount
            )

            // Reads minPrice and delta from the stored direction record. It hands setupPrice the
            // price views, the unknown-price view, and the same passenger count used for the
            // dates.
            SubscriptionsViewUtils.setupPrice(
                directionPrice,
                subscriptionPriceUnknown,
                directionPriceDiff,
                item.directionDbModel.minPrice,
                item.directionDbModel.delta,
                item.directionDbModel.parsedSearchParams.passengers.passengersCount,
                priceProgress,
                item.status
            )

            // The footer is the only view that takes optionsStatus.
            subscriptionFooter.setStatus(item.status, item.optionsStatus)
        }

        /**
         * Partial rebind: badge and dates are left as set by bind, so only actuality, price and
         * status (and options status) may change between payload updates. Listeners are re-attached so clicks deliver
         * the new item rather than the one captured at full bind.
         */
        fun update(item: SubscriptionsDirection) {
            content.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    directionClickListener.invoke(item)
                }
            })
            btnRemove.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    removeDirectionClickListener.invoke(item)
                }
            })
            btnUpdate.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    updateDirectionClickListener.invoke(item)
                }
            })
            btnSettings.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    settingsDirectionClickListener.invoke(item)
                }
            })

            // Uses the same view list as bind, so a row whose date passes is redrawn for actuality
            // without a full rebind.
            SubscriptionsViewUtils.setupActuality(
                listOf(priceProgress, directionPrice, directionPriceDiff, subscriptionDates, bottomDivider),
                item.isActual
            )

            // Recomputes the price with the same arguments as bind, now read from the payload row.
            SubscriptionsViewUtils.setupPrice(
                directionPrice,
                subscriptionPriceUnknown,
                directionPriceDiff,
                item.directionDbModel.minPrice,
                item.directionDbModel.delta,
                item.directionDbModel.parsedSearchParams.passengers.passengersCount,
                priceProgress,
                item.status
            )
            subscriptionFooter.setStatus(item.status, item.optionsStatus)
        }

    }
}
