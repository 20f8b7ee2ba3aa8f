/*
 * Shows the detailed hotel reviews as a list built from a delegate-based adapter. The presenter
 * pushes view models through bindTo, which diffs them into the adapter. Actions from the list
 * items flow back through a shared relay that is exposed as screenActions. After the list is
 * measured, wide screens get side padding. The DI component is kept in a snapshot, and the
 * fragment must come from create or a restored snapshot before createPresenter reads it.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.item.DetailedReviewsAdapterDelegates
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class DetailedReviewsFragment :
    BaseMvpFragment<DetailedReviewsView, DetailedReviewsPresenter, DetailedReviewsFragment.DetailedReviewsSnapshot>(),
    DetailedReviewsView {

    override fun getLayoutId(): Int {
        return R.layout.hl_fragment_reviews_detailed
    }

    /**
     * This is assigned only by create or restoreStateFromSnapshot. If createPresenter runs before
     * either, reading it throws for an uninitialized lateinit.
     */
    private lateinit var component: DetailedReviewsComponent
    /**
     * The same relay is given to the item delegates, so their actions reach whoever subscribes
     * through screenActions.
     */
    private val screenActionsStream = PublishRelay.create<DetailedReviewsModel.ScreenAction>()
    private val reviewsAdapter = ItemsAdapter(screenActionsStream)

    override fun bindTo(model: DetailedReviewsModel.ViewModel) {
        reviewsAdapter.updateItems(model.items)
        // The list jumps to initialPosition only when hasInitialSnapshot() is false. Otherwise the
        // current scroll position is left as it is.
        if (!hasInitialSnapshot()) {
            requireView()
                .findViewById<RecyclerView>(R.id.detailedReviewsList)
                .scrollToPosition(model.initialPosition)
        }
    }

    override fun screenActions(): Observable<DetailedReviewsModel.ScreenAction> {
        return screenActionsStream
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.detailedReviewsList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.detailedReviewsList).adapter = reviewsAdapter
        // Width is read only after measurement, because before layout the RecyclerView reports 0.
        // The subscription is disposed through keepUntilDestroy.
        keepUntilDestroy(requireView().findViewById<RecyclerView>(R.id.detailedReviewsList).afterMeasured().subscribeBy(
            onError = Timber::w,
            onComplete = { limitContentWidth(requireView().findViewById(R.id.detailedReviewsList)) }
        ))
    }

    /**
     * This centres content in a column of the dimen width. For example, a width of 1600 with a
     * content width of 1000 gives 300 px of start and end padding. Lists no wider than the content
     * width keep their padding.
     */
    private fun limitContentWidth(recyclerView: RecyclerView) {
        val contentWidth = resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)
        if (recyclerView.width > contentWidth) {
            val paddingHorizontal = (recyclerView.width - contentWidth) / 2
            recyclerView.setPaddingRelative(
                paddingHorizontal,
                recyclerView.paddingTop,
                paddingHorizontal,
                recyclerView.paddingBottom
            )
        }
    }

    override fun createPresenter(): DetailedReviewsPresenter {
        return component.presenter()
    }

    override fun restoreStateFromSnapshot(snapshot: DetailedReviewsSnapshot) {
        component = snapshot.component
    }

    override fun takeSnapshot(): DetailedReviewsSnapshot {
        return DetailedReviewsSnapshot(component)
    }

    private class ItemsAdapter(
        screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
    ) : ListDelegationAdapter<List<Any?>>() {

        /**
         * The adapter starts with an empty list, so the first updateItems diffs against nothing
         * and dispatches inserts.
         */
        init {
            delegatesManager.addDelegate(DetailedReviewsAdapterDelegates.HeaderDelegate())
            delegatesManager.addDelegate(DetailedReviewsAdapterDelegates.GateSelectorDelegate(screenActions))
            delegatesManager.addDelegate(DetailedReviewsAdapterDelegates.ItemDelegate(screenActions))
            delegatesManager.addDelegate(DetailedReviewsAdapterDelegates.TrustedGateDelegate())
            delegatesManager.addDelegate(DetailedReviewsAdapterDelegates.FooterDelegate(screenActions))

            items = listOf()
            setHasStableIds(true)
        }

        /**
         * Stable ids come from hashCode, so equal items share an id. A null list or null element
         * gives 0.
         */
        override fun getItemId(position: Int): Long {
            return items?.get(position)?.hashCode()?.toLong() ?: 0L
        }

        fun updateItems(newItems: List<DetailedReviewsModel.ViewModel.Item>) {
            // The old list is captured before it is replaced, so the diff callback compares the
            // previous items against the new ones.
            val oldItems = items
            items = newItems

            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newItems.size
                // Both checks use equals, so a changed item is reported as a removal plus an
                // insertion rather than as an in-place change.
                override fun areItemsTheSame(oldPos: Int, newPos: Int) = oldItems[oldPos] == newItems[newPos]
                override fun areContentsTheSame(oldPos: Int, newPos: Int) = oldItems[oldPos] == newItems[newPos]
            }).dispatchUpdatesTo(this)
        }
    }

    /**
     * This holds the component across fragment recreation so that restoreStateFromSnapshot can
     * reassign it.
     */
    class DetailedReviewsSnapshot(val component: DetailedReviewsComponent)

    companion object {
        /**
         * The component is set directly on the new instance, so createPresenter can use it.
         */
        fun create(component: DetailedReviewsComponent): DetailedReviewsFragment {
            return DetailedReviewsFragment().apply {
                this.component = component
            }
        }
    }
}
