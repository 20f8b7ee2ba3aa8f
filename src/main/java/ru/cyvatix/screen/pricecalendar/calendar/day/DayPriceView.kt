/*
 * Renders one calendar day cell with its day number and an optional price. bind stores the model,
 * then applies the day's visibility, enabled flag, typeface and state attribute, and then sets the
 * price text and colour. Its final refreshDrawableState call makes onCreateDrawableState merge the
 * stored state into the background. A click on the overlay sends the date to the day's date
 * selector, but only when the bound day is enabled.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.BaseCalendarDayView
import com.ixdelia.ui.calendar.view.DayStateConverter
import com.ixdelia.ui.calendar.view.DayTextView
import kotlinx.android.synthetic.main.price_calendar_item_day_with_price.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class DayPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), BaseCalendarDayView<DayPriceItem> {

    private var model: DayPriceItem? = null
    /**
     * Holds the disabled attribute until the first bind. onCreateDrawableState reads this value,
     * so bind has to update it before the drawable state is refreshed.
     */
    private var state: Int = R.attr.cdv_state_disabled

    init {
        inflate(context, R.layout.price_calendar_item_day_with_price, this)

        setBackgroundResource(R.drawable.bg_calendar_day)

        // A click that arrives before any bind does nothing, because model is still null.
        overlayView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                model?.dayInfo?.run {
                    if (isEnabled) {
                        dateSelector.onDateSelect(date)
                    }
                }
            }
        })
    }

    // Adds the current day state on top of the default drawable states
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that the single state attribute merged below has room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        mergeDrawableStates(drawableState, intArrayOf(state))

        return drawableState
    }

    override fun bind(model: DayPriceItem) {
        this.model = model

        bindDayInfo(model.dayInfo)
        bindPriceInfo(model.priceInfo, model.dayInfo.selectionState)

        // Without this call the background drawable would keep showing the previous state value
        // after a rebind.
        refreshDrawableState()
    }

    private fun bindDayInfo(dayInfo: DayItem) {
        // INVISIBLE, not GONE, so a hidden day still takes up its space in the layout.
        this.visibility = if (!dayInfo.isVisible) View.INVISIBLE else View.VISIBLE
        this.isEnabled = dayInfo.isEnabled

        dayTextView.text = dayInfo.date.dayOfMonth.toString()

        // Any date that the selector reports as something other than DEFAULT is drawn in bold.
        dayTextView.typeface = when (dayInfo.dateSelector.getDateState(dayInfo.date)) {
            DateState.DEFAULT -> Typeface.defaultFromStyle(Typeface.NORMAL)
            else -> Typeface.defaultFromStyle(Typeface.BOLD)
        }

        state = DayStateConverter.convert(dayInfo, context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_rtl))

        // A disabled day's text shows the disabled attribute, even though the view's own state
        // keeps the converted value.
        dayTextView.state = if (dayInfo.isEnabled) state else R.attr.cdv_state_disabled
    }

    private fun bindPriceInfo(priceInfo: PriceInfo?, dateState: DateState) {
        val price = priceInfo?.price

        val priceColor = when {
            // Only a LOW price gets the accent colour; a null priceInfo falls through to the
            // default colour.
            priceInfo?.priceState == PriceInfo.PriceState.LOW -> R.color.cv_text_accent_secondary
            else -> R.color.calendar_text_price
        }

        // Price is shown only for days that are not part of the selection
        val shouldShowPrice = when (dateState) {
            DateState.SELECTED_SINGLE,
            DateState.SELECTED_BOTH,
            DateState.SELECTED_START,
            DateState.SELECTED_END -> false
            else -> true
        }

        // Reads the view's isEnabled, which bindDayInfo sets, so bindDayInfo must run first. For
        // example, an enabled day with a price and SELECTED_START shows no price text.
        priceTextView.text = if (price != null && isEnabled && shouldShowPrice) price else null
        priceTextView.setTextColor(ContextCompat.getColor(context, priceColor))
    }
}
