/*
 * Shows and edits a duration filter as a single-thumb range bar. setData subscribes to the
 * filter's observable on the computation scheduler and delivers on the main thread. Each emission
 * redraws the bar from the filter's initial and current params through fillView. Dragging the
 * thumb only updates the label; the filter's params are written in onValuesChanged. After dispose,
 * data is null, so late callbacks and emissions do nothing.
 */
package ru.cyvatix.screen.filters.ui.duration

import android.content.Context
import android.util.AttributeSet

import com.ixdelia.filters.base.Filter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView

import timber.log.Timber

class DurationFilterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeSeekBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.DurationFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        title = resources.getString(R.string.filters_title_flights_duration)
        isSingleThumb = true
        setOnRangeChangedListener(this)
    }

    /**
     * While dragging, the label shows the end value only, and the filter is not changed.
     */
    override fun onDragged(bar: RangeSeekBar, start: Float, end: Float) = setText(end.toInt())
    override fun onStopTrackingTouch() = Unit


    override fun onValuesChanged(bar: RangeSeekBar, startPosition: Float, endPosition: Float) {
        // Does nothing when no item is bound, before setData or after dispose.
        data?.filter?.params = DurationFilter.Params(startPosition.toInt(), endPosition.toInt())
    }

    fun setData(data: FiltersListItem.DurationFilterItem) {
        // Cancels the previous subscription before taking the new item, so one view never listens
        // to two filters at once.
        dispose()
        this.data = data
        disposable = data.filter.observe().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fillView() }, Timber::e)
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    private fun fillView() {
        val filter = data?.filter?.let { it } ?: return
        // Without initial params nothing is drawn; the two dots mark the start and end of the
        // initial range.
        val initialParams = filter.initialParams ?: return
        val leftDot = CircleDotAdapter.Dot(initialParams.start.toFloat())
        val rightDot = CircleDotAdapter.Dot(initialParams.endInclusive.toFloat())

        dotAdapter = CircleDotAdapter(context, listOf(leftDot, rightDot))

        // The bar takes input only in the AVAILABLE state.
        isEnabled = filter.state == Filter.State.AVAILABLE
        setChanged(filter.isEnabled)

        // If no current params are set, the label and selection keep their earlier values.
        val rangeFilter = filter.params ?: return
        setText(rangeFilter.endInclusive)
        setSelectedRange(rangeFilter.start, rangeFilter.endInclusive)
    }

    // max is a duration in minutes, shown as hours and minutes
    private fun setText(max: Int) {
        // For example, 125 minutes gives 125 / 60 = 2 hours and 125 % 60 = 5 minutes.
        setValuesText(String.format(resources.getString(R.string.filters_label_hours_and_minutes),
                max / 60,
                max % 60))
    }
}
