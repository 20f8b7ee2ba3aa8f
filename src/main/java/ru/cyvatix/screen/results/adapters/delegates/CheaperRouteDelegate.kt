/*
 * Renders a results-list tip saying that a route through an alternative origin or destination city
 * is cheaper, and reports a tap on it to the injected Listener. The adapter framework calls
 * isForViewType to route CheaperRouteViewModel items here, onCreateViewHolder to inflate the card,
 * and onBindViewHolder to fill it. The ViewHolder sets up the icon's outline and click handling
 * once in init, then on each bind rebuilds a coloured title and a description from the item. The
 * only per-holder state is the accent colour, resolved once and shared by every title that holder
 * builds.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Path
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_cheaper_route.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel.AlternativeCityType
import ru.cyvatix.utils.PriceUtil

import timber.log.Timber

import kotlin.math.sqrt

/**
 * A delegate for the tip about a cheaper route via an alternative city.
 */
class CheaperRouteDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<CheaperRouteViewModel, ResultItem, CheaperRouteDelegate.ViewHolder>() {

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the item view itself; the
     * parent is passed only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_result_cheaper_route, parent, false)
        return ViewHolder(view, listener)
    }

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int): Boolean =
        item is CheaperRouteViewModel

    /**
     * Payloads are ignored, so every bind, partial or not, redraws both texts.
     */
    override fun onBindViewHolder(item: CheaperRouteViewModel, holder: ViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    class ViewHolder(
        override val containerView: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Resolved once per holder and reused on every bind; it colours only the cheaper part of
         * the title.
         */
        private val priceDiffColor = itemView.getColor(R.color.result_item_tip_price_accent_positive)


        /**
         * Runs once per holder, so outline and click setup are not repeated when the holder is
         * recycled.
         */
        init {
            // A custom outline is installed only when the icon has elevation, since only then is a
            // shadow cast from it.
            containerView.ivRouteIcon
                .takeIf { ViewCompat.getElevation(it) > 0 }
                ?.let {
                    try {
                        it.outlineProvider = object : ViewOutlineProvider() {

                            override fun getOutline(view: View, outline: Outline) {
                                setElevationOutline(view, outline)
                            }
                        }
                    } catch (e: Exception) {
                        // If installing the provider throws, elevation is dropped to zero so the
                        // icon casts no shadow from a default outline, and the error is logged.
                        it.elevation = 0f
                        Timber.e(e)
                    }
                }

            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onCheaperRouteClick()
                }
            })
        }

        fun bind(item: CheaperRouteViewModel) {
            containerView.tvTitle.text = createTitle(
                cityName = item.alternativeCityName,
                type = item.alternativeCityType,
                isDirect = item.isDirect,
                priceDiff = item.priceDiff
            )

            containerView.tvDescription.text = createDescription(
                cityName = item.initialCityName,
                type = item.alternativeCityType,
                popularity = item.popularityPercent,
                distance = item.distance
            )
        }

        /**
         * Builds the title as prefix with city name, then the cheaper phrase, with the accent span
         * on the price difference when one is known, or else on the phrase itself.
         */
        private fun createTitle(
            cityName: String,
            type: AlternativeCityType,
            isDirect: Boolean,
            priceDiff: Long?
        ): CharSequence {
            val title = SpannableStringBuilder()

            // Picks one of four prefixes from isDirect and type, e.g. isDirect true with ORIGIN
            // gives the direct-from string; any other type throws.
            val prefix = when {
                isDirect && type === AlternativeCityType.ORIGIN -> {
                    R.string.cheaper_flights_alternative_route_title_direct_from
                }
                isDirect && type === AlternativeCityType.DESTINATION -> {
                    R.string.cheaper_flights_alternative_route_title_direct_to
                }
                type === AlternativeCityType.ORIGIN -> {
                    R.string.cheaper_flights_alternative_route_title_default_from
                }
                type === AlternativeCityType.DESTINATION -> {
                    R.string.cheaper_flights_alternative_route_title_default_to
                }
                else -> error("State cannot be reached")
            }
            // The trailing space separates the prefix from the cheaper phrase that always follows.
            title.append(itemView.getString(prefix, cityName), " ")

            if (priceDiff != null) {
                val priceDiffSuffix = itemView.getString(
                    R.string.cheaper_flights_alternative_route_title_price_diff,
                    PriceUtil.formatPriceWithCurrency(priceDiff)
                )
                title.append(
                    itemView.getString(R.string.cheaper_flights_alternative_route_title_is_cheaper),
                    " "
                )
                // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would be coloured
                // but text appended after it would not.
                val color = ForegroundColorSpan(priceDiffColor)
                val start = title.length
                title.append(priceDiffSuffix)
                title.setSpan(color, start, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                // With no price difference, the cheaper phrase itself takes the accent colour, so
                // the title always ends in a coloured part.
                val color = ForegroundColorSpan(priceDiffColor)
                val start = title.length
                title.append(itemView.getString(R.string.cheaper_flights_alternative_route_title_is_cheaper))
                title.setSpan(
                    color,
                    start,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // Copied into an immutable SpannedString so the TextView gets a fixed snapshot rather
            // than the mutable builder.
            return SpannedString(title)
        }

        private fun createDescription(
            cityName: String,
            type: AlternativeCityType,
            popularity: Int?,
            distance: Int?
        ): CharSequence {
            // Popularity is checked before distance, so with popularity 40 and distance 120 for
            // ORIGIN the popularity-from string is shown and the distance is dropped.
            return when {
                popularity != null && type === AlternativeCityType.ORIGIN ->
                    itemView.getString(
                        R.string.cheaper_flights_alternative_route_description_popularity_from,
                        cityName,
                        popularity
                    )

                popularity != null && type === AlternativeCityType.DESTINATION ->
                    itemView.getString(
                        R.string.cheaper_flights_alternative_route_description_popularity_to,
                        cityName,
                        popularity
                    )

                distance != null && type === AlternativeCityType.ORIGIN ->
                    itemView.getString(
                        R.string.cheaper_flights_alternative_route_description_distance_from,
                        cityName,
                        distance
                    )

                distance != null && type === AlternativeCityType.DESTINATION ->
                    itemView.getString(
                        R.string.cheaper_flights_alternative_route_description_distance_to,
                        cityName,
                        distance
                    )

                else -> {
                    // Used when both popularity and distance are null, or when the type matches
                    // neither branch.
                    itemView.getString(
                        R.string.cheaper_flights_alternative_route_description
                    )
                }
            }
        }

        // Outline of a rounded square rotated by 45 degrees and scaled to fit into the view
        private fun setElevationOutline(view: View, outline: Outline) {
            val radius = view.dpToPx(8)
            val width = view.width.toFloat()
            val midX = width / 2f
            // Scaling by 1/√2 and then rotating makes the square's diagonal equal the view width:
            // for width 100px the side becomes about 70.7px and the diagonal about 100px. The
            // radius shrinks by the same factor. Only width is used, so the outline is sized to
            // the width whatever the view's height.
            val scale = 1f / sqrt(2.0).toFloat()
            val path = Path()
            path.addRoundRect(
                0f,
                0f,
                width,
                width,
                radius,
                radius,
                Path.Direction.CW
            )

            val matrix = Matrix()
            matrix.setScale(scale, scale, midX, midX)
            // postRotate is applied after the scale, and both pivot on the centre (midX, midX), so
            // the shape stays centred.
            matrix.postRotate(45f, midX, midX)

            path.transform(matrix)
            // setConvexPath needs a convex path; a rounded square stays convex under scaling and
            // rotation.
            outline.setConvexPath(path)
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives a tap anywhere on the card.
     */
    interface Listener {
        fun onCheaperRouteClick()
    }
}
