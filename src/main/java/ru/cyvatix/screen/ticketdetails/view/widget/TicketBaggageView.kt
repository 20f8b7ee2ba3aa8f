/*
 * Shows checked baggage and hand luggage for a ticket from a BaggageDescription. bindData runs
 * bindBaggage then bindHandbags; each picks an icon and text color by type, writes the info and
 * dimension texts, then decides whether its block is shown. The class has only the (Context,
 * AttributeSet) constructor, the one layout inflation calls. It finds its children by id, so it
 * expects to be inflated together with them.
 */
package ru.cyvatix.screen.ticketdetails.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo.Type
import ru.cyvatix.screen.ticketdetails.BaggageDescription

class TicketBaggageView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The two helpers touch disjoint views, so neither overwrites the other's result.
     */
    fun bindData(baggageDescription: BaggageDescription) {
        bindBaggage(baggageDescription)
        bindHandbags(baggageDescription)
    }

    /**
     * Both placeholders always share one visibility.
     */
    fun showDimensionsFixedSize(showEmptyDimensionsPlaceholders: Boolean) {
        findViewById<View>(R.id.emptyStubBaggageView).visibility = if (showEmptyDimensionsPlaceholders) View.VISIBLE else View.GONE
        findViewById<View>(R.id.emptyStubHandbaggageView).visibility = if (showEmptyDimensionsPlaceholders) View.VISIBLE else View.GONE
    }

    private fun bindBaggage(baggageDescription: BaggageDescription) {
        // Types outside the three handled cases fall to else and leave the previous icon, color
        // and content description in place, which matters if the view is bound again.
        when (baggageDescription.baggageType) {
            Type.NO_BAGGAGE_INFO -> {
                findViewById<ImageView>(R.id.ivBaggage).apply {
                    setImageResource(R.drawable.ic_baggage_unknown)
                    // Only the baggage icon gets a content description; the handbag branches set
                    // none.
                    contentDescription = "baggage_unknown"
                }
                findViewById<TextView>(R.id.tvBaggage).setTextColor(ContextCompat.getColor(context, R.color.ticket_details_flight_baggage_text_neutral))
            }
            Type.BAGGAGE_NOT_INCLUDED -> {
                findViewById<ImageView>(R.id.ivBaggage).apply {
                    setImageResource(R.drawable.ic_baggage_not_included)
                    contentDescription = "baggage_false"
                }
                findViewById<TextView>(R.id.tvBaggage).setTextColor(ContextCompat.getColor(context, R.color.ticket_details_flight_baggage_text_negative))
            }
            Type.BAGGAGE_INCLUDED -> {
                findViewById<ImageView>(R.id.ivBaggage).apply {
                    setImageResource(R.drawable.ic_baggage_included)
                    contentDescription = "baggage_included"
                }
                findViewById<TextView>(R.id.tvBaggage).setTextColor(ContextCompat.getColor(context, R.color.ticket_details_flight_baggage_text_positive))
            }
            else -> {}
        }
        // Info decides the visibility of the whole block; missing dimensions hide only their own
        // line while the block stays shown.
        if (baggageDescription.baggageInfo != null) {
            findViewById<TextView>(R.id.tvBaggage).text = baggageDescription.baggageInfo
            if (baggageDescription.baggageDimensions != null) {
                findViewById<TextView>(R.id.tvBaggageDimensions).text = baggageDescription.baggageDimensions
            } else {
                findViewById<TextView>(R.id.tvBaggageDimensions).visibility = View.GONE
            }
            findViewById<View>(R.id.clBaggage).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.clBaggage).visibility = View.GONE
        }
        // Runs after the info check, so it overrides the VISIBLE set above: with the flag set, an
        // unknown type is hidden even when info text exists.
        if (baggageDescription.hideUnknownBaggage && baggageDescription.baggageType == Type.NO_BAGGAGE_INFO) {
            findViewById<View>(R.id.clBaggage).visibility = View.GONE
        }
    }

    private fun bindHandbags(baggageDescription: BaggageDescription) {
        // Same icon and color rules as bindBaggage, applied to the handbag views.
        when (baggageDescription.handbagsType) {
            Type.NO_BAGGAGE_INFO -> {
                findViewById<ImageView>(R.id.ivHandbags).setImageResource(R.drawable.ic_handbags_unknown)
                findViewById<TextView>(R.id.tvHandbags).setTextColor(ContextCompat.getColor(context, R.color.ticket_details_flight_baggage_text_neutral))
            }
            Type.BAGGAGE_NOT_INCLUDED -> {
                findViewById<ImageView>(R.id.ivHandbags).setImageResource(R.drawable.ic_handbags_not_included)
                findViewById<TextView>(R.id.tvHandbags).setTextColor(ContextCompat.getColor(context, R.color.ticket_details_flight_baggage_text_negative))
            }
            Type.BAGGAGE_INCLUDED -> {
                findViewById<ImageView>(R.id.ivHandbags).setImageResource(R.drawable.ic_handbags_included)
                findViewById<TextView>(R.id.tvHandbags).setTextColor(ContextCompat.getColor(context, R.color.ticket_details_flight_baggage_text_positive))
            }
            else -> {}
        }
        if (baggageDescription.handbagsInfo != null) {
            findViewById<TextView>(R.id.tvHandbags).text = baggageDescription.handbagsInfo
            if (baggageDescription.handbagsDimensions != null) {
                findViewById<TextView>(R.id.tvHandbagsDimensions).text = baggageDescription.handbagsDimensions
            } else {
                findViewById<TextView>(R.id.tvHandbagsDimensions).visibility = View.GONE
            }
            findViewById<View>(R.id.clHandbags).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.clHandbags).visibility = View.GONE
        }
        // && binds tighter than ||, so isRelative alone hides the block whatever the type or flag;
        // the flag hides only the unknown type.
        if (baggageDescription.hideUnknownBaggage && baggageDescription.handbagsType == Type.NO_BAGGAGE_INFO ||
            baggageDescription.isRelative) {
            // relative handbags are never shown
            findViewById<View>(R.id.clHandbags).visibility = View.GONE
        }
    }
}
