/*
 * Shows a bar chart of prices by date, with a bubble label above it showing the selected column's
 * price and color. setPrices keys the prices by ISO date string and hands them to the column
 * mapper. Each column's id is that same string, which is how a column finds its price and its date
 * again. Scroll and selection callbacks from the chart refresh the bubble, and a selection also
 * parses the column id back into a LocalDate for onDateSelected.
 */
package ru.cyvatix.screen.pricechart.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cyvatix.common.ui.widget.barchart.BarchartView
import cyvatix.common.ui.widget.barchart.CenteredBarchartView
import kotlinx.android.synthetic.main.price_chart_view.view.*
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil

class PriceChartView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    var onDateSelected: ((LocalDate) -> Unit)? = null
    /**
     * Keyed by the ISO date string used as column id, so lookups by column id hit the same entry.
     */
    private var priceMap: Map<String, Float> = emptyMap()
    private val columnMapper: PriceChartColumnMapper = PriceChartColumnMapper()

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.price_chart_view, this, true) as PriceChartView

        priceChart.onItemScrolled = { updateBubble(it) }
        priceChart.onItemSelected = { _ ->
            getSelectedColumn()?.let {
                // A date with no price falls back to 0, which setBubblePrice turns into the
                // unknown-price text.
                setBubblePrice(priceMap[it.id]?.toLong() ?: 0, it.isAccent)
                onDateSelected?.invoke(LocalDate.parse(it.id))
            }
        }

        // With no columns, updateBubble finds nothing at the selected position and leaves the
        // bubble unchanged.
        setPrices(mapOf())
    }

    fun showProgress(show: Boolean) {
        priceLabel.showProgress(show)
    }

    fun setPrices(prices: Map<LocalDate, Float>) {
        // Keys use ISO_DATE (year-month-day), the same format setSelectedDate searches with.
        priceMap = prices.mapKeys { it.key.format(DateTimeFormatter.ISO_DATE) }
        priceChart.items = columnMapper.map(prices)
        updateBubble(priceChart.selectedItem)
    }

    fun setSelectedDate(selectedDate: LocalDate) {
        val oldDate = getSelectedDate()
        // Reselecting the current date does nothing, so no scroll and no bubble update happen.
        if (selectedDate == oldDate) {
            return
        }

        val selectedId = selectedDate.format(DateTimeFormatter.ISO_DATE)
        // Binary search only works if the columns are ordered by id, and ISO date strings compare
        // in calendar order. A date with no column gives a negative result, so the selection stays
        // as it was.
        val position = priceChart.items.binarySearch { it.id.compareTo(selectedId) }
        if (position > -1) {
            if (oldDate == null)
                priceChart.setSelectedItemImmediate(position)
            else
                priceChart.selectedItem = position
            updateBubble(position)
        }
    }

    private fun getSelectedDate(): LocalDate? {
        return getSelectedColumn()?.let { LocalDate.parse(it.id) }
    }

    private fun getSelectedColumn(): BarchartView.Column? {
        return priceChart.items.getOrNull(priceChart.selectedItem)
    }

    private fun updateBubble(selectedPosition: Int) {
        priceChart.items.getOrNull(selectedPosition)?.let {
            setBubblePrice(priceMap[it.id]?.toLong() ?: 0, it.isAccent)
        }
    }

    private fun setBubblePrice(price: Long, isAccent: Boolean) {
        // Prices of zero or below, including missing ones, show the unknown-price string instead
        // of a formatted amount.
        val priceString = if (price <= 0) {
            resources.getString(R.string.price_chart_unknown_price)
        } else {
            resources.getString(R.string.price_chart_price_prefix) + " " + PriceUtil.formatPriceWithCurrency(price, 1)
        }

        val backgroundColorRes: Int = if (isAccent) {
            R.color.price_chart_bubble_background_accent
        } else {
            R.color.price_chart_bubble_background
        }
        priceLabel.setText(priceString)
        priceLabel.setBubbleColor(ContextCompat.getColor(context, backgroundColorRes))
    }
}
