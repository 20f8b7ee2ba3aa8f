/*
 * Renders one baggage-details row of the flight info list: the adapter routes FlightBaggageDetails
 * items here, a ViewHolder is inflated once and then rebound for each item. bind first checks
 * whether both hand luggage and checked baggage lack info, and if so hides the details group and
 * shows only the warning. Otherwise it runs one handbag branch and then one checked-baggage
 * branch, and each branch resets the shared group and warning visibility. Because the baggage
 * branch runs last, its baggageWarning value is the one that stays on screen.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getQuantityString
import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_baggage_details.view.*

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental

class FlightBaggageDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewModelExperemental.FlightBaggageDetails, FlightInfoViewModelExperemental, FlightBaggageDelegate.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_baggage_details, parent, false)
            .let(::ViewHolder)
    }

    /**
     * The adapter asks every delegate per position; only FlightBaggageDetails items match, so the
     * cast in onBindViewHolder holds.
     */
    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: MutableList<FlightInfoViewModelExperemental>,
        position: Int
    ) = item is FlightInfoViewModelExperemental.FlightBaggageDetails

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: FlightInfoViewModelExperemental.FlightBaggageDetails,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * containerView is also passed as itemView, so the synthetic view lookups through either one
     * reach the same inflated layout.
     */
    class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * These are colour resource ids, not colours; they are resolved into tint lists on each
         * bind through ContextCompat.getColorStateList.
         */
        private val baggageIncludedColor = R.color.green_500
        private val baggageNoIncludedColor = R.color.silver_200

        fun bind(item: FlightInfoViewModelExperemental.FlightBaggageDetails) {
            // The empty state needs both types to be NO_BAGGAGE_INFO; if only one lacks info, that
            // side falls to its else branch and shows "unknown" instead.
            if (item.baggageInfo.handbagsType == BaggageInfo.Type.NO_BAGGAGE_INFO &&
                item.baggageInfo.bagsType == BaggageInfo.Type.NO_BAGGAGE_INFO
            ) {
                showEmptyState()
            } else {

                // Each branch sets text, colour, icon and visibility for its views, because the
                // holder is recycled and must not keep values from an earlier item.
                when (item.baggageInfo.handbagsType) {
                    BaggageInfo.Type.BAGGAGE_INCLUDED -> showHandbags(baggageInfo = item.baggageInfo)
                    BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> showNoHandbags()
                    else -> showHandbagsUnknown()
                }

                when (item.baggageInfo.bagsType) {
                    BaggageInfo.Type.BAGGAGE_INCLUDED -> showBaggage(item.baggageInfo)
                    BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> showNoBaggage()
                    else -> showBaggageUnknown()
                }
            }
        }

        private fun showHandbags(baggageInfo: BaggageInfo) {
            // A zero count still shows one handbag place
            val handbagsCount = if (baggageInfo.maxHandbags == 0) {
                1
            } else {
                baggageInfo.maxHandbags
            }

            containerView.handbagsPlacesText.text = itemView.getQuantityString(
                R.plurals.baggage_count,
                handbagsCount,
                handbagsCount
            )

            // Weight gets a leading space, but dimensions are appended right after it, so any
            // separator must come from the string resources.
            containerView.handbagsSubtitle.text = buildString {
                if (baggageInfo.maxHandbagsKg > 0) {
                    append(" ")
                    append(itemView.getString(R.string.handbag_weight, baggageInfo.maxHandbagsKg))
                }

                if (baggageInfo.handbagsDimensions.isNotEmpty()) {
                    // getBagsDimensions returns null for arrays of a size other than 1 or 3, and
                    // that adds nothing here.
                    append(getBagsDimensions(baggageInfo.handbagsDimensions) ?: "")
                }
            }

            containerView.handbagsPlacesText.setTextColor(
                itemView.getColor(R.color.text_primary)
            )
            containerView.handbagsIcon.setImageResource(R.drawable.ic_handbag_fill_included)
            containerView.handbagsIcon.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                baggageIncludedColor
            )
            containerView.baggageInfoGroup.isVisible = true
            // A blank subtitle (no weight and no usable dimensions) is hidden instead of leaving
            // an empty line.
            containerView.handbagsSubtitle.isVisible = !containerView.handbagsSubtitle.text.isBlank()
            containerView.baggageWarning.isVisible = false
        }

        /**
         * Tinted with the silver colour and secondary text so that "not included" looks muted next
         * to the green included state.
         */
        private fun showNoHandbags() {
            containerView.handbagsPlacesText.text = itemView.getString(R.string.flight_info_handbags_no_included)
            containerView.handbagsPlacesText.setTextColor(
                itemView.getColor(R.color.text_secondary)
            )
            containerView.handbagsIcon.setImageResource(R.drawable.ic_handbag_fill_no_included)
            containerView.handbagsIcon.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                baggageNoIncludedColor
            )
            containerView.baggageInfoGroup.isVisible = true

            containerView.handbagsSubtitle.isVisible = false
            containerView.baggageWarning.isVisible = false
        }

        /**
         * Unknown handbag info is shown as one handbag with the included look, not as a warning.
         */
        private fun showHandbagsUnknown() {
            containerView.handbagsPlacesText.text = itemView.getQuantityString(
                R.plurals.handbags_count,
                1,
                1
            )
            containerView.handbagsPlacesText.setTextColor(
                itemView.getColor(R.color.text_primary)
            )
            containerView.handbagsIcon.setImageResource(R.drawable.ic_handbag_fill_included)
            containerView.handbagsIcon.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                baggageIncludedColor
            )
            containerView.baggageInfoGroup.isVisible = true
            containerView.handbagsSubtitle.isVisible = false
            containerView.baggageWarning.isVisible = false
        }

        /**
         * maxBags is passed to the plural as is, with no zero-to-one rule as for handbags.
         */
        private fun showBaggage(baggageInfo: BaggageInfo) {
            containerView.baggagePlacesText.text = itemView.getQuantityString(
                R.plurals.baggage_count,
                baggageInfo.maxBags,
                baggageInfo.maxBags
            )

            containerView.baggageSubtitle.text = buildString {
                if (baggageInfo.maxBagsKg > 0) {
                    append(" ")
                    append(itemView.getString(R.string.baggage_weight, baggageInfo.maxBagsKg))
                }

                if (baggageInfo.bagsDimensions.isNotEmpty()) {
                    append(getBagsDimensions(baggageInfo.bagsDimensions) ?: "")
                }
            }

            containerView.baggagePlacesText.setTextColor(
                itemView.getColor(R.color.text_primary)
            )
            containerView.baggageIcon.setImageResource(R.drawable.ic_baggage_fill_included)
            containerView.baggageIcon.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                baggageIncludedColor
            )
            containerView.baggageInfoGroup.isVisible = true
            // Same rule as for handbags: the subtitle shows only when weight or dimensions
            // produced text.
            containerView.baggageSubtitle.isVisible = containerView.baggageSubtitle.text.isNotBlank()
            containerView.baggageWarning.isVisible = false
        }

        private fun showNoBaggage() {
            containerView.baggagePlacesText.text = itemView.getString(R.string.flight_info_baggage_no_included)
            containerView.baggagePlacesText.setTextColor(itemView.getColor(R.color.text_secondary))
            containerView.baggageIcon.setImageResource(R.drawable.ic_baggage_fill_no_included)
            containerView.baggageIcon.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                baggageNoIncludedColor
            )
            containerView.baggageInfoGroup.isVisible = true

            containerView.baggageSubtitle.isVisible = false
            containerView.baggageWarning.isVisible = false
        }

        /**
         * Only this state and the empty state turn baggageWarning on; because this runs after the
         * handbag branch, it overrides the handbag branch's false.
         */
        private fun showBaggageUnknown() {

            with(itemView) {
                baggagePlacesText.text = resources.getString(R.string.flight_info_baggage_unknown)
                baggagePlacesText.setTextColor(getColor(R.color.text_secondary))
                baggageIcon.setImageResource(R.drawable.ic_baggage_fill_unknown)
                baggageIcon.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    baggageNoIncludedColor
                )
                baggageInfoGroup.isVisible = true
                baggageSubtitle.isVisible = false
                baggageWarning.isVisible = true
            }
        }

        /**
         * Only visibility changes here; texts and icons from an earlier binding stay in the hidden
         * group.
         */
        private fun showEmptyState() {
            containerView.baggageInfoGroup.isVisible = false
            containerView.baggageWarning.isVisible = true
        }

        /**
         * Three values are treated as sides and one value as a sum. For example [55, 40, 20]
         * becomes "55x40x20" inside baggage_dimensions_side, and [158] goes into
         * baggage_dimensions_sum.
         */
        private fun getBagsDimensions(bagsDimensions: IntArray): String? {
            return when (bagsDimensions.size) {
                3 -> itemView.resources
                    .getString(
                        R.string.baggage_dimensions_side,
                        bagsDimensions.joinTo(StringBuilder(), "x")
                    )
                1 -> itemView.resources
                    .getString(
                        R.string.baggage_dimensions_sum,
                        bagsDimensions.first()
                    )
                else -> null
            }
        }
    }
}
