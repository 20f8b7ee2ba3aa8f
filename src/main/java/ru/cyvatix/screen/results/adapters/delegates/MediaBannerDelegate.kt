/*
 * Renders media banner rows in the results list and reports their impressions and clicks to a
 * listener. The delegate claims banner items, builds each holder around a banner view made with
 * the shared web page loader, and on every bind pushes the params into the view and subscribes to
 * its clicks. Click subscriptions live in the holder's CompositeDisposable, which is cleared
 * before each new bind and when the row is recycled, so a reused view never forwards clicks from
 * an earlier binding.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.ads.mediabanner.MediaBannerView
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.cyvatix.screen.results.viewmodel.ResultItem

class MediaBannerDelegate(
    private val listener: Listener,
    private val webPageLoader: MediaBannerWebPageLoader
) : AbsListItemAdapterDelegate<ResultItem.MediaBannerViewModel, ResultItem, MediaBannerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(listener, MediaBannerView.Factory.create(parent, webPageLoader))

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is ResultItem.MediaBannerViewModel

    override fun onBindViewHolder(
        item: ResultItem.MediaBannerViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bindTo(item.params)
        // The impression is reported on every bind, so binding the same item again, for example
        // after scrolling back to it, reports it again.
        listener.onMediaBannerImpression()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only this delegate's own holders are disposed; super still runs so the base recycle
        // handling is kept.
        if (holder is ViewHolder) {
            holder.dispose()
        }
        super.onViewRecycled(holder)
    }

    class ViewHolder(
        private val listener: Listener,
        private val view: MediaBannerView
    ) : RecyclerView.ViewHolder(view) {

        private val disposable = CompositeDisposable()

        fun bindTo(params: MediaBannerParams) {
            // clear() rather than dispose() drops the previous bind's subscription but keeps the
            // container usable for the one added below.
            disposable.clear()
            view.bindTo(params)
            view.observeClicks()
                .subscribeBy(
                    onNext = {
                        listener.onMediaBannerClick()
                    }
                )
                .addTo(disposable)
        }

        fun dispose() {
            disposable.clear()
        }
    }

    interface Listener {

        fun onMediaBannerImpression()

        fun onMediaBannerClick()
    }
}
