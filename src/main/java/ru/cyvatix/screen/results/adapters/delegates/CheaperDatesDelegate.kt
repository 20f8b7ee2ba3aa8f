/*
 * Draws the result row that offers cheaper flights on nearby dates. The delegate claims only
 * CheaperDatesViewModel items, inflates the row layout and creates a ViewHolder for it. Each
 * holder resolves its header text and accent colour once. When the calendar icon has elevation,
 * the holder gives it a custom shadow outline, and it passes row taps to the listener. bind fills
 * the title with the header, a space and the formatted price difference in the accent colour, then
 * writes today's day of month onto the calendar icon.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.inSpans
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperDatesViewModel
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber

class CheaperDatesDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<CheaperDatesViewModel, ResultItem, CheaperDatesDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.item_result_cheaper_dates, parent, false)
        return ViewHolder(view, listener)
    }

    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean {
        // The decision is a type check alone, and the list and position are ignored.
        return item is CheaperDatesViewModel
    }

    override fun onBindViewHolder(
        viewModel: CheaperDatesViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so even a partial update reruns the full bind.
        holder.bind(viewModel)
    }

    class ViewHolder(
        override val containerView: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The header and colour do not depend on the item, so they are read once per holder and
         * reused on every bind.
         */
        private val headerPrefix = itemView.getString(R.string.cheaper_flights_nearest_dates)
        @ColorInt
        private val priceDiffColor = itemView.getColor(R.color.result_item_tip_price_accent_positive)

        init {
            val ivCalendar = containerView.findViewById<ImageView>(R.id.ivCalendar)
            // The outline shapes the shadow only when the icon has elevation, so at zero elevation
            // the provider is left alone.
            if (ViewCompat.getElevation(ivCalendar) > 0f) {
                try {
                    ivCalendar.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(calendarIcon: View, outline: Outline) {
                            setElevationOutline(calendarIcon, outline)
                        }
                    }
                } catch (e: Exception) {
                    // If installing the provider fails, elevation drops to zero so no shadow is
                    // drawn, and the error is logged.
                    ivCalendar.elevation = 0f
                    Timber.e(e)
                }
            }

            // Taps anywhere on the row reach the listener through onSafeClick, and no item data
            // goes with the callback.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onCheaperDatesClick()
                }
            })
        }

        fun bind(viewModel: CheaperDatesViewModel) {
            // The formatted amount, currency included, fills the placeholder of the
            // price-difference string.
            val priceDiffText = PriceUtil.formatPriceWithCurrency(viewModel.priceDiff)

            val priceDiff = itemView.getString(R.string.cheaper_flights_nearest_dates_price_diff, priceDiffText)

            // inSpans colours only the text appended inside its block, leaving the header and
            // space in the default colour. The builder is then turned into an immutable
            // SpannedString.
            containerView.findViewById<TextView>(R.id.tvTitle).text = SpannableStringBuilder()
                .append(headerPrefix)
                .append(" ")
                .inSpans(ForegroundColorSpan(priceDiffColor)) {
                    append(priceDiff)
                }
                .let(SpannedString::valueOf)

            // The date is read when the row binds, in the system default zone. A row bound on the
            // 7th shows "7" until it is bound again.
            containerView.findViewById<TextView>(R.id.tvCalendarDate).text = LocalDate.now().dayOfMonth.toString()
        }

        private fun setElevationOutline(calendarIcon: View, outline: Outline) {
            // toInt truncates the offset. Where 3dp comes to 4.5px it becomes 4, while the corner
            // radius stays a float.
            val topOffset = calendarIcon.dpToPx(3).toInt()
            val cornerRadius = calendarIcon.dpToPx(4)
            // The outline sits inside the icon's padding, with its top pushed down by topOffset so
            // the shadow begins below the icon's top edge.
            outline.setRoundRect(
                Rect(
                    calendarIcon.paddingLeft,
                    calendarIcon.paddingTop + topOffset,
                    calendarIcon.width - calendarIcon.paddingRight,
                    calendarIcon.height - calendarIcon.paddingBottom
                ),
                cornerRadius
            )
        }
    }

    interface Listener {
        /**
         * The callback takes no arguments, because the row has no per-item data to report.
         */
        fun onCheaperDatesClick()
    }
}
