/*
 * Distance filter row that renders one of three view-model states and exposes user input as
 * observables for its presenter. Inflation through create() runs onFinishInflate, which hooks the
 * seek bar listener, and then assigns the Dagger component that createPresenter reads. Slider
 * moves are pushed into two relays, one for settled values and one for live tracking. The enabled
 * state set by each bind also decides whether a touch shows an error toast.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpLinearLayout
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.TintedTextView
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_distance.view.*

class DistanceFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<DistanceFilterContract.View, DistanceFilterPresenter>(context, attrs),
    DistanceFilterContract.View {

    private lateinit var component: DistanceFilterComponent
    // Applied to the seek bar, label and map button containers to dim them while the filter has no
    // data.
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    // Receives the settled maximum after a drag; the tracking relay gets every intermediate
    // maximum.
    private val distanceChangesStream = PublishRelay.create<Double>()
    private val distanceTrackingChangesStream = PublishRelay.create<Double>()

    // Needs component, which is only assigned in create(), so the view must be built through that
    // factory.
    override fun createPresenter() = component.presenter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        initDistanceSeekBar()
    }

    // Only shows a toast when a disabled row is touched; the event is still passed on and not
    // consumed.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled && ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: DistanceFilterViewModel) {
        when (viewModel) {
            is DistanceFilterViewModel.NotInitialized -> bindToNotInitialized(viewModel)
            is DistanceFilterViewModel.Initialized -> bindToInitialized(viewModel)
            is DistanceFilterViewModel.DistanceLabel -> bindDistanceLabel(viewModel)
        }
    }

    private fun bindToInitialized(viewModel: DistanceFilterViewModel.Initialized) {
        distanceSeekBar.isEnabled = true
        // Range is set before the selected value because the seek bar's conversion depends on
        // bounds set here.
        distanceSeekBar.setRangeValues(
            viewModel.sliderRange.start.toDouble(),
            viewModel.sliderRange.endInclusive.toDouble()
        )
        distanceSeekBar.selectedMaxValue = viewModel.sliderValue
        seekBarContainer.alpha = initializedAlpha

        distanceLabelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
        // The checked state follows the view model, unlike the not-initialized state, which always
        // unchecks.
        distanceLabelView.isChecked = viewModel.isEnabled

        targetView.isEnabled = true
        targetView.text = viewModel.targetTitle
        targetView.compoundDrawablesTint = getColor(R.color.hl_accent)

        labelContainer.alpha = initializedAlpha

        selectOnMapButtonContainer.isEnabled = true
        selectOnMapButtonContainer.alpha = initializedAlpha
        // Re-enables the row so later touches no longer trigger the error toast.
        isEnabled = true
    }

    // Leaves the seek bar's range and value as they were, only disabling and dimming the controls.
    private fun bindToNotInitialized(viewModel: DistanceFilterViewModel.NotInitialized) {
        distanceSeekBar.isEnabled = false
        seekBarContainer.alpha = notInitializedAlpha
        distanceLabelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
        distanceLabelView.isChecked = false

        targetView.isEnabled = false
        targetView.text = viewModel.targetTitle

        targetView.compoundDrawablesTint = getColor(R.color.hl_text_secondary)
        labelContainer.alpha = notInitializedAlpha

        selectOnMapButtonContainer.isEnabled = false
        selectOnMapButtonContainer.alpha = notInitializedAlpha
        isEnabled = false
    }

    // Updates the label text alone, leaving enablement, alpha and slider position untouched.
    private fun bindDistanceLabel(viewModel: DistanceFilterViewModel.DistanceLabel) {
        distanceLabelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
    }

    private fun initDistanceSeekBar() {
        // Only the maximum is forwarded; the minimum thumb's value is ignored in both callbacks.
        distanceSeekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                distanceChangesStream.accept(maxValue)
            }

            override fun onRangeSeekBarTracking(
                rangeSeekBar: OldRangeSeekBar,
                selectedMinValue: Double,
                selectedMaxValue: Double
            ) {
                distanceTrackingChangesStream.accept(selectedMaxValue)
            }

            // End of a touch emits nothing extra; the settled value arrives through
            // onRangeSeekBarValuesChanged.
            override fun onStopTrackingTouch() = Unit
        })
    }

    override fun targetClicks(): Observable<Unit> = targetView.singleClicks()

    override fun distanceChanges(): Observable<Double> = distanceChangesStream

    override fun distanceTrackingChanges(): Observable<Double> = distanceTrackingChangesStream

    override fun distanceLabelClicks(): Observable<Unit> = distanceLabelView.observeClicks()

    override fun selectOnMapButtonClicks(): Observable<Unit> = selectOnMapButtonContainer.singleClicks()

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): DistanceFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be a DistanceFilterView, otherwise this cast throws; the
            // component is set right after inflation, after onFinishInflate has already run.
            return (inflater.inflate(R.layout.hl_item_filter_distance, parent, false) as DistanceFilterView).apply {
                component = DaggerDistanceFilterComponent.factory().create(filtersComponent)
            }
        }
    }
}
