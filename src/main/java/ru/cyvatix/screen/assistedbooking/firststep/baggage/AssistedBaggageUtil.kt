/*
 * Turns baggage data into display text and tariff rows. buildTitle names the baggage kind and
 * appends either a weight or dimensions parsed from the weight string. The Tariff extension parses
 * the tariff's handbag and baggage features and emits one row for each kind the tariff includes.
 */
package ru.cyvatix.screen.assistedbooking.firststep.baggage

import android.content.res.Resources
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.parsing.BaggageParser

object AssistedBaggageUtil {

    /**
     * Wraps Resources in a string provider so item rows can build their titles straight from their
     * own weight and type.
     */
    fun AssistedBaggageItem.buildTitle(res: Resources): String =
        buildTitle(weight, type, ResourcesStringProvider(res))

    /**
     * Starts with the kind label, and other types get no label. It then adds at most one size
     * detail: kilograms take priority over dimensions; a single dimension is shown as a sum; three
     * dimensions are joined with x, so 55, 40 and 20 become 55x40x20; any other count of
     * dimensions adds nothing.
     */
    fun buildTitle(weight: String, type: BaggageType, strings: StringProvider): String {
        val baggageValues = BaggageParser.parseBaggageValues(weight)
        return buildString {
            when (type) {
                BaggageType.HAND_BAGGAGE -> {
                    append(strings.getString(R.string.handbag))
                }
                BaggageType.BAGGAGE -> {
                    append(strings.getString(R.string.baggage_start))
                }
                else -> {
                }
            }
            when {
                baggageValues.kg > 0 -> {
                    append(", " + strings.getString(R.string.baggage_weight, baggageValues.kg))
                }
                baggageValues.dimensions.size == 1 -> {
                    append(
                        ", " + strings.getString(
                            R.string.baggage_dimensions_sum,
                            baggageValues.dimensions.first()
                        )
                    )
                }
                baggageValues.dimensions.size == 3 -> {
                    append(
                        ", " + strings.getString(
                            R.string.baggage_dimensions_side, baggageValues.dimensions.joinToString(
                                separator = "x"
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns an empty list when the features cannot be parsed. A hand baggage row comes before a
     * checked baggage row. Each row is added only when that kind is included and its maximum count
     * is above zero, so a tariff listing 0 bags yields no bag row.
     */
    fun AssistedBookingInitData.Tariff.baggage(): List<AssistedBaggageItem.TariffBaggageItem> {
        val baggage = mutableListOf<AssistedBaggageItem.TariffBaggageItem>()
        val baggageInfo: BaggageInfo = BaggageParser.parseBaggageData(
            features.handbags,
            features.baggage,
            false
        ) ?: return baggage
        if (baggageInfo.handbagsType == BaggageInfo.Type.BAGGAGE_INCLUDED &&
            baggageInfo.maxHandbags > 0
        ) {
            baggage += AssistedBaggageItem.TariffBaggageItem(
                type = BaggageType.HAND_BAGGAGE,
                weight = baggageInfo.handbagsString,
                count = baggageInfo.maxHandbags
            )
        }
        if (baggageInfo.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED && baggageInfo.maxBags > 0) {
            baggage += AssistedBaggageItem.TariffBaggageItem(
                type = BaggageType.BAGGAGE,
                weight = baggageInfo.bagsString,
                count = baggageInfo.maxBags
            )
        }

        return baggage
    }
}
