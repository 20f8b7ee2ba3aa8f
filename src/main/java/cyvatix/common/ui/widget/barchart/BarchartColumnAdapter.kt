/*
 * Renders each bar-chart column as a fixed-width item with a progress bar and a label.
 * BarchartView sets items and selectedItem and calls the notify methods itself. bind reads
 * selectedItem to style the one highlighted column, and clicks are forwarded as adapter positions
 * through itemClickListener.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.widget.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.barchart_column_item.*

internal class BarchartColumnAdapter(
    @Px private val barWidth: Int,
    @Px private val barMargin: Int,

    @ColorInt private val barColor: Int,
    @ColorInt private val textColor: Int,
    @ColorInt private val accentColor: Int
) : RecyclerView.Adapter<BarchartColumnAdapter.ViewHolder>() {

    var itemClickListener: ((position: Int) -> Unit)? = null

    var items: List<BarchartView.Column> = emptyList()

    // -1 means no column is selected; bind compares it with each holder's position.
    var selectedItem: Int = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.barchart_column_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    @Px
    fun getViewWidth(): Int {
        // Full horizontal slot of one column, e.g. a 24 px bar with 4 px margins takes 24 + 4 * 2
        // = 32 px.
        return barWidth + barMargin * 2
    }

    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Width and margins are the same for every column, so they are applied once per holder.
         */
        init {
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                width = barWidth
                marginStart = barMargin
                marginEnd = barMargin

                itemView.layoutParams = this
            }

            itemView.setOnClickListener {
                // BarchartView.selectedItem ignores positions outside the item range.
                itemClickListener?.invoke(adapterPosition)
            }
        }

        fun bind(item: BarchartView.Column) {
            val isSelected = adapterPosition == selectedItem
            // value is scaled to whole percent, e.g. 0.456 gives 45; results of 0 or less are
            // raised to 1 so a bar is always drawn.
            val percentage = (item.value * 100).toInt()
            val progress = if (percentage > 0) percentage else 1
            val color = if (item.isAccent) accentColor else barColor
            val labelColor = if (isSelected) color else textColor

            pbColumnValue.apply {
                // Unselected bars are dimmed to a quarter opacity.
                alpha = if (isSelected) 1f else 0.25f
                setProgress(progress)
                progressTintList = ColorStateList.valueOf(color)
            }

            tvColumnDate.apply {
                text = item.label

                val style = if (isSelected) Typeface.BOLD else Typeface.NORMAL
                // Derived from the current typeface, so a recycled holder can switch between bold
                // and normal and keep its family.
                typeface = Typeface.create(typeface, style)
                setTextColor(labelColor)
            }
        }
    }
}
