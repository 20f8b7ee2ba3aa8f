/*
 * Drives one stop-overs count row. setData stores the item and subscribes to its filter's
 * observe() stream, refilling the view on the main thread at each emission. Dragging only changes
 * the label. A finished change writes rounded Params back to the filter. Texts are picked from
 * resources by the bound ends, with an upper end of 0 meaning non-stop.
 */
package ru.cyvatix.screen.filters.ui.stopoversize

import android.content.res.Resources
import android.view.View
import com.ixdelia.filters.base.Filter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem.StopOversCountFilterItem
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.roundToInt

class StopOversCountFilterPresenter @Inject constructor(
    private val view: StopOversCountFilterView
) : RangeSeekBar.OnRangeSeekBarChangeListener {

    private val res: Resources = view.resources
    /**
     * Starts empty, so dispose() can be called before the first setData.
     */
    private var disposable: Disposable = Disposables.empty()
    private var data: StopOversCountFilterItem? = null

    init {
        view.setListener(this)
    }

    fun setData(data: StopOversCountFilterItem) {
        this.data = data
        // Ends the previous item's subscription before subscribing to the new filter.
        dispose()
        disposable = data.filter.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fillView() },
                { Timber.e(it) }
            )
    }

    fun dispose() {
        disposable.dispose()
    }

    override fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // Only the upper value drives the label. For example, maxValue 1.6 rounds to 2 and gives
        // the up-to text with 2, while 0.4 rounds to 0 and gives the non-stop text.
        setText(maxValue.roundToInt())
    }

    override fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float) {
        // Does nothing before setData, while data is still null.
        data?.filter?.params =
            StopOversCountFilter.Params(minValue.roundToInt(), maxValue.roundToInt())
    }

    override fun onStopTrackingTouch() {
    }

    private fun fillView() {
        data?.filter?.run {
            // The row is enabled and the bar shown only while the filter is AVAILABLE. Any other
            // state hides the bar with GONE.
            view.isEnabled = state == Filter.State.AVAILABLE
            view.findViewById<RangeSeekBar>(R.id.rangeBar).visibility =
                if (state == Filter.State.AVAILABLE) View.VISIBLE else View.GONE
            view.setChanged(isEnabled)
            // initialParams sets the dot labels and the subtitle from the full range. params then
            // places the thumb and sets the text and title from its upper end.
            initialParams?.let { initialParams ->
                view.setBoundaryRange(initialParams.start.toInt(), initialParams.endInclusive.toInt())
                setSubtitle(initialParams.start.toInt(), initialParams.endInclusive.toInt())
            }
            params?.let {
                view.setSelectedRange(it.start.toInt(), it.endInclusive.toInt())
                setText(it.endInclusive.toInt())
                setTitle(it.endInclusive.toInt())
            }
        }
    }

    private fun setText(end: Int) {
        view.setValuesText(
            when (end) {
                0 -> res.getString(R.string.filter_num_stops_non_stops)
                else -> res.getString(R.string.filter_num_stops_up_to, end)
            }
        )
    }

    private fun setTitle(size: Int) {
        view.setTitle(
            when (size) {
                // The title is short only when the selected upper end is 0.
                0 -> res.getString(R.string.filters_title_stopovers_count_short)
                else -> res.getString(R.string.filters_title_stopovers_count_full)
            }
        )
    }

    private fun setSubtitle(start: Int, end: Int) {
        view.setSubtitle(
            when {
                // Worked cases: start 3 and end 3 give the plural with 3, start 0 gives empty
                // text, and start 4 with end 6 gives the more-than plural with 3, because start -
                // 1 is passed.
                start == end -> res.getQuantityString(
                    R.plurals.filter_num_stops_text_only_with_n_stops,
                    end,
                    end
                )
                start == 0 -> ""
                start == 1 -> res.getString(R.string.filter_num_stops_text_only_with_stops)
                start == 2 -> res.getString(R.string.filter_num_stops_text_only_more_than_two_stops)
                else -> res.getQuantityString(
                    R.plurals.filter_num_stops_text_only_more_than_num_stops,
                    start - 1,
                    start - 1
                )
            }
        )
    }

}
