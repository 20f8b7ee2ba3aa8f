/*
 * Shows a hotel screen segment with a horizontal list of either full reviews or review highlights,
 * plus loading and error states, and turns user input into Actions on a shared relay. create
 * inflates the layout and then assigns uiActions; onFinishInflate runs during that inflation and
 * wires the buttons, the scroll listener and the snapping. Listeners read uiActions only when an
 * event arrives, so it must be set before the first click or scroll. bindTo hides every state view
 * and then shows the one that matches the model. Item clicks flow from the adapters' view holders
 * into typed relays, which wrap them as Actions and push them into uiActions.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getDrawable

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration.HorizontalRecyclerViewSegment
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.item.review.DetailedReviewsItemView
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration
import com.ixdelia.ui.recycler.nestedrecyclerview.NestedChildRecyclerView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class ReviewsView constructor(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet), ItemView<ReviewsModel>, HorizontalRecyclerViewSegment {

    /**
     * Assigned by create after inflation, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiActions: PublishRelay<Any>
    /**
     * Created once per view and handed to every adapter built in bindTo, so the single
     * subscription made in onFinishInflate serves each new adapter.
     */
    private val reviewsClicksRelay: PublishRelay<HotelReview> = PublishRelay.create()
    private val reviewsHighlightsClicksRelay: PublishRelay<HotelReviewHighlight> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Layout preview skips all wiring because create never runs there and uiActions stays
        // unset.
        if (isInEditMode) {
            return
        }

        findViewById<Button>(R.id.allReviewsBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(Actions.OnShowAllReviews)
            }
        })

        findViewById<TextView>(R.id.button).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(Actions.OnRetryAfterError)
            }
        })

        // Wrapping each item in its own Action subclass lets one untyped uiActions stream tell
        // review clicks and highlight clicks apart.
        reviewsClicksRelay.subscribe { uiActions.accept(Actions.OnReviewClick(it)) }
        reviewsHighlightsClicksRelay.subscribe { uiActions.accept(Actions.OnReviewHighlightClick(it)) }

        // The error view has no model-dependent content, so its texts are set once here rather
        // than in showError.
        findViewById<TextView>(R.id.message).setText(R.string.hl_hotel_reviews_error)
        findViewById<TextView>(R.id.button).setText(R.string.hl_hotel_reviews_error_btn)

        // Kept in a local so the scroll listener below can ask it for the last fully visible
        // position.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).layoutManager = layoutManager
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).setHasFixedSize(true)
        // checkNotNull throws IllegalStateException if the divider drawable cannot be resolved.
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView)!!.addItemDecoration(DividerItemDecoration(RecyclerView.HORIZONTAL, checkNotNull(this.getDrawable(R.drawable.hl_hotel_segment_divider))))
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll callback, so the same position is often reported several
                // times in a row. RecyclerView also calls onScrolled after a layout change. The
                // position is RecyclerView.NO_POSITION (-1) while no card is fully on screen.
                uiActions.accept(Actions.OnReviewsSwipe(layoutManager.findLastCompletelyVisibleItemPosition()))
            }
        })

        // Tablets scroll freely, phones snap one card at a time
        val snapHelper = if (AndroidUtils.isTablet(context)) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView))
        // Applies the base 16dp insets before any outer offset is supplied.
        setHorizontalOffsets(0)
    }

    /**
     * Adds the outer offset to the fixed 16dp base on both sides. For example, on a 2x density
     * screen with offset 24 px, the header margins and the list padding both become 32 + 24 = 56
     * px. The relative start and end values follow the layout direction.
     */
    override fun setHorizontalOffsets(offset: Int) {
        val headerInitialOffset = AndroidUtils.dpToPx(context, INITIAL_HEADER_HORIZONTAL_OFFSET_DP)
        val recyclerViewInitialOffset = AndroidUtils.dpToPx(context, INITIAL_RECYCLER_VIEW_HORIZONTAL_OFFSET_DP)
        val headerOffset = headerInitialOffset + offset
        (findViewById<TextView>(R.id.header).layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = headerOffset
            marginEnd = headerOffset
        }
        val recyclerViewOffset = recyclerViewInitialOffset + offset
        // Uses padding rather than margin, and only the start and end are changed; the current top
        // and bottom padding are passed back unchanged.
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).setPaddingRelative(
            recyclerViewOffset,
            findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).paddingTop,
            recyclerViewOffset,
            findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).paddingBottom
        )
    }

    /**
     * Hiding everything first means a switch such as Loaded to Error leaves no stale list or
     * button on screen.
     */
    override fun bindTo(model: ReviewsModel) {
        hideViews()
        when (model) {
            is ReviewsModel.ReviewsLoaded -> showReviews(model)
            is ReviewsModel.ReviewsHighlightsLoaded -> showReviewsHighlights(model)
            is ReviewsModel.Loading -> showLoading()
            is ReviewsModel.Error -> showError()
        }
    }

    private fun hideViews() {
        findViewById<Button>(R.id.allReviewsBtn).isVisible = false
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).isVisible = false
        findViewById<MaterialProgressBar>(R.id.loadingView).isVisible = false
        findViewById<View>(R.id.errorView).isVisible = false
    }

    private fun showReviews(model: ReviewsModel.ReviewsLoaded) {
        // When the flag is false the button keeps the hidden state set by hideViews.
        if (model.showAllReviewsButton) {
            findViewById<Button>(R.id.allReviewsBtn).isVisible = true
        }
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).isVisible = true
        // A new adapter replaces the old one on every bind, so the items are never diffed or
        // updated in place.
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).adapter = ReviewsAdapter(model.items, reviewsClicksRelay)
    }

    private fun showReviewsHighlights(model: ReviewsModel.ReviewsHighlightsLoaded) {
        if (model.showAllReviewsButton) {
            findViewById<Button>(R.id.allReviewsBtn).isVisible = true
        }
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).isVisible = true
        findViewById<NestedChildRecyclerView>(R.id.reviewsRecyclerView).adapter = HighlightsAdapter(model.items, reviewsHighlightsClicksRelay)
    }

    private fun showLoading() {
        findViewById<MaterialProgressBar>(R.id.loadingView).isVisible = true
    }

    private fun showError() {
        findViewById<View>(R.id.errorView).isVisible = true
    }

    /**
     * Binds each HotelReview to a DetailedReviewsItemView and passes clicks to the relay it was
     * given.
     */
    private class ReviewsAdapter(
        val items: List<HotelReview>,
        val clickRelay: PublishRelay<HotelReview>
    ) : RecyclerView.Adapter<SimpleViewHolder<HotelReview, DetailedReviewsItemView>>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(viewHolder: SimpleViewHolder<HotelReview, DetailedReviewsItemView>, position: Int) {
            viewHolder.bindTo(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<HotelReview, DetailedReviewsItemView> {
            val view = DetailedReviewsItemView.create(parent)
            // A single review spans the full width and keeps the height from its inflated layout.
            // With two or more, every card gets the fixed segment item height instead. For
            // example, three reviews produce three cards of hl_hotel_segment_list_item_height
            // each.
            view.layoutParams = if (itemCount == 1) {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.height)
            } else {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height))
            }
            return SimpleViewHolder(view, clickRelay)
        }
    }

    /**
     * Same structure as ReviewsAdapter, but for highlights shown as SummarizedReviewsItemView
     * cards.
     */
    private class HighlightsAdapter(
        val items: List<HotelReviewHighlight>,
        val clickRelay: PublishRelay<HotelReviewHighlight>
    ) : RecyclerView.Adapter<SimpleViewHolder<HotelReviewHighlight, SummarizedReviewsItemView>>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(viewHolder: SimpleViewHolder<HotelReviewHighlight, SummarizedReviewsItemView>, position: Int) {
            viewHolder.bindTo(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<HotelReviewHighlight, SummarizedReviewsItemView> {
            val view = SummarizedReviewsItemView.create(parent)
            // Same sizing rule as ReviewsAdapter: one item keeps its own height, and several items
            // share the fixed dimension.
            view.layoutParams = if (itemCount == 1) {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.height)
            } else {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height))
            }
            return SimpleViewHolder(view, clickRelay)
        }
    }

    /**
     * Emitted onto uiActions. OnReviewsSwipe carries the last fully visible index, which can be
     * -1.
     */
    sealed class Actions {
        object OnShowAllReviews : Actions()
        object OnRetryAfterError : Actions()
        data class OnReviewClick(val review: HotelReview) : Actions()
        data class OnReviewHighlightClick(val review: HotelReviewHighlight) : Actions()
        data class OnReviewsSwipe(val position: Int) : Actions()
    }

    companion object {

        /**
         * Base start and end inset in dp; setHorizontalOffsets adds the caller's offset on top of
         * it.
         */
        private const val INITIAL_HEADER_HORIZONTAL_OFFSET_DP: Int = 16
        private const val INITIAL_RECYCLER_VIEW_HORIZONTAL_OFFSET_DP: Int = 16

        /**
         * Inflates without attaching, so the caller adds the view to parent. The cast throws
         * ClassCastException if the layout root is not a ReviewsView.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): ReviewsView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_segment_reviews, parent, false) as ReviewsView)
                .apply {
                    this.uiActions = uiActions
                }
    }
}
