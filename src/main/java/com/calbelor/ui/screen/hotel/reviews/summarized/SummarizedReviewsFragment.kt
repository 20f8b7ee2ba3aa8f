/*
 * Shows a hotel's summarized reviews as one vertical list, built from delegates for a header,
 * visitor data and review highlights. The fragment gets its component either through create or
 * from a restored snapshot, and the presenter comes from that component, so the component must be
 * set before createPresenter runs. Each model from the presenter replaces the adapter's items
 * through a diff. Once the list has been measured, its side padding is widened to center the
 * content on wide screens.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.item.header.SummarizedReviewsHeaderDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors.SummarizedReviewsVisitorsDelegate
import com.calbelor.ui.utils.kotlin.afterMeasured

import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class SummarizedReviewsFragment : BaseMvpFragment<SummarizedReviewsView, SummarizedReviewsPresenter, SummarizedReviewsFragment.SummarizedReviewsSnapshot>(), SummarizedReviewsView {

    /**
     * Set by create for a new fragment or by restoreStateFromSnapshot after recreation; reading it
     * before either throws.
     */
    private lateinit var component: SummarizedReviewsComponent
    private val reviewsAdapter = ItemsAdapter()

    override fun getLayoutId() = R.layout.hl_fragment_reviews_summarized

    override fun createPresenter(): SummarizedReviewsPresenter = component.presenter()

    override fun restoreStateFromSnapshot(snapshot: SummarizedReviewsSnapshot) {
        component = snapshot.component
    }

    override fun takeSnapshot(): SummarizedReviewsSnapshot {
        return SummarizedReviewsSnapshot(component)
    }

    override fun bindTo(model: SummarizedReviewsModel) {
        reviewsAdapter.updateItems(model.items)
        // The jump to initialItem happens only when hasInitialSnapshot returns false, so it is
        // skipped for a fragment that came with an initial snapshot.
        if (!hasInitialSnapshot()) {
            val list = requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList)
            list.scrollToPosition(model.initialItem)
        }
    }

    override fun showRatingDataError() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = requireView().findViewById<RecyclerView>(R.id.summarizedReviewsList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = reviewsAdapter
        // The padding depends on the list's real width, so it is applied only after measuring
        // completes. The subscription is kept until destroy, and errors are only logged.
        list.afterMeasured()
            .subscribeBy(
                onError = Timber::w,
                onComplete = {
                    limitContentWidth(
                        list = requireView().findViewById(R.id.summarizedReviewsList)
                    )
                }
            )
            .let { keepUntilDestroy(it) }
    }

    // Centers the list on wide screens by padding both sides equally.
    private fun limitContentWidth(list: RecyclerView) {

        val maxWidth = resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        if (list.width > maxWidth) {
            // A list 1200 px wide with an 800 px limit gets 200 px on each side; a list no wider
            // than the limit keeps its padding.
            val side = (list.width - maxWidth) / 2
            list.setPaddingRelative(side, list.paddingTop, side, list.paddingBottom)
        }
    }

    private class ItemsAdapter :
        ListDelegationAdapter<List<SummarizedReviewsModel.Item>>() {

        init {
            delegatesManager.addDelegate(SummarizedReviewsHeaderDelegate())
            delegatesManager.addDelegate(SummarizedReviewsItemDelegate())
            delegatesManager.addDelegate(SummarizedReviewsVisitorsDelegate())
            setHasStableIds(true)
            items = emptyList()
        }

        override fun getItemId(position: Int): Long {
            // Stable ids come from each item's hashCode, so equal data-class items, and the single
            // Header object, get equal ids.
            return items?.get(position).hashCode().toLong()
        }

        fun updateItems(newItems: List<SummarizedReviewsModel.Item>) {
            val oldItems = items
            // The items are swapped before diffing because the dispatched updates make the adapter
            // read from the new list.
            items = newItems
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size

                override fun getNewListSize() = newItems.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows match only when they are the same instance, so an equal but newly built
                    // item counts as a removal plus an insertion.
                    return oldItems[oldItemPosition] === newItems[newItemPosition]
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItems[oldItemPosition] == newItems[newItemPosition]
                }
            })
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class SummarizedReviewsSnapshot(val component: SummarizedReviewsComponent)

    companion object {
        fun create(component: SummarizedReviewsComponent) = SummarizedReviewsFragment().apply {
            this.component = component
        }
    }
}
