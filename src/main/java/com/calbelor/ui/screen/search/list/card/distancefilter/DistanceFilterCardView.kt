/*
 * Backs a results-list card that holds a distance seek bar: the view is inflated from its layout
 * and gets its presenter from Dagger components built on shared singleton components. The seek bar
 * listener feeds only the upper thumb value into two relays, one for settled changes and one for
 * live dragging, which the presenter reads through the contract methods. The presenter sends back
 * DistanceFilterCardModel values through bindTo, and each one is rendered as a full redraw, a
 * label-only update or a toast.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpCardView
import cyvatix.common.ui.util.getString
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_card_filter_distance_top.view.*

class DistanceFilterCardView(context: Context, attrs: AttributeSet) :
    MvpCardView<DistanceFilterCardContract.View, DistanceFilterCardPresenter>(context, attrs),
    DistanceFilterCardContract.View {

    // PublishRelay keeps no last value, so distances pushed before the presenter subscribes are
    // dropped; relays also never complete or error.
    private val distanceTrackingChanges = PublishRelay.create<Double>()
    private val distanceChanges = PublishRelay.create<Double>()

    companion object {
        fun create(parent: ViewGroup): DistanceFilterCardView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with attachToRoot false so the parent adapter attaches it; the cast holds
            // only while the layout root is this class.
            return inflater.inflate(R.layout.hl_card_filter_distance_top, parent, false) as DistanceFilterCardView
        }
    }

    override fun bindTo(model: ResultsItemModel.DistanceFilter) {
        // Qualified super picks the implementation inherited from DistanceFilterCardContract.View.
        super<DistanceFilterCardContract.View>.bindTo(model)
    }

    override fun bindTo(model: ResultsItemModel.DistanceFilter, payloads: List<Any>) {
        super<DistanceFilterCardContract.View>.bindTo(model, payloads)
    }

    override fun createPresenter(): DistanceFilterCardPresenter {
        // Dependencies come from process-wide components; the presenter component is then built on
        // top of them.
        val dependencies = DaggerDistanceFilterCardDependenciesComponent.factory().create(
            ApplicationComponent.get(),
            CoreProfileComponent.get(),
            CoreUtilsComponent.get(),
            FiltersAnalyticsComponent.get(),
            CoreFiltersComponent.get(),
            SearchAnalyticsComponent.get()
        )
        return DaggerDistanceFilterCardComponent.factory().create(dependencies).presenter()
    }

    override fun distanceChanges(): Observable<Double> {
        return distanceChanges
    }

    override fun distanceTrackingChanges(): Observable<Double> {
        return distanceTrackingChanges
    }

    override fun distanceLabelClicks(): Observable<Unit> {
        // Clicks on the distance label are passed straight through to the presenter.
        return labelView.observeClicks()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set after inflation so the synthetic seekBar reference resolves to the inflated child.
        seekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                // Only the upper thumb is forwarded; the lower value is ignored, so the card acts
                // as an "up to" limit.
                distanceChanges.accept(maxValue)
            }

            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, selectedMinValue: Double, selectedMaxValue: Double) {
                distanceTrackingChanges.accept(selectedMaxValue)
            }

            // Nothing is emitted on release; the values-changed callback covers the settled value.
            override fun onStopTrackingTouch() {}
        })
    }

    override fun bindTo(viewModel: DistanceFilterCardModel) {
        // Used as an expression, the when must cover every model subtype, so adding a subtype
        // forces a branch here.
        return when (viewModel) {
            is DistanceFilterCardModel.FullModel -> bindFullModel(viewModel)
            is DistanceFilterCardModel.TrackingModel -> bindTrackingModel(viewModel)
            is DistanceFilterCardModel.Adjustment -> showAdjustment(viewModel)
        }
    }

    private fun bindFullModel(viewModel: DistanceFilterCardModel.FullModel) {
        // The range is set before the selected value so the thumb is placed against the new
        // bounds.
        seekBar.setRangeValues(viewModel.availableDistanceRange.start, viewModel.availableDistanceRange.endInclusive)
        seekBar.setSelectedMaxValue(viewModel.distance)
        titleView.text = viewModel.targetTitle
        labelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
        // The label's checked state shows whether the filter is active.
        labelView.isChecked = viewModel.isEnabled
    }

    private fun bindTrackingModel(viewModel: DistanceFilterCardModel.TrackingModel) {
        // While dragging, only the label text follows the thumb; the seek bar and title are left
        // alone.
        labelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
    }

    private fun showAdjustment(adjustment: DistanceFilterCardModel.Adjustment) {
        Toasts.showFilterAdjustmentNoHotelsCloser(context, adjustment.distance)
    }
}
