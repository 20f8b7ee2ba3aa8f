/*
 * Backs a filter control that picks a departure-time window in minutes since midnight, using a
 * two-thumb range bar and three preset buttons. setData subscribes to the filter's observable, and
 * each emission runs fillView on the main thread, which applies the filter state, the boundary
 * range and the current params. Button taps go through selectTimeRange, which writes params to the
 * filter and notifies the Listener. Dragging only relabels, and onValuesChanged writes the final
 * values. A view reused for another item must get setData, which disposes the previous
 * subscription first.
 */
package ru.cyvatix.screen.filters.ui.departuretime

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.ixdelia.filters.base.Filter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.RangeSeekBar.OnRangeSeekBarChangeListener
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter.Dot

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import kotlinx.android.synthetic.main.view_filter_departure_time.view.*

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter.Params
import ru.cyvatix.screen.filters.ui.FiltersListItem.DepartureTimeFilterItem
import ru.cyvatix.utils.DateUtils.getAmPmTime
import ru.cyvatix.utils.DateUtils.getDefaultTimeFormat

import timber.log.Timber

class DepartureTimeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnRangeSeekBarChangeListener {

    var listener: Listener? = null
    /**
     * Starts as an empty disposable so dispose() is valid before any setData call.
     */
    private var disposable: Disposable = Disposables.empty()

    private var data: DepartureTimeFilterItem? = null
    private var currentMin = 0.0
    private var currentMax = 0.0
    /**
     * Preset intervals, matched with == in selectTimeRange and selectButtons;
     * calculateDayTimeParams replaces morning, evening and allDay once a boundary range arrives.
     */
    private var day = Params(DEFAULT_MORNING_TIME_BORDER, DEFAULT_EVENING_TIME_BORDER)
    private var evening = Params(DEFAULT_EVENING_TIME_BORDER, DEFAULT_MINUTES_IN_DAY)
    private var morning = Params(0, DEFAULT_MORNING_TIME_BORDER)
    private var allDay = Params(0, DEFAULT_MINUTES_IN_DAY)

    /**
     * Formatting uses UTC rather than the device's default zone.
     */
    private val timeFormat = getDefaultTimeFormat(context).apply {
        timeZone = TimeZone.getTimeZone("Etc/UTC")
    }

