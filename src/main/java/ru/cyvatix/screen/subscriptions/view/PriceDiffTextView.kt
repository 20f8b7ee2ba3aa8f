/*
 * Shows a signed price difference as a coloured badge with an arrow. A difference of zero hides
 * the view. A negative difference gets the decreased background, green text and the decrease
 * arrow, while a positive one gets the increased variants. The text always shows the absolute
 * amount, so -1500 and 1500 read the same apart from colour and arrow.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getDrawable
import kotlin.math.abs
import ru.cyvatix.base.R
import ru.cyvatix.utils.PriceUtil

class PriceDiffTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    fun setPriceDiff(priceDiff: Long, passengersCount: Int) {
        if (priceDiff == 0L) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val decreased = priceDiff < 0
            background = getDrawable(if (decreased) {
                R.drawable.bg_price_diff_decreased
            } else {
                R.drawable.bg_price_diff_increased
            })

            setTextColor(getColor(if (decreased) {
                R.color.green_56C710
            } else {
                R.color.red_FF7989
            }))
            // Only the start drawable is set; the zeros leave the top, end and bottom drawables
            // empty.
            setCompoundDrawablesWithIntrinsicBounds(
                if (decreased) {
                    R.drawable.ic_price_diff_decrease_arrow
                } else {
                    R.drawable.ic_price_diff_increase_arrow
                },
                0,
                0,
                0
            )
            // The passenger count is passed through to PriceUtil together with the unsigned
            // amount.
            text = PriceUtil.formatPriceWithCurrency(abs(priceDiff), passengersCount)
        }
    }
}
