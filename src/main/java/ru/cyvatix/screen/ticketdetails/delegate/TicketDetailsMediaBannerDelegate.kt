/*
 * Places an ad media banner inside the ticket-details list and reports its impressions and clicks
 * to the listener. The delegate builds a MediaBannerView with the shared web page loader and
 * pushes it down with an extra top margin. Each bind hands the banner its params, reports an
 * impression and subscribes to clicks. The subscription is kept in the holder's
 * CompositeDisposable, which is cleared before each rebind and on recycle, so clicks from an
 * earlier binding never reach the listener.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.ads.mediabanner.MediaBannerView
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsMediaBannerItem
import ru.cyvatix.utils.AndroidUtils

class TicketDetailsMediaBannerDelegate(
    private val listener: Listener,
    private val webPageLoader: MediaBannerWebPageLoader
) : AbsListItemAdapterDelegate<TicketDetailsMediaBannerItem, TicketDetailsItem, TicketDetailsMediaBannerDelegate.ViewHolder>() {

    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ): Boolean {
        return item is TicketDetailsMediaBannerItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            listener,
            MediaBannerView.create(parent, webPageLoader).apply {
                // Hard cast: creating the holder throws ClassCastException if the banner's layout
                // params aren't margin params.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Adds the extra margin on top of whatever top margin the banner already has,
                // rather than replacing it.
                params.topMargin += AndroidUtils.convertDPtoPixels(
                    context, EXTRA_TOP_MARGIN_DP
                )
                // Reassigning the params makes the view pick up the changed margin.
                layoutParams = params
            }
        )
    }

    override fun onBindViewHolder(
        item: TicketDetailsMediaBannerItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bindTo(item.params)
        // Fires on every bind, including rebinds of the same item.
        listener.onMediaBannerImpression()
    }

    /**
     * Clearing on recycle drops the click subscription of a holder that no longer shows this
     * banner.
     */
    override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.dispose()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(val listener: Listener, private val view: MediaBannerView) :
        RecyclerView.ViewHolder(view) {
        private val disposable = CompositeDisposable()

        fun bindTo(params: MediaBannerParams) {
            // Clear rather than dispose, so the previous subscription is dropped but the container
            // still accepts the next one.
            disposable.clear()
            view.bindTo(params)
            view.observeClicks()
                .subscribeBy(onNext = { listener.onMediaBannerClick() })
                .addTo(disposable)
        }

        fun dispose() {
            disposable.clear()
        }
    }

    interface Listener {
        fun onMediaBannerClick()
        fun onMediaBannerImpression()
    }

    private companion object {
        const val EXTRA_TOP_MARGIN_DP = 12f
    }
}
