/*
 * Displays a reviews-count filter with a range slider and a checkable label. It renders states
 * pushed by its presenter and exposes user input as streams. The presenter calls bindTo with one
 * of three view models: NotInitialized greys out and disables the view, FilterModel enables it and
 * positions the slider thumbs, and TrackingModel only rewrites the label text. Slider moves flow
 * out through two relays, one for settled values and one while dragging, and label taps flow out
 * through labelClicks. Build instances with create, which sets the Dagger component that the
 * presenter comes from.
 */
package com.calbelor.ui.screen.filters.reviewscount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.format
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_reviews_count.view.*
import kotlin.ranges.ClosedFloatingPointRange

class ReviewsCountFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<ReviewsCountFilterContract.View, ReviewsCountFilterPresenter>(context, attrs),
    ReviewsCountFilterContract.View {

    /**
     * Set by create right after inflation, and read by createPresenter, so a view inflated any
     * other way throws when its presenter is requested.
     */
    private lateinit var component: ReviewsCountFilterComponent

    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    /**
     * PublishRelays never terminate and keep no values, so slider values emitted before the
     * presenter subscribes are lost. The first relay carries values from the change callback, the
     * second from the tracking callback.
     */
    private val sliderRangeChanges: PublishRelay<ClosedFloatingPointRange<Double>> = PublishRelay.create()
    private val sliderRangeChangesTracking: PublishRelay<ClosedFloatingPointRange<Double>> = PublishRelay.create()

    override fun createPresenter(): ReviewsCountFilterPresenter {
        return component.presenter()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initReviewsCountSeekBar()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A disabled view still receives the down event here and shows a toast. The result of
        // super is returned, so this check does not consume the gesture.
        if (!isEnabled && ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: ReviewsCountFilterViewModel) {
        when (viewModel) {
            is ReviewsCountFilterViewModel.NotInitialized -> bindToNotInitialized(viewModel)
            is ReviewsCountFilterViewModel.FilterModel -> bindToFilterModel(viewModel)
            is ReviewsCountFilterViewModel.TrackingModel -> bindToTrackingModel(viewModel)
        }
    }

    private fun bindToNotInitialized(viewModel: ReviewsCountFilterViewModel.NotInitialized) {
        seekBar.isEnabled = false
        seekBarContainer.alpha = notInitializedAlpha
        titleView.alpha = notInitializedAlpha
        labelView.alpha = notInitializedAlpha

        bindToTrackingModel(viewModel.trackingModel)
        // Clearing isEnabled is what makes onInterceptTouchEvent show the toast when the user
        // touches the view.
        isEnabled = false
    }

    private fun bindToFilterModel(viewModel: ReviewsCountFilterViewModel.FilterModel) {
        seekBar.isEnabled = true
        seekBar.setSelectedMinValue(viewModel.sliderRange.start)
        seekBar.setSelectedMaxValue(viewModel.sliderRange.endInclusive)
        seekBarContainer.alpha = initializedAlpha
        titleView.alpha = initializedAlpha
        labelView.alpha = initializedAlpha
        labelView.isChecked = viewModel.isEnabled

        bindToTrackingModel(viewModel.trackingModel)
        isEnabled = true
    }

    private fun bindToTrackingModel(viewModel: ReviewsCountFilterViewModel.TrackingModel) {
        // Puts non-breaking spaces around an en dash between start and end, so the range is never
        // split across lines.
        labelView.text = with(viewModel.reviewsCountRange) {
            "${start.format()}\u00a0\u2013\u00a0${endInclusive.format()}"
        }
    }

    private fun initReviewsCountSeekBar() {
        // The thumbs work on a 0.0–1.0 scale. FilterModel.sliderRange and the ranges pushed to the
        // relays use that same scale, while the label shows integer review counts from
        // TrackingModel.
        seekBar.setRangeValues(0.0, 1.0)
        seekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener {

            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                sliderRangeChanges.accept(minValue..maxValue)
            }

            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, selectedMinValue: Double, selectedMaxValue: Double) {
                sliderRangeChangesTracking.accept(selectedMinValue..selectedMaxValue)
            }

            override fun onStopTrackingTouch() {}
        })
    }

    override fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>> {
        return sliderRangeChanges
    }

    override fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>> {
        return sliderRangeChangesTracking
    }

    override fun labelClicks(): Observable<Unit> {
        return labelView.singleClicks()
    }

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): ReviewsCountFilterView {
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_filter_reviews_count, parent, false) as ReviewsCountFilterView
            view.component = DaggerReviewsCountFilterComponent.factory().create(filtersComponent)
            return view
        }
    }
}
