/*
 * Binds a filters-list row holding three checkboxes to the stop-over, baggage and payment-type
 * filters carried by a PopularFiltersItem. Each checkbox is shown only when its filter is non-null
 * and its state is AVAILABLE. Filter emissions are observed on the main thread to set the check
 * mark, and taps write back into the filter. Every subscription goes into the holder's
 * CompositeDisposable, which bind replaces and onViewRecycled disposes, so an old item's updates
 * stop reaching reused views.
 */
package ru.cyvatix.screen.filters.ui.popular

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter.State
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_popular_filters.*
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.PaymentTypeFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.PopularFiltersItem
import timber.log.Timber

class PopularFiltersDelegate : AbsListItemAdapterDelegate<PopularFiltersItem, FiltersListItem, PopularFiltersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val view = inflater.inflate(R.layout.view_popular_filters, parent, false) as View
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is PopularFiltersItem
    }

    override fun onBindViewHolder(item: PopularFiltersItem, holder: ViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    /**
     * The cast is safe-checked because the callback receives the base RecyclerView.ViewHolder
     * type.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder constructor(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * This is a var because a disposed CompositeDisposable cannot be reused, so bind swaps in
         * a fresh one.
         */
        private var disposables = CompositeDisposable()

        fun dispose() {
            disposables.dispose()
        }

        fun bind(item: PopularFiltersItem) {
            // The old subscriptions are cleared before the new composite is made, because a
            // disposed composite would immediately dispose anything added to it.
            dispose()
            disposables = CompositeDisposable()
            bindStopOversFilter(item.stopOversFilter)
            bindBaggageFilter(item.baggageFilter)
            bindUzcardPaymentFilter(item.uzcardPaymentFilter)
        }

        private fun bindStopOversFilter(filter: StopOversCountFilter?) {
            // A null filter also fails this check, so it hides the checkbox; the else branch can
            // then treat filter as non-null.
            if (filter?.state != State.AVAILABLE) {
                cbMinimumStopovers.visibility = View.GONE
            } else {
                cbMinimumStopovers.visibility = View.VISIBLE
                // Checked means the range's upper bound equals the initial lower bound. For
                // example, initial start 1 with params ending at 1 is checked, while ending at 3
                // is not.
                filter.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Checked when the upper bound is narrowed down to the minimal stop-overs count
                            cbMinimumStopovers.isChecked =
                                    it.initialParams?.start == it.params?.endInclusive
                        }, Timber::e)
                        .addTo(disposables)

                // A missing initialParams counts as 0, which selects the direct-only label; 2
                // selects the plural string formatted with 2.
                val stopOvers = filter.initialParams?.start ?: 0
                cbMinimumStopovers.text =
                        if (stopOvers == 0) {
                            cbMinimumStopovers.getString(R.string.filters_label_only_direct)
                        } else {
                            cbMinimumStopovers.resources.getQuantityString(R.plurals.results_label_stop_overs_num,
                                    stopOvers, stopOvers)
                        }

                cbMinimumStopovers.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // If the filter is already narrowed to the minimum, the tap resets it;
                        // otherwise it sets the range to (min, min). For example, with a minimum
                        // of 1 and a current range of 1..3, the range becomes 1..1. Nothing
                        // happens when initialParams or its start is null. The checkbox then
                        // follows whatever the filter emits.
                        filter.initialParams?.start?.let { initialStopOvers ->
                            if (filter.params?.endInclusive == initialStopOvers) {
                                filter.reset()
                            } else {
                                filter.params = StopOversCountFilter.Params(initialStopOvers, initialStopOvers)
                            }
                        }
                    }
                })
            }
        }

        private fun bindBaggageFilter(filter: BaggageFilter?) {
            if (filter?.state != State.AVAILABLE) {
                cbOnlyWithBaggage.visibility = View.GONE
            } else {
                cbOnlyWithBaggage.visibility = View.VISIBLE
                filter.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The check mark comes only from the filter's emissions, not from the
                            // tap itself.
                            cbOnlyWithBaggage.isChecked = it.isEnabled
                        }, Timber::e)
                        .addTo(disposables)

                cbOnlyWithBaggage.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // The toggle flips the filter, and the subscription above reflects the new
                        // isEnabled value.
                        filter.toggle()
                    }
                })
            }
        }

        private fun bindUzcardPaymentFilter(filter: PaymentTypeFilter?) {
            if (filter?.state != State.AVAILABLE) {
                cbUzcard.visibility = View.GONE
            } else {
                cbUzcard.visibility = View.VISIBLE
                filter.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // This works like the baggage checkbox, driven by the payment-type
                            // filter's isEnabled value.
                            cbUzcard.isChecked = it.isEnabled
                        }, Timber::e)
                        .addTo(disposables)

                cbUzcard.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        filter.toggle()
                    }
                })
            }
        }
    }
}
