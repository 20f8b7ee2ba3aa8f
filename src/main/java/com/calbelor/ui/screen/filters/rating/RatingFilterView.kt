/*
 * Rating filter layout that builds its own presenter through Dagger and renders view-model states
 * onto a seek bar, a checkable label and a title. The seek bar's selected max value carries the
 * minimum rating in tenths. Dragging only rewrites the label, while a values-changed callback
 * pushes the truncated value into ratingChanges for the presenter. NotInitialized greys out and
 * disables the view, and Initialized restores full alpha and the stored rating.
 */
package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpFrameLayout
import cyvatix.common.ui.util.getString
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.getFloatDimension
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import java.util.Locale
import kotlinx.android.synthetic.main.hl_item_filter_rating.view.*

open class RatingFilterView(context: Context, attrs: AttributeSet) :
    MvpFrameLayout<RatingFilterContract.View, RatingFilterPresenter<in RatingFilterContract.View>>(context, attrs),
    RatingFilterContract.View {

    // A relay cannot carry onError or onComplete, so the stream handed out by minRatingChanges is
    // never terminated by a failing event.
    private val ratingChanges = PublishRelay.create<Int>()
    // These alphas come from dimension resources, and the bind methods apply them to the seek bar
    // container, the label and the title.
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    override fun onFinishInflate() {
        super.onFinishInflate()
        initRatingSeekBar()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the layout is disabled, as bindToNotInitialized leaves it, each touch-down shows
        // the Toasts.showUncompletedSearchErrorFilters toast; the event still goes to super
        // unchanged.
        if (!isEnabled && ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    // Builds the dependencies component from the core utils, core filters and SDK components, then
    // builds the rating filter component on it and takes its presenter.
    override fun createPresenter(): RatingFilterPresenter<in RatingFilterContract.View> =
        DaggerRatingFilterComponent.factory().create(
            DaggerRatingFilterDependenciesComponent.factory().create(
                CoreUtilsComponent.get(),
                CoreFiltersComponent.get(),
                CalbelorSdkComponent.get()
            ) as RatingFilterDependencies
        ).presenter()

    override fun bindTo(viewModel: RatingFilterViewModel) = when (viewModel) {
        is RatingFilterViewModel.NotInitialized -> bindToNotInitialized()
        is RatingFilterViewModel.Initialized -> bindToInitialized(viewModel)
    }

    private fun bindToNotInitialized() {
        seekBar.isEnabled = false
        seekBar.setSelectedMaxValue(0.0)
        seekBarContainer.alpha = notInitializedAlpha
        labelView.isChecked = false
        labelView.text = getString(R.string.hl_from, formatRating(0))
        labelView.alpha = notInitializedAlpha
        titleView.alpha = notInitializedAlpha
        // Disabling the layout itself is what makes onInterceptTouchEvent show the toast.
        isEnabled = false
    }

    private fun bindToInitialized(viewModel: RatingFilterViewModel.Initialized) {
        seekBar.isEnabled = true
        seekBar.setSelectedMaxValue(viewModel.minRating.toDouble())
        seekBarContainer.alpha = initializedAlpha
        labelView.isChecked = viewModel.isEnabled
        labelView.text = getString(R.string.hl_from, formatRating(viewModel.minRating))
        labelView.alpha = initializedAlpha
        titleView.alpha = initializedAlpha
        isEnabled = true
    }

    private fun initRatingSeekBar() {
        // Ratings are tenths of the 0..10 scale (HotelMapper), and the filter starts from 0.
        seekBar.setRangeValues(0.0, 100.0)
        // Only the max thumb is used: the minValue and selectedMinValue arguments in these
        // callbacks are ignored.
        seekBar.setOnRangeSeekBarChangeListener(
            object : OldRangeSeekBar.OnRangeSeekBarChangeListener {
                override fun onRangeSeekBarValuesChanged(
                    bar: OldRangeSeekBar,
                    minValue: Double,
                    maxValue: Double
                ) {
                    // toInt truncates toward zero, so a max value of 74.9 is emitted as 74.
                    ratingChanges.accept(maxValue.toInt())
                }

                override fun onRangeSeekBarTracking(
                    rangeSeekBar: OldRangeSeekBar,
                    selectedMinValue: Double,
                    selectedMaxValue: Double
                ) {
                    // Refreshes the label while dragging without emitting anything, so the
                    // presenter only hears about the value from the values-changed callback.
                    labelView.text = getString(
                        R.string.hl_from,
                        formatRating(selectedMaxValue.toInt())
                    )
                }

                override fun onStopTrackingTouch() {}
            }
        )
    }

    // Rating is kept in tenths, shown with one decimal place
    protected fun formatRating(value: Int): String {
        // 75 / 10.0 gives 7.5, formatted as "7.5", or "7,5" in a locale that uses a decimal comma,
        // and 0 gives "0.0".
        return String.format(Locale.getDefault(), "%.1f", (value.toDouble() / 10.0).round(1))
    }

    override fun minRatingChanges(): Observable<Int> {
        return ratingChanges
    }

    override fun ratingLabelClicks(): Observable<Unit> {
        return labelView.observeClicks()
    }

    companion object {
        /**
         * Inflates with attachToRoot set to false, so the caller adds the returned view itself;
         * the cast needs the layout's root to be a RatingFilterView.
         */
        fun create(parent: ViewGroup): RatingFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_item_filter_rating, parent, false) as RatingFilterView
        }
    }
}
