/*
 * Compact horizontal row that shows adult, child and infant counts, each as a tinted icon next to
 * a number. The constructor inflates the row layout into this view, reads two colors from XML
 * attributes and applies them once. setData later fills in the numbers and hides the child and
 * infant pairs when their count is zero.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers

class PassengersView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Both colors stay 0, which is fully transparent, when the XML does not set the attribute.
     */
    @ColorInt private var iconColor: Int = 0
    @ColorInt private var textColor: Int = 0

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_passengers, this, true)
        // This must come before the tinting below, or the icons and texts would get the default 0
        // colors.
        readAttrs(attrs)
        // SRC_IN keeps each icon's shape and alpha but replaces its pixels with iconColor.
        findViewById<ImageView>(R.id.adultsIcon).setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.childrenIcon).setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.infantsIcon).setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(R.id.adultsText).setTextColor(textColor)
        findViewById<TextView>(R.id.childrenText).setTextColor(textColor)
        findViewById<TextView>(R.id.infantsText).setTextColor(textColor)
    }

    private fun readAttrs(attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PassengersView, 0, 0)
        textColor = styledAttributes.getColor(R.styleable.PassengersView_passengerTextColor, 0)
        iconColor = styledAttributes.getColor(R.styleable.PassengersView_passengerIconColor, 0)
        // Hands the TypedArray back to the system; it must not be read after this.
        styledAttributes.recycle()
    }

    fun setData(passengers: Passengers) {
        // The adult count is always shown, even when it is 0.
        findViewById<TextView>(R.id.adultsText).text = passengers.adults.toString()
        setUpChildren(passengers.children)
        setUpInfants(passengers.infants)
    }

    private fun setUpChildren(children: Int) {
        // For example, children = 0 sets the icon and text to GONE, so they take no space;
        // children = 2 shows both, with the text "2".
        findViewById<ImageView>(R.id.childrenIcon).visibility = if (children != 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.childrenText).visibility = if (children != 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.childrenText).text = children.toString()
    }

    private fun setUpInfants(infants: Int) {
        findViewById<ImageView>(R.id.infantsIcon).visibility = if (infants != 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.infantsText).visibility = if (infants != 0) View.VISIBLE else View.GONE
        // The text is updated even while hidden, so it is already correct if the pair is shown
        // again.
        findViewById<TextView>(R.id.infantsText).text = infants.toString()
    }
}
