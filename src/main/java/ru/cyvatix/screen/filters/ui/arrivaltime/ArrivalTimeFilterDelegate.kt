/*
 * Renders the arrival time row of the filters list in a RangeBarFilterView and keeps the row and
 * its filter in step both ways. bind subscribes to the filter's observe() stream and redraws the
 * row on every emission, on the main thread. Dragging the thumbs changes only the text.
 * onValuesChanged writes the new range into the filter's params, and the filter can then emit and
 * redraw the row. The holder's subscription and item reference are dropped on each rebind and when
 * the view is recycled.
 */
package ru.cyvatix.screen.filters.ui.arrivaltime

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.CircleDotAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.utils.DateUtils.getAmPmTime
import ru.cyvatix.utils.DateUtils.getDefaultTimeFormat

import timber.log.Timber

/**
 * Shows an ArrivalTimeFilterItem as a two-thumb range of arrival times (minutes since midnight),
 * in the same way the departure time and duration rows show theirs.
 */
class ArrivalTimeFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.ArrivalTimeFilterItem, FiltersListItem, ArrivalTimeFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.ArrivalTimeFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(RangeBarFilterView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(item: FiltersListItem.ArrivalTimeFilterItem, viewHolder: ViewHolder, payloads: List<Any>) =
        viewHolder.bind(item)

    /**
     * A recycled holder stops listening to its filter, so an old subscription cannot redraw a view
     * that now shows another item.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), RangeSeekBar.OnRangeSeekBarChangeListener {

        private val filterView = itemView as RangeBarFilterView
        private var data: FiltersListItem.ArrivalTimeFilterItem? = null
        /**
         * Starts as an already empty disposable, so dispose() can be called before the first bind.
         */
        private var disposable: Disposable = Disposables.empty()

        private val timeFormat = getDefaultTimeFormat(view.context).apply {
            // Minutes since midnight are formatted as a UTC time, as the departure time row does.
            timeZone = TimeZone.getTimeZone("Etc/UTC")
        }

        fun bind(item: FiltersListItem.ArrivalTimeFilterItem) {
            // Drops the previous item's subscription before taking the new one. Without this, a
            // rebound holder would be redrawn by two filters.
            dispose()
            data = item
            filterView.setTitle(filterView.resources.getString(R.string.filters_title_arrival_time))
            filterView.setSingleThumb(false)
            filterView.setOnRangeChangedListener(this)
            // Each emission triggers fillView, which reads the filter's current fields rather than
            // the emitted value. An error is only logged, and it ends the subscription.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fillView() }, Timber::e)
        }

        fun dispose() {
            data = null
            disposable.dispose()
        }

        override fun onValuesChanged(bar: RangeSeekBar, startPosition: Float, endPosition: Float) {
            // Thumb positions are floats truncated toward zero into whole minutes; for example,
            // 90.7 and 1439.2 become the range 90..1439.
            data?.filter?.params = ArrivalTimeFilter.Params(startPosition.toInt(), endPosition.toInt())
        }

        /**
         * While a thumb is dragged only the label changes; the filter's params are written later,
         * in onValuesChanged.
         */
        override fun onDragged(bar: RangeSeekBar, startPosition: Float, endPosition: Float) =
            setText(startPosition.toInt(), endPosition.toInt())

        override fun onStopTrackingTouch() = Unit

        private fun fillView() {
            val filter = data?.filter ?: return
            // Without initial params nothing is drawn. The two dots mark the start and end of the
            // initial range.
            val initialParams = filter.initialParams ?: return
            filterView.setDotAdapter(
                CircleDotAdapter(
                    filterView.context,
                    listOf(
                        CircleDotAdapter.Dot(initialParams.start.toFloat()),
                        CircleDotAdapter.Dot(initialParams.endInclusive.toFloat())
                    )
                )
            )
            // The bar is enabled only in the AVAILABLE state. setChanged follows whether the
            // filter is enabled, not where the thumbs stand.
            filterView.isEnabled = filter.state == Filter.State.AVAILABLE
            filterView.setChanged(filter.isEnabled)
            // With no current params the dots and state are updated, but the text and thumbs keep
            // whatever they showed before.
            val params = filter.params ?: return
            setText(params.start, params.endInclusive)
            filterView.setSelectedRange(params.start.toDouble(), params.endInclusive.toDouble())
        }

        private fun setText(leftMinutes: Int, rightMinutes: Int) {
            // Minutes are split into an hour and a minute before formatting; for example, 605 is
            // passed to getAmPmTime as hour 10, minute 5. The format uses UTC, so the device time
            // zone does not shift the time shown.
            val left = timeFormat.format(getAmPmTime(leftMinutes / 60, leftMinutes % 60))
            val right = timeFormat.format(getAmPmTime(rightMinutes / 60, rightMinutes % 60))
            filterView.setValuesText(filterView.resources.getString(R.string.filters_format_time_range, left, right))
        }
    }
}
