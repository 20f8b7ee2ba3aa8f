/*
 * Shows a price filter as a single-thumb range bar with a price label. setData subscribes to the
 * filter's observe stream on a computation thread and redraws on the main thread through fillView.
 * Dragging only updates the label. onValuesChanged writes the new range back into the filter's
 * params. dispose clears the item and the subscription, and every callback reads data, so they do
 * nothing once it is null.
 */
package ru.cyvatix.screen.filters.ui.price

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
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.utils.PriceUtil

import timber.log.Timber

class PriceFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeSeekBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.PriceFilterItem? = null
    private var disposable: Disposable = Disposables.empty()

    /**
     * Title, single-thumb mode, divider and listener are set on each attach, not at construction.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setTitle(resources.getString(R.string.filters_title_price))

        setSingleThumb(true)
        setBottomDividerVisible(true)

        setOnRangeChangedListener(this@PriceFilterView)
    }

    /**
     * Only the label follows the drag. The filter itself changes in onValuesChanged. For example,
     * a positionEnd of 12500.7 is shown as 12500 once setText truncates it.
     */
    override fun onDragged(seekBar: RangeSeekBar, positionStart: Float, positionEnd: Float) {
        data?.let {
            setText(positionEnd.toDouble(), it.passengersCount)
        }
    }

    override fun onStopTrackingTouch() {}

    /**
     * Both positions are truncated toward zero. For example, 1000.9 and 5000.4 become Params(1000,
     * 5000). Nothing is written when data is null.
     */
    override fun onValuesChanged(bar: RangeSeekBar, positionStart: Float, positionEnd: Float) {
        data?.filter?.params = PriceFilter.Params(positionStart.toLong(), positionEnd.toLong())
    }

    fun setData(data: FiltersListItem.PriceFilterItem) {
        // The previous subscription must end first. Otherwise the old filter's emissions would
        // keep redrawing this view with stale values.
        dispose()

        this.data = data

        disposable = data.filter
            .observe()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillView() }, { Timber.e(it) })
    }

    fun dispose() {
        // Clearing data turns any later drag, value change or emission into a no-op.
        this.data = null

        disposable.dispose()
    }

    @Suppress("MagicNumber")
    private fun fillView() {
        data?.let { data ->
            data.filter.let {
                // The bar is enabled only in the AVAILABLE state. isChanged mirrors the filter's
                // own isEnabled flag.
                isEnabled = it.state == Filter.State.AVAILABLE
                isChanged = it.isEnabled

                // Two dots mark the start and end of the initial range.
                it.initialParams?.let {
                    setDotAdapter(
                        CircleDotAdapter(
                            context,
                            listOf(CircleDotAdapter.Dot(it.start.toFloat()), CircleDotAdapter.Dot(it.endInclusive.toFloat()))
                        )
                    )
                }

                it.params?.let {
                    // The label shows the upper bound of the current params.
                    setText(it.endInclusive.toDouble(), data.passengersCount)
                    setSelectedRange(it.start, it.endInclusive)
                }
            }
        }
    }

    private fun setText(price: Double, passengersCount: Int) {
        // The price is truncated to Long before it is formatted together with the passenger count.
        val priceText = PriceUtil.formatPriceWithCurrency(price.toLong(), passengersCount)
        setValuesText(resources.getString(R.string.filters_label_price, priceText))
    }
}
