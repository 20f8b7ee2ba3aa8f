/*
 * Wraps the bar chart so the snapped column is kept centred, and translates between the padded
 * list the base chart holds and the real column positions that callers see. The items and
 * selectedItem overrides, onItemSelected and onItemScrolled add or remove the padding count, so
 * callers never see padding indices. A LinearSnapHelper picks the column under the centre.
 * Scrolling reports each change of that column, and an idle scroll stores it as the base
 * selection. Clicks and selection changes start a centring smooth scroll. A size change rebuilds
 * the padding for the new width.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Центрирует выбранную колонку по центру View (при скролле, выборе и нажатии на колонку).
 * Дополнительно: по краям списка добавляются фейковые колонки (без данных) в количестве половины колонок, помещающихся в ширину View.
 */
class CenteredBarchartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarchartView(context, attrs, defStyle) {

    /**
     * Receives the real position of the column under the centre, and fires only when that column
     * changes during a scroll.
     */
    var onItemScrolled: ((position: Int) -> Unit)? = null

    private var scrollPosition = -1

    private val snapHelper = LinearSnapHelper().also { helper ->
        helper.attachToRecyclerView(this)
    }

    private val offsetItems = mutableListOf<Column>()

    override fun onScrolled(dx: Int, dy: Int) {
        val snappedViewPosition = snapHelper.getSnapPosition(this)

        if (scrollPosition != snappedViewPosition) {
            val newScrollPosition = snappedViewPosition

            scrollPosition = newScrollPosition

            val actualPosition = removeOffset(newScrollPosition)

            onItemScrolled?.invoke(actualPosition)
        }
    }

    override fun onScrollStateChanged(newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Writes the padded snap position straight to the base property, bypassing the overriding
        // setter, which would start another smooth scroll.
        super.selectedItem = snapHelper.getSnapPosition(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Both values are read before the rebuild, because the padding count they are converted
        // with changes during it.
        val selectedItem = selectedItem
        val existingItems = items

        rebuildOffsetItems(w)
        // Reassigning re-wraps the same real columns with the new padding.
        items = existingItems

        if (selectedItem > -1) {
            setSelectedItemImmediate(selectedItem)
        }
    }

    override var items: List<Column>
        get() = super.items.filter { it.id != OFFSET_COLUMN_ID }
        set(items) {
            super.items = offsetItems + items + offsetItems
        }

    /**
     * Jumps without animation, for example after a resize.
     */
    fun setSelectedItemImmediate(position: Int) = scrollToItem(applyOffset(position))

    override var selectedItem: Int
        get() = removeOffset(super.selectedItem)
        set(position) {
            smoothScrollToItem(applyOffset(position))
        }

    /**
     * The clicked position is passed on unchanged, as an index into the padded list.
     */
    override fun onItemClicked(position: Int) {
        smoothScrollToItem(position)
    }

    override fun notifyItemSelected(item: Int) {
        onItemSelected?.invoke(removeOffset(item))
    }

    private fun scrollToItem(actualPosition: Int) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            actualPosition,
            width / 2 - itemWidth / 2
        ) ?: return

        // Skipped when the layout manager is not linear, because the elvis returns early.
        super.selectedItem = actualPosition
    }

    private fun smoothScrollToItem(actualPosition: Int) {
        val centedSmoothScroller = CenteredSmoothScroller(context, actualPosition)

        layoutManager?.startSmoothScroll(centedSmoothScroller)
    }

    private fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    private fun rebuildOffsetItems(viewWidth: Int) {
        // Integer division: width 400 and itemWidth 40 give 5 empty columns on each side.
        val halfNumberOfItemsHorizontal = (viewWidth / itemWidth / 2)

        offsetItems.clear()
        offsetItems.addAll(
            List(halfNumberOfItemsHorizontal) { Column(OFFSET_COLUMN_ID, 0f, "") }
        )
    }

    /**
     * With 5 padding columns, real position 0 maps to padded 5, and removeOffset maps it back.
     */
    private fun applyOffset(position: Int) = position + offsetItems.size
    private fun removeOffset(position: Int) = position - offsetItems.size

    private companion object {

        private const val OFFSET_COLUMN_ID = "NO_ID"
    }
}
