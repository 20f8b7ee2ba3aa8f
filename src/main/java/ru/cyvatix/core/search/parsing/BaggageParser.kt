package ru.cyvatix.core.search.parsing

import ru.cyvatix.core.search.`object`.BaggageInfo

/**
 * Reads and writes the baggage strings of the search and booking APIs:
 * "" when unknown, "0" (or "0PC") when not included, otherwise "<pieces>PC<kg per piece>" or
 * "<kg>" (a total weight), optionally followed by "-<dimensions>": the sum of the sides
 * ("158") or each side ("55x40x20") in cm. Examples: "1PC23", "2PC", "10", "1PC10-55x40x20".
 */
object BaggageParser {

    private const val PIECES = "PC"
    private const val DIMENSIONS_SEPARATOR = "-"
    private const val SIDES_SEPARATOR = "x"

    /**
     * The numbers of one baggage string; 0 for what it does not tell.
     */
    data class BaggageValues(
        val count: Int,
        val kg: Int,
        val dimensions: List<Int>,
        val isKnown: Boolean
    )

    /**
     * Examples: "1PC23" gives 1 piece of 23 kg. "2PC" gives 2 pieces, kg 0. "PC" gives 1 piece.
     * "10" gives 1 piece of 10 kg. "0" and "0PC" give 0 and 0, known. Anything else is unknown.
     */
    fun parseBaggageValues(value: String?): BaggageValues {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return BaggageValues(0, 0, emptyList(), false)
        /**
         * Without a separator this is the whole text.
         */
        val main = text.substringBefore(DIMENSIONS_SEPARATOR)
        val dimensions = if (text.contains(DIMENSIONS_SEPARATOR)) {
            // Sides that are not numbers are dropped, so "55xAx20" gives 55 and 20.
            text.substringAfter(DIMENSIONS_SEPARATOR).split(SIDES_SEPARATOR).mapNotNull { it.trim().toIntOrNull() }
        } else {
            emptyList()
        }
        /**
         * Upper case, so "1pc23" reads like "1PC23".
         */
        val upper = main.toUpperCase()
        return if (upper.contains(PIECES)) {
            BaggageValues(
                count = upper.substringBefore(PIECES).toIntOrNull() ?: 1,
                kg = upper.substringAfter(PIECES).toIntOrNull() ?: 0,
                dimensions = dimensions,
                isKnown = true
            )
        } else {
            val kg = upper.toIntOrNull() ?: 0
            // A text without "PC" that is not a number is unknown, with 0 pieces and 0 kg.
            BaggageValues(count = if (kg > 0) 1 else 0, kg = kg, dimensions = dimensions, isKnown = upper.toIntOrNull() != null)
        }
    }

    /**
     * The baggage of a flight or tariff from its hand baggage and baggage strings; [isRelative]
     * marks weights that are a total for all pieces.
     */
    fun parseBaggageData(handbags: String?, baggage: String?, isRelative: Boolean): BaggageInfo {
        val bags = parseBaggageValues(baggage)
        val hand = parseBaggageValues(handbags)
        // The raw strings are kept as given, with null stored as empty.
        return BaggageInfo(
            bagsType = typeOf(bags),
            maxBags = bags.count,
            maxBagsKg = bags.kg,
            bagsDimensions = bags.dimensions.toIntArray(),
            handbagsType = typeOf(hand),
            maxHandbags = hand.count,
            maxHandbagsKg = hand.kg,
            handbagsDimensions = hand.dimensions.toIntArray(),
            isRelative = isRelative,
            bagsString = baggage.orEmpty(),
            handbagsString = handbags.orEmpty()
        )
    }

    fun createBaggageString(baggageInfo: BaggageInfo): String =
        createString(baggageInfo.bagsType, baggageInfo.maxBags, baggageInfo.maxBagsKg, baggageInfo.bagsDimensions)

    fun createHandbagsString(baggageInfo: BaggageInfo): String =
        createString(
            baggageInfo.handbagsType,
            baggageInfo.maxHandbags,
            baggageInfo.maxHandbagsKg,
            baggageInfo.handbagsDimensions
        )

    private fun typeOf(values: BaggageValues): BaggageInfo.Type = when {
        !values.isKnown -> BaggageInfo.Type.NO_BAGGAGE_INFO
        values.count == 0 && values.kg == 0 -> BaggageInfo.Type.BAGGAGE_NOT_INCLUDED
        else -> BaggageInfo.Type.BAGGAGE_INCLUDED
    }

    /**
     * A weight-only "10" is written back as "1PC10". Count 2 with 0 kg and no sides gives "2PC".
     */
    private fun createString(type: BaggageInfo.Type, count: Int, kg: Int, dimensions: IntArray): String =
        when (type) {
            BaggageInfo.Type.NO_BAGGAGE_INFO -> ""
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> "0"
            BaggageInfo.Type.BAGGAGE_INCLUDED -> buildString {
                append(count).append(PIECES)
                if (kg > 0) append(kg)
                if (dimensions.isNotEmpty()) append(DIMENSIONS_SEPARATOR).append(dimensions.joinToString(SIDES_SEPARATOR))
            }
        }
}