    init {
        inflate(context, R.layout.view_filter_departure_time, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        btnMorning.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Tapping the already selected button sends allDay, which selectTimeRange handles
                // as a reset instead of a preset.
                selectTimeRange(if (btnMorning.isSelected) allDay else morning)
            }
        })
        btnDay.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                selectTimeRange(if (btnDay.isSelected) allDay else day)
            }
        })
        btnEvening.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                selectTimeRange(if (btnEvening.isSelected) allDay else evening)
            }
        })
        rangeBar.setOnRangeSeekBarChangeListener(this)
        rangeBar.isSingleThumb = false
    }

    /**
     * Re-enables every preset button, ignoring the boundary checks in setDisabledButtons, so those
     * checks must run after this call.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvValues.isEnabled = enabled
        tvTitle.isEnabled = enabled
        rangeBar.isEnabled = enabled
        btnMorning.isEnabled = enabled
        btnDay.isEnabled = enabled
        btnEvening.isEnabled = enabled
    }

    override fun onValuesChanged(bar: RangeSeekBar, startFraction: Float, endFraction: Float) {
        // The float values are truncated to Int minutes, so 719.8 becomes 719; with data cleared
        // this write is a no-op.
        data?.filter?.params = Params(startFraction.toInt(), endFraction.toInt())
    }

    override fun onDragged(bar: RangeSeekBar, startFraction: Float, endFraction: Float) {
        // Only the label follows the drag; the filter is left unchanged until onValuesChanged.
        setText(startFraction.toInt(), endFraction.toInt())
    }

    override fun onStopTrackingTouch() = Unit

    /**
     * Clearing data makes later slider writes and listener callbacks no-ops until the next
     * setData.
     */
    fun dispose() {
        data = null
        disposable.dispose()
    }

    /**
     * Disposes first so a previous item's stream can't keep redrawing this view; an error is only
     * logged and ends updates for this item.
     */
    fun setData(data: DepartureTimeFilterItem) {
        dispose()
        this.data = data
        disposable = data.filter.observe()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillView() }, { Timber.e(it) })
    }

    /**
     * Order matters: setEnabled runs before setBoundaryRange, whose button checks read isEnabled
     * and would otherwise be overwritten.
     */
    private fun fillView() {
        data?.filter?.apply {
            this@DepartureTimeFilterView.setEnabled(state == Filter.State.AVAILABLE)
            tvValues.isEnabled = isEnabled
            initialParams?.also { setBoundaryRange(it) }
            params?.also { showFilterValues(it) }
        }
    }

    /**
     * Each preset branch writes params to the filter below; the allDay branch returns early
     * because reset() has already reset the filter.
     */
    private fun selectTimeRange(params: Params) {
        tvValues.isEnabled = true
        when (params) {
            morning -> {
                selectMorningBtn()
                data?.run { listener?.departureIntervalSelected(segment, "morning") }
            }
            day -> {
                selectDayBtn()
                data?.run { listener?.departureIntervalSelected(segment, "day") }
            }
            evening -> {
                selectEveningBtn()
                data?.run { listener?.departureIntervalSelected(segment, "evening") }
            }
            allDay -> {
                reset()
                data?.run { listener?.departureIntervalSelected(segment, null) }
                return
            }
        }
        data?.filter?.params = params
    }

    private fun selectMorningBtn() {
        btnMorning.isSelected = true
        btnDay.isSelected = false
        btnEvening.isSelected = false
    }

    private fun selectDayBtn() {
        btnMorning.isSelected = false
        btnDay.isSelected = true
        btnEvening.isSelected = false
    }

    private fun selectEveningBtn() {
        btnMorning.isSelected = false
        btnDay.isSelected = false
        btnEvening.isSelected = true
    }

    private fun deselectAllButtons() {
        btnMorning.isSelected = false
        btnDay.isSelected = false
        btnEvening.isSelected = false
    }

    /**
     * Worked example: params 360..900 set the bar to 360 and 900, leave all buttons unselected and
     * label 6:00 to 15:00.
     */
    private fun showFilterValues(params: Params) {
        val min = params.start.toDouble()
        val max = params.endInclusive.toDouble()
        rangeBar.apply {
            maxValue = max.toFloat()
            minValue = min.toFloat()
        }
        currentMax = max
        currentMin = min
        selectButtons(params)
        setText(params.start, params.endInclusive)
    }

    /**
     * With boundary 300..1440, morning is 300..720: params 300..720 select Morning, 600..720 fail
     * the start test and deselect all; Day needs an exact 720..1080 match.
     */
    private fun selectButtons(params: Params) {
        when {
            params.start <= morning.start && params.endInclusive == morning.endInclusive -> selectMorningBtn()
            params.start == evening.start && params.endInclusive >= evening.endInclusive -> selectEveningBtn()
            params == day -> selectDayBtn()
            else -> deselectAllButtons()
        }
    }

    /**
     * Falls back to allDay if the filter has no params after its own reset, then deselects last,
     * overriding any button showFilterValues picked, and dims the label.
     */
    private fun reset() {
        data?.filter?.apply {
            reset()
            showFilterValues(params ?: allDay)
        }
        deselectAllButtons()
        tvValues.isEnabled = false
    }

    private fun setText(leftMinutes: Int, rightMinutes: Int) {
        // 545 minutes becomes hour 9, minute 5; 1440 becomes hour 24, minute 0.
        val formattedLeft = timeFormat.format(getAmPmTime(leftMinutes / 60, leftMinutes % 60))
        val formattedRight = timeFormat.format(getAmPmTime(rightMinutes / 60, rightMinutes % 60))
        tvValues.text = resources.getString(R.string.filters_format_time_range, formattedLeft, formattedRight)
        // The accessibility description is rebuilt on every label change so it always reads the
        // current range.
        setTalkBackDescription()
    }

    private fun setBoundaryRange(range: Params) {
        // Marks the two boundary ends with dots, disables presets outside them, then rebuilds the
        // preset intervals in that order.
        rangeBar.adapter = CircleDotAdapter(context, listOf(Dot(range.start.toFloat()), Dot(range.endInclusive.toFloat())))
        setDisabledButtons(range.start, range.endInclusive)
        calculateDayTimeParams(range)
    }

    private fun setTalkBackDescription() {
        rangeBar.contentDescription = resources.getString(R.string.talk_back_seekbar, "${tvTitle.text} ${tvValues.text}")
    }

    // Morning and evening stretch to the available range edges; the day interval keeps its fixed bounds.
    private fun calculateDayTimeParams(range: Params) {
        // For range 300..1380: morning 300..720, evening 1080..1380, allDay 300..1380.
        morning = Params(range.start, DEFAULT_MORNING_TIME_BORDER)
        evening = Params(DEFAULT_EVENING_TIME_BORDER, range.endInclusive)
        allDay = Params(range.start, range.endInclusive)
    }

    private fun setDisabledButtons(minValue: Int, maxValue: Int) {
        // A button stays enabled only if its fixed interval overlaps the boundary inclusively;
        // range 800..1440 disables Morning since 800 > 720.
        btnMorning.isEnabled = isEnabled && minValue <= DEFAULT_MORNING_TIME_BORDER && maxValue >= DEFAULT_START_HOUR
        btnDay.isEnabled = isEnabled && minValue <= DEFAULT_EVENING_TIME_BORDER && maxValue >= DEFAULT_MORNING_TIME_BORDER
        btnEvening.isEnabled = isEnabled && minValue <= DEFAULT_MINUTES_IN_DAY && maxValue >= DEFAULT_EVENING_TIME_BORDER
        // When only one interval remains available, it is disabled as well
        if (!btnDay.isEnabled && !btnEvening.isEnabled) {
            btnMorning.isEnabled = false
        }
        if (!btnMorning.isEnabled && !btnEvening.isEnabled) {
            btnDay.isEnabled = false
        }
        if (!btnDay.isEnabled && !btnMorning.isEnabled) {
            btnEvening.isEnabled = false
        }
    }

    interface Listener {
        /**
         * segment comes from the bound item; tag is "morning", "day", "evening", or null after a
         * reset.
         */
        fun departureIntervalSelected(segment: Int, tag: String?)
    }

    companion object {

        // Values are minutes since midnight
        private const val DEFAULT_START_HOUR = 0
        /**
         * 720 is 12:00, 1080 is 18:00 and 1440 is the end of the day.
         */
        private const val DEFAULT_MORNING_TIME_BORDER = 720
        private const val DEFAULT_EVENING_TIME_BORDER = 1080
        private const val DEFAULT_MINUTES_IN_DAY = 1440
    }
}
