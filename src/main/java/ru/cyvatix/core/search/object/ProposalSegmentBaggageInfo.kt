package ru.cyvatix.core.search.`object`

import java.io.Serializable

import ru.cyvatix.core.search.parsing.BaggageParser

/**
 * Baggage of each flight of one proposal segment, in flight order, and [baggageInfo], the least
 * of them (what the passenger can count on for the whole segment).
 */
class ProposalSegmentBaggageInfo(
    val flightsBaggageInfo: List<BaggageInfo> = emptyList()
) : Serializable {

    /**
     * A flight without the baggage (or without info on it) makes the whole segment so; otherwise
     * the fewest pieces, the lowest weight and the smallest dimensions over the flights.
     */
    val baggageInfo: BaggageInfo
        get() = when (flightsBaggageInfo.size) {
            // No flights means unknown baggage, not baggage that is not included.
            0 -> BaggageInfo()
            // A single flight's info is returned as the same object, so its server strings are
            // kept as written.
            1 -> flightsBaggageInfo.first()
            else -> leastOf(flightsBaggageInfo)
        }

    private fun leastOf(flights: List<BaggageInfo>): BaggageInfo {
        // Flights with INCLUDED and NO_BAGGAGE_INFO give NO_BAGGAGE_INFO; any NOT_INCLUDED flight
        // gives NOT_INCLUDED.
        val bagsType = leastType(flights.map { it.bagsType })
        val handbagsType = leastType(flights.map { it.handbagsType })
        // Counts, weights and dimensions are taken only when every flight includes that kind of
        // bag; otherwise they are 0 or empty. For example, flights with 2 bags of 23 kg and 1 bag
        // of 20 kg give 1 bag of 20 kg.
        val bagsIncluded = bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED
        val handbagsIncluded = handbagsType == BaggageInfo.Type.BAGGAGE_INCLUDED
        return BaggageInfo(
            bagsType = bagsType,
            maxBags = if (bagsIncluded) flights.map { it.maxBags }.min() ?: 0 else 0,
            maxBagsKg = if (bagsIncluded) flights.map { it.maxBagsKg }.min() ?: 0 else 0,
            bagsDimensions = if (bagsIncluded) leastDimensions(flights.map { it.bagsDimensions }) else IntArray(0),
            handbagsType = handbagsType,
            maxHandbags = if (handbagsIncluded) flights.map { it.maxHandbags }.min() ?: 0 else 0,
            maxHandbagsKg = if (handbagsIncluded) flights.map { it.maxHandbagsKg }.min() ?: 0 else 0,
            handbagsDimensions = if (handbagsIncluded) leastDimensions(flights.map { it.handbagsDimensions }) else IntArray(0),
            isRelative = flights.any { it.isRelative }
        ).also {
            // The strings are rebuilt from the merged values, since no single flight's server
            // string describes them.
            it.bagsString = BaggageParser.createBaggageString(it)
            it.handbagsString = BaggageParser.createHandbagsString(it)
        }
    }

    private fun leastType(types: List<BaggageInfo.Type>): BaggageInfo.Type = when {
        types.contains(BaggageInfo.Type.BAGGAGE_NOT_INCLUDED) -> BaggageInfo.Type.BAGGAGE_NOT_INCLUDED
        types.contains(BaggageInfo.Type.NO_BAGGAGE_INFO) -> BaggageInfo.Type.NO_BAGGAGE_INFO
        else -> BaggageInfo.Type.BAGGAGE_INCLUDED
    }

    /**
     * The dimensions with the smallest sum of sides; unknown (empty) when a flight does not give
     * them.
     */
    private fun leastDimensions(dimensions: List<IntArray>): IntArray =
        if (dimensions.any { it.isEmpty() }) IntArray(0) else dimensions.minBy { it.sum() } ?: IntArray(0)
}
