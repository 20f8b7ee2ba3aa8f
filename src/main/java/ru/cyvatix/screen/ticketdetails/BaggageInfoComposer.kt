/*
 * Turns a BaggageInfo into localized display strings using the platform Resources, which are
 * fetched once from CyvatixDependencies. composeBaggageDescription is the main path. It either
 * sums bag and handbag weight into one summary line, or builds separate bag and handbag lines with
 * dimension strings. Either way, it packs the result into a BaggageDescription. getBagsString and
 * getHandbagsString are public too and switch on each item's type.
 * composeExperimentalBaggageDescription builds a separate upsell line.
 */
package ru.cyvatix.screen.ticketdetails

import android.content.res.Resources

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.dependencies.CyvatixDependencies

object BaggageInfoComposer {

    /**
     * Resolved when the object is first initialized, so CyvatixDependencies must be set up before
     * any member here is first touched.
     */
    private val resources: Resources = CyvatixDependencies.get().resources()

    fun composeExperimentalBaggageDescription(baggageInfo: BaggageInfo): String{
        // Weight takes priority over count: maxBags 2 with maxBagsKg 23 passes "2 × 23" to the
        // format, while maxBags 1 passes just "23". With no weight, the plural form is chosen by
        // maxBags, including 0.
        return if (baggageInfo.maxBagsKg > 0) {
            resources.getString(R.string.ticket_details_baggage_upsell_description_kg_per_person,
                    if (baggageInfo.maxBags >= 2) baggageInfo.maxBags.toString() + " × " + baggageInfo.maxBagsKg
                     else baggageInfo.maxBagsKg.toString())
        } else {
            resources.getQuantityString(R.plurals.ticket_details_baggage_upsell_description_bags_per_person,
                    baggageInfo.maxBags,
                    baggageInfo.maxBags)
        }

    }

    fun composeBaggageDescription(baggageInfo: BaggageInfo?, hideUnknownBaggage: Boolean = true): BaggageDescription {
        // Null input yields the all-default description of unknown baggage.
        if (baggageInfo == null) {
            return BaggageDescription()
        }

        // Combined mode needs isRelative plus both bags and handbags included; the result's
        // isRelative carries this choice.
        val isCombinedBaggageEnabled = baggageInfo.isRelative &&
                baggageInfo.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED &&
                baggageInfo.handbagsType == BaggageInfo.Type.BAGGAGE_INCLUDED

        val isBaggageIncluded = baggageInfo.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED
                || baggageInfo.handbagsType == BaggageInfo.Type.BAGGAGE_INCLUDED

        val isCombinedIncludedBaggageEnabled = isBaggageIncluded && isCombinedBaggageEnabled

        var bagsString: String? = null
        var handbagsString: String? = null
        var bagsDimensions: String? = null
        var handbagsDimensions: String? = null

        // In combined mode only bagsString is filled, with the summed weight; handbag text and
        // both dimension strings stay null.
        if (isCombinedIncludedBaggageEnabled) {
            bagsString = getSummaryBaggageString(baggageInfo.maxBagsKg, baggageInfo.maxHandbagsKg)
        } else {
            handbagsString = getHandbagsString(baggageInfo)
            bagsString = getBagsString(baggageInfo)
            handbagsDimensions = getBagsDimensions(baggageInfo.handbagsDimensions)
            bagsDimensions = getBagsDimensions(baggageInfo.bagsDimensions)
        }

        return BaggageDescription(
            bagsString,
            bagsDimensions,
            baggageInfo.bagsType,
            handbagsString,
            handbagsDimensions,
            baggageInfo.handbagsType,
            hideUnknownBaggage,
            isCombinedIncludedBaggageEnabled
        )
    }

    /**
     * Adds the two limits, so 20 kg of bags and 10 kg of handbags give 30 in the summary string.
     */
    private fun getSummaryBaggageString(maxBagsKg: Int, maxHandbagsKg: Int): String {
        val combinedKgCount = maxBagsKg + maxHandbagsKg
        return resources.getString(R.string.baggage_summary_weight, combinedKgCount)
    }

    /**
     * Only arrays of length 1 or 3 produce text. [158] is formatted as a sum of sides, and [55,
     * 40, 20] joins to "55x40x20". Null, empty or other lengths return null.
     */
    private fun getBagsDimensions(bagsDimensions: IntArray?): String? {
        var bagsDimensionsString: String? = null
        if (bagsDimensions != null) {
            if (bagsDimensions.count() == 1) {
                bagsDimensions.first().let {
                    bagsDimensionsString = resources.getString(R.string.baggage_dimensions_sum, it)
                }
            } else if (bagsDimensions.count() == 3) {
                bagsDimensionsString = bagsDimensions.joinTo(StringBuilder(), "x").let {
                    resources.getString(R.string.baggage_dimensions_side, it)
                }
            }
        }

        return bagsDimensionsString
    }

    /**
     * Builds a sentence from the baggage start text plus an optional count, weight and per-person
     * tail. Types other than not-included and included map to the unknown text.
     */
    fun getBagsString(baggageInfo: BaggageInfo): String {
        return when (baggageInfo.bagsType) {
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> resources.getString(R.string.baggage_not_included)
            BaggageInfo.Type.BAGGAGE_INCLUDED -> {
                val bagString = StringBuilder().apply {
                    append(resources.getString(R.string.baggage_start))

                    if (baggageInfo.maxBags > 0) {
                        append(
                            " " + resources.getQuantityString(
                                R.plurals.baggage_count,
                                baggageInfo.maxBags,
                                baggageInfo.maxBags
                            )
                        )
                    }

                    if (baggageInfo.maxBagsKg > 0)
                        append(" " + resources.getString(R.string.baggage_weight, baggageInfo.maxBagsKg))

                    // Uses the short per-person suffix when both count and weight were written,
                    // and the full one when only one was; with neither there is no suffix. For
                    // example, maxBags 1 with maxBagsKg 0 appends the count, then the long
                    // per-person text.
                    if (baggageInfo.maxBagsKg > 0 && baggageInfo.maxBags > 0)
                        append(" " + resources.getString(R.string.baggage_per_person_short))
                    else if (baggageInfo.maxBagsKg > 0 || baggageInfo.maxBags > 0)
                        append(" " + resources.getString(R.string.baggage_per_person))
                }
                bagString.toString()
            }
            BaggageInfo.Type.NO_BAGGAGE_INFO -> resources.getString(R.string.baggage_unknown)
            else -> resources.getString(R.string.baggage_unknown)
        }
    }

    /**
     * Mirrors getBagsString for hand luggage but adds no per-person suffix; a count or weight of 0
     * or below is left out.
     */
    fun getHandbagsString(baggageInfo: BaggageInfo): String {
        return when (baggageInfo.handbagsType) {
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> resources.getString(R.string.handbag_not_included)
            BaggageInfo.Type.BAGGAGE_INCLUDED -> {
                val handbagString = StringBuilder().apply {
                    append(resources.getString(R.string.handbag))

                    if (baggageInfo.maxHandbags > 0)
                        append(
                            " " + resources.getQuantityString(
                                R.plurals.handbags_count,
                                baggageInfo.maxHandbags,
                                baggageInfo.maxHandbags
                            )
                        )

                    if (baggageInfo.maxHandbagsKg > 0)
                        append(" " + resources.getString(R.string.handbag_weight, baggageInfo.maxHandbagsKg))
                }
                handbagString.toString()
            }
            BaggageInfo.Type.NO_BAGGAGE_INFO -> resources.getString(R.string.handbags_unknown)
            else -> resources.getString(R.string.handbags_unknown)
        }


    }
}
