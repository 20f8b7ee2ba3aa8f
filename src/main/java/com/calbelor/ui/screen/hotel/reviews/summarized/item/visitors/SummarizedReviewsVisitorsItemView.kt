/*
 * Draws one row of the visitors breakdown: an icon plus a percentage sentence for either a trip
 * type or a guest language. The trip-type bind maps four known types to an icon and a label, and
 * any other type throws. The language bind uses one fixed icon and hides the row when the language
 * has no label. Both binds fill the same base string with the percentage and the chosen label.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData
import kotlinx.android.synthetic.main.hl_hotel_rating_item_highlight_visitors_item.view.*

class SummarizedReviewsVisitorsItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    fun bindTo(tripType: VisitorsData.TripTypeSplit) {
        // This when and the label when below must list the same types, otherwise a bind fails
        // partway.
        iconView.setImageResource(
            when (tripType.type) {
                "couple" -> R.drawable.hl_ic_visitors_couple
                "family" -> R.drawable.hl_ic_visitors_family
                "business" -> R.drawable.hl_ic_visitors_business
                "solo" -> R.drawable.hl_ic_visitors_solo
                else -> throw IllegalArgumentException("Unknown trip type: ${tripType.type}")
            }
        )
        // For example, type "family" at 40 percent fills hl_percent_base with 40 and the families
        // label.
        textView.text = resources.getString(
            R.string.hl_percent_base,
            tripType.percentage,
            resources.getString(
                when (tripType.type) {
                    "couple" -> R.string.hl_percent_pairs
                    "family" -> R.string.hl_percent_families
                    "business" -> R.string.hl_percent_business
                    "solo" -> R.string.hl_percent_solo
                    else -> throw IllegalArgumentException("Unknown trip type: ${tripType.type}")
                }
            )
        )
    }

    fun bindTo(languageSplit: VisitorsData.LanguageSplit) {
        iconView.setImageResource(R.drawable.hl_ic_visitors_country)
        // guestsStringResId throws for an unsupported language, and the catch turns that into a
        // hidden row instead of a failed bind.
        try {
            textView.text = resources.getString(
                R.string.hl_percent_base,
                languageSplit.percentage,
                resources.getString(guestsStringResId(languageSplit.language))
            )
        } catch (e: IllegalArgumentException) {
            visibility = View.GONE
        }
    }

    // Maps a language code to its guests label. Only these ten codes are known, and any other code
    // throws IllegalArgumentException.
    private fun guestsStringResId(language: String) =
        when (language) {
            "de" -> R.string.hl_de_guests
            "es" -> R.string.hl_es_guests
            "fr" -> R.string.hl_fr_guests
            "it" -> R.string.hl_it_guests
            "ja" -> R.string.hl_ja_guests
            "ko" -> R.string.hl_ko_guests
            "pt" -> R.string.hl_pt_guests
            "ru" -> R.string.hl_ru_guests
            "th" -> R.string.hl_th_guests
            "zh" -> R.string.hl_zh_guests
            else -> throw IllegalArgumentException("Language is not supported: $language")
        }

    companion object {
        /**
         * Inflates the row layout unattached to the parent. The cast requires the layout's root to
         * be this view, which also supplies the non-null AttributeSet the constructor needs.
         */
        fun create(parent: ViewGroup) =
            LayoutInflater.from(parent.context).inflate(
                R.layout.hl_hotel_rating_item_highlight_visitors_item,
                parent,
                false
            ) as SummarizedReviewsVisitorsItemView
    }
}
