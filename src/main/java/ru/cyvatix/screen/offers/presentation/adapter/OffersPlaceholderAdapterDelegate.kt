/*
 * Shows loading placeholder rows for ProgressOfferListItem entries. Each holder's four shimmer
 * views get the adapter's shared animator once, at creation, so every placeholder animates off the
 * same values. Binding does nothing, because a placeholder shows no data.
 */
package ru.cyvatix.screen.offers.presentation.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_all_offers_placeholder.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

class OffersPlaceholderAdapterDelegate(
    private val shimmerAnimator: ValueAnimator
) : AbsListItemAdapterDelegate<OffersListItem.ProgressOfferListItem, OffersListItem, OffersPlaceholderAdapterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: OffersListItem,
        items: MutableList<OffersListItem>,
        position: Int
    ): Boolean {
        return item is OffersListItem.ProgressOfferListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_all_offers_placeholder, parent, false)).apply {
            // The wiring is done in onCreateViewHolder rather than in bind because the animator
            // never changes for this delegate. A recycled holder therefore keeps it.
            shimmerDateRange.valueAnimator = shimmerAnimator
            shimmerPrice.valueAnimator = shimmerAnimator
            shimmerDates.valueAnimator = shimmerAnimator
            shimmerDirectTitle.valueAnimator = shimmerAnimator
        }
    }

    /**
     * A recycled placeholder needs no reset, so binding is a no-op.
     */
    override fun onBindViewHolder(
        item: OffersListItem.ProgressOfferListItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) = Unit

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView = itemView
    }
}
