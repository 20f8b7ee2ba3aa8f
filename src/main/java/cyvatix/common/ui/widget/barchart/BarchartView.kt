/*
 * RecyclerView laid out as a horizontal bar chart whose columns are drawn by a
 * BarchartColumnAdapter built from styled attributes in init. Setting items rebinds every column.
 * Setting selectedItem, or clicking a column, rebinds the old and new selection and then reports
 * the position through notifyItemSelected to onItemSelected.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.widget.R

open class BarchartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * The adapter multiplies value by 100 to set the bar's progress.
     */
    class Column(val id: String, val value: Float, val label: String, val isAccent: Boolean = false)

    private val columnAdapter: BarchartColumnAdapter

    var onItemSelected: ((position: Int) -> Unit)? = null

    open var items: List<Column>
        get() = columnAdapter.items
        set(value) {
            columnAdapter.items = value
            // The adapter does not notify on its own, so the whole list is rebound here.
            columnAdapter.notifyDataSetChanged()
        }


    open var selectedItem: Int
        get() = columnAdapter.selectedItem
        set(position) {
            val itemCount = columnAdapter.itemCount
            // Out-of-range positions are dropped, e.g. with 5 columns only 0 to 4 are accepted.
            if (position < 0 || itemCount <= position) return

            val prevSelected = columnAdapter.selectedItem
            columnAdapter.selectedItem = position

            // Both the previous and the new column are rebound so only one stays highlighted; the
            // listener fires even when the same column is chosen again.
            columnAdapter.notifyItemChanged(prevSelected)
            columnAdapter.notifyItemChanged(position)
            notifyItemSelected(position)
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BarchartView, defStyle, 0)
        val barWidth =
            array.getDimensionPixelSize(R.styleable.BarchartView_chartBarWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val barMargin = array.getDimensionPixelSize(
            R.styleable.BarchartView_chartBarMargin,
            resources.getDimensionPixelSize(R.dimen.barchart_bar_margin_default)
        )

        val barColor = array.getColor(R.styleable.BarchartView_chartBarColor, Color.GRAY)
        val textColor = array.getColor(R.styleable.BarchartView_android_textColor, Color.GRAY)
        val accentColor = array.getColor(R.styleable.BarchartView_chartBarColorAccent, Color.GREEN)
        array.recycle()

        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // With no animator, selection changes redraw at once instead of cross-fading.
        itemAnimator = null
        setHasFixedSize(true)

        columnAdapter = BarchartColumnAdapter(barWidth, barMargin, barColor, textColor, accentColor)
        // Clicks go through onItemClicked so subclasses can change what a click does.
        columnAdapter.itemClickListener = { position -> onItemClicked(position) }
        adapter = columnAdapter
    }

    protected open fun onItemClicked(position: Int) {
        selectedItem = position
    }

    protected open fun notifyItemSelected(position: Int) {
        onItemSelected?.invoke(position)
    }

    /**
     * Width of one column slot including both margins.
     */
    protected val itemWidth: Int
        get() = columnAdapter.getViewWidth()
}
