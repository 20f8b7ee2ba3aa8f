/*
 * Renders one calendar day from a DayItem. bind stores the model, sets visibility, enabled flag
 * and day number, and resolves one background state through DayStateConverter. It also picks a
 * regular or bold font and pushes the state to both this view and the inner DayTextView. Clicks on
 * the overlay pass the date to the item's selector only while the item is enabled, and the
 * selector reports through its relay.
 */
package com.ixdelia.ui.calendar.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.ixdelia.ui.R
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem

/**
 * Can support only one state set via refreshDrawableState and default states at the same time.
 * For more see [onCreateDrawableState].
 */
class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BaseCalendarDayView<DayItem> {

    private var model: DayItem? = null

    /** See [onCreateDrawableState] */
    private var state = R.attr.cdv_state_disabled

    init {
        inflate(context, R.layout.item_calendar_day, this)

        // The model is read at click time, so a tap before the first bind does nothing, and each
        // later bind redirects taps to the new item.
        checkNotNull(findViewById<View>(R.id.overlayView)).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                model?.let {
                    if (it.isEnabled) {
                        it.dateSelector.onDateSelect(it.date)
                    }
                }
            }
        })
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableStates = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableStates, intArrayOf(state))
        return drawableStates
    }

    override fun bind(model: DayItem) {
        this.model = model

        visibility = if (model.isVisible) View.VISIBLE else View.INVISIBLE
        isEnabled = model.isEnabled
        checkNotNull(findViewById<DayTextView>(R.id.dayTextView)).text = model.date.dayOfMonth.toString()

        /* The latest added state is primary */
        state = resolveState(model)

        /* Manually set right typeface */
        checkNotNull(findViewById<DayTextView>(R.id.dayTextView)).typeface = when (model.dateSelector.getDateState(model.date)) {
            DateState.DEFAULT -> Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_regular), Typeface.NORMAL)
            else -> Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_bold), Typeface.NORMAL)
        }
        // Passes the same state to the text view, whose setter refreshes its own drawable state on
        // assignment.
        checkNotNull(findViewById<DayTextView>(R.id.dayTextView)).state = state

        refreshDrawableState()
    }

    /**
     * A disabled day always uses the disabled state regardless of selection; the RTL flag is read
     * from a boolean resource on each call.
     */
    private fun resolveState(model: DayItem) = when {
        !model.isEnabled -> R.attr.cdv_state_disabled
        else -> DayStateConverter.convert(model, context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_rtl))
    }
}
