/*
 * Shows one horizontal hotel suggestions segment in one of three states: the list, a loading view
 * or an error view with a retry button. bindTo hides all three, then reveals the one that matches
 * the model, so only one is ever visible. onFinishInflate builds the adapter, the snap helper and
 * the retry listener, and showSuggestions relies on both. User actions go out through the
 * uiActions relay, which create() swaps in after inflation.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getDrawable
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.utils.kotlin.snapToPosition
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration
import kotlinx.android.synthetic.main.hl_hotel_segment_suggestions.view.*

class SuggestionsView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet),
    HotelScreenOffsetDecoration.HorizontalRecyclerViewSegment,
    ItemView<SuggestionsModel>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    // Replaced by create(). The retry listener reads this property when clicked, so it sends to
    // whichever relay was assigned last.
    var uiActions: PublishRelay<Any> = PublishRelay.create()
    private lateinit var adapter: SimpleHotelListAdapter
    private lateinit var snapHelper: SnapHelper

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout preview, setup stops here and the lateinit fields stay unset.
        if (isInEditMode) return
        adapter = object : SimpleHotelListAdapter() {
            override fun createHotelItemDelegate() =
                object : HotelListItemDelegate(uiActions) {
                    override fun createView(parent: ViewGroup): HotelListItemView {
                        return HotelListItemView
                            .create(parent, uiActions, if (itemCount == 1) null else resources.getDimension(R.dimen.hl_hotel_segment_list_item_width).toInt())
                            .apply {
                                // A single card stretches to the full width and keeps the height
                                // set by create. With several cards, each takes the fixed segment
                                // height.
                                layoutParams = if (itemCount == 1) {
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height)
                                } else {
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height))
                                }
                            }
                    }
                }
        }
        suggestionsRecyclerView.run {
            // With no item animator, rebinding swaps items without animating them.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(RecyclerView.HORIZONTAL, checkNotNull(getDrawable(R.drawable.hl_hotel_segment_divider))))
            // LinearSnapHelper can fling across several cards before it settles, which suits wider
            // tablet screens. PagerSnapHelper moves at most one card per fling.
            snapHelper = if (AndroidUtils.isTablet(context)) {
                LinearSnapHelper()
            } else {
                PagerSnapHelper()
            }
            snapHelper.attachToRecyclerView(this)
        }
        suggestionsRecyclerView.adapter = adapter
        // Applies the base 16dp insets until the host supplies its own offset.
        setHorizontalOffsets(0)
        button.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                uiActions.accept(SuggestionsView.Actions.OnRetryAfterError)
            }
        })
        message.setText(R.string.hl_hotel_suggestions_error)
        button.setText(R.string.hl_dialog_repeat)
    }

    // The header margins and the list padding both start from 16dp and grow by the same offset.
    // For offset 8 on a screen where 16dp is 32px, each side gets 40px. Padding, rather than
    // margin, lets cards scroll under the inset.
    override fun setHorizontalOffsets(offset: Int) {
        val initialHeaderHorizontalOffsetPx = AndroidUtils.dpToPx(context, INITIAL_HEADER_HORIZONTAL_OFFSET_DP)
        val initialRecyclerViewHorizontalOffsetPx = AndroidUtils.dpToPx(context, INITIAL_RECYCLER_VIEW_HORIZONTAL_OFFSET_DP)
        val headerParams = header.layoutParams as MarginLayoutParams
        headerParams.marginStart = initialHeaderHorizontalOffsetPx + offset
        headerParams.marginEnd = initialHeaderHorizontalOffsetPx + offset
        suggestionsRecyclerView.setPaddingRelative(
            initialRecyclerViewHorizontalOffsetPx + offset,
            suggestionsRecyclerView.paddingTop,
            initialRecyclerViewHorizontalOffsetPx + offset,
            suggestionsRecyclerView.paddingBottom
        )
    }

    override fun bindTo(model: SuggestionsModel) {
        // Clearing all three views first keeps an earlier state from staying on screen.
        hideViews()
        when (model) {
            is SuggestionsModel.SuggestionsLoaded -> showSuggestions(model)
            is SuggestionsModel.Loading -> showLoading()
            is SuggestionsModel.Error -> showError()
        }
    }

    private fun showSuggestions(suggestionsModel: SuggestionsModel.SuggestionsLoaded) {
        suggestionsRecyclerView.isVisible = true
        adapter.bindTo(suggestionsModel.items)

        // Scroll to the last opened hotel unless it is already the first item
        val positionToBeginWith = suggestionsModel.items
            .indexOfFirst { it.hotel.hotel.id == suggestionsModel.lastOpenedHotel }
            .takeIf { it > 0 }

        if (positionToBeginWith != null) {
            // The same snapHelper that is attached to the list is passed, so the jump lands where
            // a fling would.
            suggestionsRecyclerView.snapToPosition(
                position = positionToBeginWith,
                snapHelper = snapHelper
            )
        }
    }

    private fun showLoading() {
        loadingView.isVisible = true
    }

    private fun showError() {
        errorView.isVisible = true
    }

    private fun hideViews() {
        suggestionsRecyclerView.isVisible = false
        loadingView.isVisible = false
        errorView.isVisible = false
    }

    companion object {

        private const val INITIAL_HEADER_HORIZONTAL_OFFSET_DP = 16
        private const val INITIAL_RECYCLER_VIEW_HORIZONTAL_OFFSET_DP = 16

        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): SuggestionsView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be a SuggestionsView, or this cast throws. With attachToRoot
            // false, the parent adds the view itself.
            return (inflater.inflate(R.layout.hl_hotel_segment_suggestions, parent, false) as SuggestionsView)
                .apply { this.uiActions = uiActions }
        }
    }

    sealed class Actions {

        /**
         * Sent when the retry button in the error view is clicked.
         */
        object OnRetryAfterError : Actions()
    }
}
