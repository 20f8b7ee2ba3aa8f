/*
 * A price filter card that shows a price chart, a range slider and a label, and links them to a
 * presenter through reactive streams. The presenter pushes one of three view models into bindTo.
 * NotInitialized disables the card and dims the shimmer, Initialized enables it and applies one
 * slider range to both seek bar and chart, and PriceRangeLabel updates only the label text. The
 * seek bar works in 0.0..1.0. Drag progress feeds the tracking stream, while values from
 * onRangeSeekBarValuesChanged feed the change stream.
 */
package com.calbelor.ui.screen.filters.price

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpFrameLayout
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.price.PriceFilterViewModel.Initialized
import com.calbelor.ui.screen.filters.price.PriceFilterViewModel.NotInitialized
import com.calbelor.ui.screen.filters.price.PriceFilterViewModel.PriceRangeLabel
import com.calbelor.ui.screen.filters.utils.kotlin.setSelectedRangeDeferred
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar.OnRangeSeekBarChangeListener
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_price.view.*
import kotlin.ranges.ClosedFloatingPointRange

open class PriceFilterView(context: Context, attrs: AttributeSet) :
    MvpFrameLayout<PriceFilterContract.View, PriceFilterPresenter<in PriceFilterContract.View>>(context, attrs),
    PriceFilterContract.View {
    /**
     * Stays false until the first Initialized bind, since NotInitialized sets chart data directly
     * without touching it.
     */
    private var animationsEnabled = false
    /**
     * Carries the values reported by the seek bar's values-changed callback.
     */
    private val priceRangeChangesStream = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    /**
     * Carries ordered ranges reported continuously while a thumb is dragged.
     */
    private val priceRangeChangesTrackingStream = PublishRelay.create<ClosedFloatingPointRange<Double>>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        initPriceSeekBar()
    }

    public override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Checking ACTION_DOWN shows one toast per gesture rather than one per move event; the
        // result of super is returned unchanged, so this check does not consume touches.
        if (!isEnabled && ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    public override fun createPresenter(): PriceFilterPresenter<in PriceFilterContract.View> {
        val applicationComponent = ApplicationComponent.get()
        val profileComponent = CoreProfileComponent.get()
        val utilsComponent = CoreUtilsComponent.get()
        // Dependencies come from six components and are combined into one PriceFilterDependencies
        // before the presenter is built.
        return DaggerPriceFilterComponent.factory()
            .create(
                DaggerPriceFilterDependenciesComponent.factory().create(
                    applicationComponent,
                    profileComponent,
                    utilsComponent,
                    CoreFiltersComponent.get(),
                    CalbelorSdkComponent.get(),
                    CoreSearchComponent.get()
                ) as PriceFilterDependencies
            ).presenter()
    }

    override fun bindTo(viewModel: PriceFilterViewModel) = when (viewModel) {
        is NotInitialized -> bindToNotInitialized(viewModel)
        is Initialized -> bindToInitialized(viewModel)
        is PriceRangeLabel -> bindToPriceRangeLabel(viewModel)
    }

    private fun bindToNotInitialized(viewModel: NotInitialized) {
        priceRangeView.text = viewModel.priceRangeFormatted
        priceRangeView.isChecked = false
        priceSeekBar.isEnabled = false
        priceChartView.setData(viewModel.chartPoints)
        // A zero-width selection leaves no part of the chart highlighted while data is
        // unavailable.
        priceChartView.setSelection(0.0..0.0)
        priceChartView.isEnabled = false
        shimmerLayout.isActive = viewModel.isLoading
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
        // Disabling the frame itself is what makes onInterceptTouchEvent show the toast on touch.
        isEnabled = false
    }

    private fun bindToInitialized(viewModel: Initialized) {
        priceRangeView.text = viewModel.priceRangeFormatted
        priceRangeView.isChecked = viewModel.isEnabled
        priceSeekBar.setSelectedRangeDeferred(viewModel.sliderRange)
        priceSeekBar.isEnabled = true
        bindChartPoints(viewModel.chartPoints)
        // The chart selection gets the same range as the seek bar, so both show one selection.
        priceChartView.setSelection(viewModel.sliderRange)
        priceChartView.isEnabled = true
        shimmerLayout.isActive = false
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
        isEnabled = true
    }

    private fun bindToPriceRangeLabel(viewModel: PriceRangeLabel) {
        priceRangeView.text = viewModel.priceRangeFormatted
    }

    // The first set of points is shown without animation, later ones are animated
    private fun bindChartPoints(chartPoints: List<PointF>) {
        if (animationsEnabled) {
            priceChartView.setDataAnimated(chartPoints)
        } else {
            priceChartView.setData(chartPoints)
            animationsEnabled = true
        }
    }

    private fun initPriceSeekBar() {
        // Selections are fractions of the full range, such as 0.25..0.75, not currency amounts.
        priceSeekBar.setRangeValues(0.0, 1.0)
        priceSeekBar.setOnRangeSeekBarChangeListener(object : OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(
                bar: OldRangeSeekBar,
                minValue: Double,
                maxValue: Double
            ) {
                // Unlike the tracking callback, min and max are passed on without reordering.
                priceRangeChangesStream.accept(minValue..maxValue)
            }

            override fun onRangeSeekBarTracking(
                rangeSeekBar: OldRangeSeekBar,
                selectedMinValue: Double,
                selectedMaxValue: Double
            ) {
                // Dragging one thumb past the other can give min 0.7 and max 0.3, and this yields
                // 0.3..0.7. Without the reordering, 0.7..0.3 would be an empty Kotlin range.
                val range = selectedMinValue.coerceAtMost(selectedMaxValue)..selectedMinValue.coerceAtLeast(selectedMaxValue)
                priceChartView.setSelection(range)
                priceRangeChangesTrackingStream.accept(range)
            }

            override fun onStopTrackingTouch() {}
        })
    }

    override fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = priceRangeChangesStream

    override fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>> = priceRangeChangesTrackingStream

    /**
     * Label clicks reach the presenter, which can use them, for example, to toggle the filter.
     */
    override fun priceLabelClicks(): Observable<Unit> = priceRangeView.observeClicks()

    companion object {
        // The layout is inflated with attachToRoot false, so the caller adds the view to parent.
        // The given animator drives this card's shimmer.
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_item_filter_price, parent, false) as PriceFilterView

            view.shimmerLayout.valueAnimator = shimmerAnimator
            return view
        }
    }
}
