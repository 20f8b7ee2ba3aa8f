/*
 * Shows a hotels promo row built on HotelsPromoView. bind stores the item and sets the view up
 * with the item's center coordinates and city name. It also subscribes to the item's loading
 * observable, which drives the view's progress on the main thread. When RecyclerView recycles the
 * row, the delegate calls dispose. That ends the subscription, disposes the view and clears the
 * item.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.HotelsPromoViewModel
import ru.cyvatix.ui.views.HotelsPromoView

import timber.log.Timber

class HotelsPromoDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<HotelsPromoViewModel, ResultItem, HotelsPromoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_result_hotels_promo, parent, false)
    )

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) =
        item is HotelsPromoViewModel

    override fun onBindViewHolder(item: HotelsPromoViewModel, holder: ViewHolder, payloads: MutableList<Any>) =
        holder.bind(item)

    /**
     * Only this delegate's ViewHolder is disposed; other holder types reaching here are ignored.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ViewHolder -> holder.dispose()
        }
    }

    interface Listener {
        fun onHotelsPromoClick(item: HotelsPromoViewModel)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Throws ClassCastException unless the inflated layout root is a HotelsPromoView.
         */
        val view = itemView as HotelsPromoView

        private var disposable: Disposable? = null

        var item: HotelsPromoViewModel? = null

        init {
            // Reads item when the click happens, so after dispose sets it to null a tap does
            // nothing.
            view.onSearchButtonClick {
                item?.let {
                    listener.onHotelsPromoClick(it)
                }
            }
        }

        fun bind(item: HotelsPromoViewModel) {
            // Ends any earlier subscription first, so rebinding a holder without recycling it
            // never leaves two streams updating progress.
            disposable?.dispose()
            this.item = item
            view.setUp(
                item.centerCoordinates,
                item.cityName
            )
            // Errors are only logged; the progress state is left as it was last set.
            disposable = item.loadingObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.showProgress(it) },
                    { Timber.e(it) }
                )
        }

        fun dispose() {
            disposable?.dispose()
            view.dispose()
            item = null
        }
    }
}
