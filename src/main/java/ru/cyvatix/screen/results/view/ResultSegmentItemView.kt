/*
 * Fills one result-card row for a trip segment from a SegmentViewModel: duration, the departure
 * and arrival iatas, the time range, and a title plus a colored summary of the stop-overs. setData
 * is the only public entry point and calls the private builders. getStopOversString picks an
 * empty, single or multiple-stop layout. The multi-stop builders assemble a SpannableStringBuilder
 * with appendColoredText, so a HIGH_IMPORTANCE warning turns only the affected fragment red. The
 * layout is inflated in init, so the synthetic view references exist before setData runs.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_result_item_segment.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.utils.DurationFormatter
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel.StopOver.WarningState
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel.StopOver.WarningState.HIGH_IMPORTANCE
import ru.cyvatix.utils.DateUtils

class ResultSegmentItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    /**
     * The three colors are resolved once per view from the constructor's context and reused on
     * every setData call.
     */
    private val colorPrimary = ContextCompat.getColor(context, R.color.result_item_segment_text_primary)
    private val colorSecondary = ContextCompat.getColor(context, R.color.result_item_segment_text_secondary)
    private val colorWarning = ContextCompat.getColor(context, R.color.red_FF4056)

    init {
        // Inflates into this ConstraintLayout as the parent, so the tvSegment* views resolve as
        // children of this view.
        inflate(context, R.layout.view_result_item_segment, this)
    }

    fun setData(viewModel: SegmentViewModel) {
        tvSegmentDuration.text = DurationFormatter.getRoundedDurationString(resources, viewModel.durationInMin)
        tvSegmentIatas.text = resources.getString(
            R.string.results_item_iatas,
            viewModel.departureIata,
            viewModel.arrivalIata
        )
        tvSegmentTime.text = getTimeString(viewModel.departureTime, viewModel.arrivalTime)
        tvSegmentStopOvers.text = getStopOversString(viewModel.stopOvers)
        tvSegmentStopOversTitle.text = getStopOversTitle(viewModel.stopOvers.size)
    }

    private fun getTimeString(departureTime: Long, arrivalTime: Long): String {
        val timeFormat = DateUtils.getDefaultTimeFormat(context)
        val departureTimeString = DateUtils.convertMillisToDate(departureTime, timeFormat)
        val arrivalTimeString = DateUtils.convertMillisToDate(arrivalTime, timeFormat)
        return resources.getString(R.string.results_item_dates, departureTimeString, arrivalTimeString)
    }

    private fun getStopOversTitle(stopOvers: Int): CharSequence {
        return if (stopOvers == 0) {
            resources.getString(R.string.results_label_no_stop_overs)
        } else {
            // The count is passed both as the plural quantity and as the format argument, so the
            // plural form and the number shown always agree.
            resources.getQuantityString(
                R.plurals.results_label_stop_overs_num,
                stopOvers,
                stopOvers
            )
        }
    }

    /**
     * Zero stops gives a fixed label and one stop gives iata plus duration. Two or more stops give
     * only iatas, capped at two and followed by "…".
     */
    private fun getStopOversString(stopOvers: List<SegmentViewModel.StopOver>): CharSequence =
        when {
            stopOvers.isEmpty() -> {
                resources.getString(R.string.results_direct)
            }
            stopOvers.size == 1 -> {
                getSingleStopOverString(stopOvers.single())
            }
            else -> {
                getMultipleStopOversString(stopOvers)
            }
        }

    private fun getSingleStopOverString(stopOver: SegmentViewModel.StopOver): CharSequence {
        val formattedDuration = DurationFormatter.getRoundedDurationString(resources, stopOver.durationInMin)
        // With a single stop, the iata and the duration are colored independently, each from its
        // own warning state. The duration falls back to the secondary color, not the primary one.
        val iataColor = if (stopOver.iataWarningState == HIGH_IMPORTANCE) {
            colorWarning
        } else {
            colorPrimary
        }
        val durationColor = if (stopOver.durationWarningState == HIGH_IMPORTANCE) {
            colorWarning
        } else {
            colorSecondary
        }
        return SpannableStringBuilder()
            .appendColoredText(stopOver.iata, iataColor)
            .append(" ")
            .appendColoredText(formattedDuration, durationColor)
    }

    private fun getMultipleStopOversString(stopOvers: List<SegmentViewModel.StopOver>): CharSequence =
        SpannableStringBuilder().apply {
            // The separator test compares against the full list size, not the taken two. So for
            // three stops A, B and C, a comma also follows B, giving "A, B, …".
            stopOvers.take(2).forEachIndexed { index: Int, stopOver: SegmentViewModel.StopOver ->
                val iataColor = if (stopOver.hasAnyWarning(HIGH_IMPORTANCE)) {
                    colorWarning
                } else {
                    colorPrimary
                }

                @Suppress("RemoveExplicitTypeArguments")
                appendColoredText(stopOver.iata, iataColor)

                if (index < stopOvers.size - 1) {
                    append(", ")
                }
            }

            if (stopOvers.size > 2) {
                // Only the stops hidden behind "…" decide its color. For example, a
                // HIGH_IMPORTANCE warning on the third stop makes "…" red, even when the first two
                // iatas stay primary.
                val warningHighlight = stopOvers.drop(2).any { it.hasAnyWarning(HIGH_IMPORTANCE) }
                appendColoredText("…", if (warningHighlight) colorWarning else colorPrimary)
            }
        }

    /**
     * The span runs from the new length minus the text's length to the end, so it covers exactly
     * the just-appended text. With EXCLUSIVE_EXCLUSIVE, later appends such as ", " do not inherit
     * the color.
     */
    private fun SpannableStringBuilder.appendColoredText(text: String, textColor: Int): SpannableStringBuilder =
        append(text).apply {
            setSpan(
                ForegroundColorSpan(textColor),
                length - text.length,
                length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * Relies on WarningState ordering, so any state at or above the given importance counts, not
     * only an exact match.
     */
    private fun SegmentViewModel.StopOver.hasAnyWarning(importance: WarningState): Boolean =
        iataWarningState >= importance || durationWarningState >= importance
}
