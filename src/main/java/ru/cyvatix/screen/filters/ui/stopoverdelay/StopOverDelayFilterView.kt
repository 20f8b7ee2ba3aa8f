/*
 * Shows a two-thumb range bar for stopover duration, counted in minutes, bound to one
 * StopOversDelayFilter list item. setData subscribes to the filter's observe stream, and each
 * emission refills the bar on the main thread: the enabled state, tick dots from initialParams and
 * the selected range from params. Dragging only rewrites the caption, while onValuesChanged writes
 * the rounded range back into the filter's params. Call dispose before binding a new item so the
 * old subscription and item are dropped.
 */
package ru.cyvatix.screen.filters.ui.stopoverdelay

import android.content.Context
import android.util.AttributeSet

import cyvatix.common.ui.util.getString

import com.ixdelia.filters.base.Filter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.TextDotAdapter
import com.ixdelia.ui.rangeseekbar.adapter.TextDotAdapter.Dot

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToLong

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView

import timber.log.Timber

class StopOverDelayFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RangeBarFilterView(context, attrs),
    RangeSeekBar.OnRangeSeekBarChangeListener {

    /**
     * Starts empty so dispose and setData can call dispose on it before any subscription exists.
     */
    private var disposable: Disposable = Disposables.empty()
    private var data: FiltersListItem.StopOversDelayFilterItem? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        title = getString(R.string.filters_title_stopover_duration)
        isSingleThumb = false
        // The listener is registered on attach, so range callbacks only arrive once the view is in
        // a window.
        setOnRangeChangedListener(this)
    }

    override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // While dragging, only the caption follows the thumbs; the filter is updated in
        // onValuesChanged.
        setText(minValue.roundToLong(), maxValue.roundToLong())
    }

    override fun onStopTrackingTouch() {
        // do nothing
    }

    override fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // After dispose, data is null, so late callbacks leave the filter untouched.
        data?.let { data ->
            data.filter?.let { filter ->
                filter.params = StopOversDelayFilter.Params(minValue.roundToLong(), maxValue.roundToLong())
                isChanged = filter.isEnabled
            }
        }
    }

    fun setData(data: FiltersListItem.StopOversDelayFilterItem) {
        // Drops any earlier subscription first, so a reused view never refills from the previous
        // item's filter.
        dispose()
        this.data = data
        // The filter is observed on the computation scheduler, and fillView runs on the main
        // thread because it touches views; errors are only logged.
        disposable = data.filter
            .observe()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fillView()
            }, {
                Timber.e(it)
            })
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    private fun fillView() {

        data?.let { data ->
            data.filter?.let { filter ->

                isEnabled = filter.state == Filter.State.AVAILABLE
                isChanged = filter.isEnabled

                // The tick dots follow the filter's full initial bounds, not the current
                // selection.
                filter.initialParams?.let {
                    val min = it.start.toFloat()
                    val max = it.endInclusive.toFloat()
                    val dots = calculateDots(min, max)

                    dotAdapter = TextDotAdapter(context, dots)
                }

                filter.params?.let {
                    setSelectedRange(it.start.toFloat(), it.endInclusive.toFloat())
                    setText(it.start, it.endInclusive)
                }
            }
        }
    }

    /**
     * An inner hour mark is kept only if max lies at least 4 hours past it. For max = 600 (10 h):
     * 600 - 240 = 360 keeps the 240 dot labelled "4", and 600 - 480 = 120 drops the 8 h dot,
     * giving dots at min, 240 and 600.
     */
    private fun calculateDots(min: Float, max: Float) = listOf(
        Dot(min, ""),
        if (max - HOURS_4 >= HOURS_4) Dot(HOURS_4, Integer.toString(HOURS_4.toInt() / 60)) else null,
        if (max - HOURS_8 >= HOURS_4) Dot(HOURS_8, Integer.toString(HOURS_8.toInt() / 60)) else null,
        if (max - HOURS_12 >= HOURS_4) Dot(HOURS_12, Integer.toString(HOURS_12.toInt() / 60)) else null,
        if (max - HOURS_24 >= HOURS_4) Dot(HOURS_24, Integer.toString(HOURS_24.toInt() / 60)) else null,
        Dot(max, "")
    ).filterNotNull()

    private fun setText(min: Long, max: Long) {
        val maxText = getRoundedTimeText(max)

        // When the low thumb sits at the bar's rounded lower bound, only the upper value is shown,
        // as an "up to" caption.
        if (findViewById<RangeSeekBar>(R.id.rangeBar)!!.adapter.getMinBoundary().roundToLong() == min) {
            valuesText = getString(R.string.text_stop_over_delay_up_to, maxText)
        } else {
            val minText = getRoundedTimeText(min)
            valuesText = getString(R.string.text_stop_over_delay, minText, maxText)
        }
    }

    private fun getRoundedTimeText(time: Long): String {
        // Values from 0 to 90 minutes are shown in minutes, rounded down to 5; larger values are
        // shown in whole hours. For example, 87 shows as 85 minutes, and 150 shows as 3 hours,
        // since 2.5 rounds up.
        return if (0 <= time && 90 >= time) {
            getString(R.string.format_time_minutes, inStepsBy5(time))
        } else {
            val roundedHours = (time / 60.0).roundToLong()
            getString(R.string.format_time_hours, roundedHours)
        }
    }

    private fun inStepsBy5(value: Long): Long {
        // Example: 87 - 87 % 5 = 85.
        return value - value % 5
    }

    companion object {

        /**
         * These are minute values, so dividing by 60 gives the hour labels 4, 8, 12 and 24.
         */
        private const val HOURS_4 = 4f * 60f
        private const val HOURS_8 = 8f * 60f
        private const val HOURS_12 = 12f * 60f
        private const val HOURS_24 = 24f * 60f
    }
}
