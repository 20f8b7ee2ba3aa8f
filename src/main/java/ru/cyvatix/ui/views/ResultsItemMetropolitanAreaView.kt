/*
 * A result-list card that either offers to go back to the original route or advertises cheaper
 * nearby-airport variants, with a loading state in between. showProgress disables the card and
 * hides both content groups behind the spinner. setData re-enables the card and shows exactly one
 * group, chosen by useMetropolitanAreaFilter. Child views are looked up by id on every access
 * rather than cached.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import kotlin.Pair
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.utils.PriceUtil

class ResultsItemMetropolitanAreaView(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs) {

    private val progressBar: ProgressBar get() = findViewById(R.id.progressBar)
    private val groupBack: Group get() = findViewById(R.id.groupBack)
    private val groupAll: Group get() = findViewById(R.id.groupAll)
    private val tvIatas: TextView get() = findViewById(R.id.tvIatas)
    private val tvNearestAirportsDescription: TextView get() = findViewById(R.id.tvNearestAirportsDescription)

    fun setData(viewModel: ResultItem.MetropolisViewModel) {
        isEnabled = true
        progressBar.visibility = View.GONE
        if (viewModel.useMetropolitanAreaFilter) {
            groupBack.visibility = View.VISIBLE
            groupAll.visibility = View.GONE
            // With the filter on, the header lists every segment's route so the user sees what
            // going back restores.
            tvIatas.text = resources.getString(R.string.results_header_go_back_to, getRouteText(viewModel.segments))
        } else {
            groupBack.visibility = View.GONE
            groupAll.visibility = View.VISIBLE
            // With the filter off, the price difference is formatted for the passenger count and
            // highlighted within the sentence.
            val priceDelta = PriceUtil.formatPriceWithCurrency(viewModel.priceDelta, viewModel.passengersCount)
            tvNearestAirportsDescription.text = getCheaperOnString(priceDelta)
        }
    }

    fun showProgress() {
        isEnabled = false
        progressBar.visibility = View.VISIBLE
        groupBack.visibility = View.GONE
        groupAll.visibility = View.GONE
    }

    /**
     * Joins segments as first, dash string, second, separated by ", "; for example, (A, B) and (B,
     * C) give "A", dash, "B", ", ", "B", dash, "C". An empty list gives an empty string.
     */
    private fun getRouteText(segments: List<Pair<String, String>>): String {
        val iataPairs = StringBuilder()
        // Empty for the first pair, so no leading comma appears.
        var separator = ""
        for ((first, second) in segments) {
            iataPairs.append(separator)
                .append(first).append(context.getString(R.string.symbol_dash)).append(second)
            separator = ", "
        }
        return iataPairs.toString()
    }

    private fun getCheaperOnString(priceDelta: String): SpannableStringBuilder {
        val cheaperOnString = context.getString(
            R.string.results_metropolitan_area_variants_cheaper,
            priceDelta
        )

        val spannableCheaperOnString = SpannableStringBuilder(cheaperOnString)
        // Only the first occurrence of the formatted price in the localized sentence is colored
        // green.
        val start = cheaperOnString.indexOf(priceDelta)
        val end = start + priceDelta.length
        spannableCheaperOnString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_00C252)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableCheaperOnString
    }
}
