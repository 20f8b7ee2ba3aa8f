package ru.cyvatix.core.search.`object`

import java.io.Serializable

/**
 * Baggage of each flight of one proposal segment, in flight order.
 */
class ProposalSegmentBaggageInfo(
    val flightsBaggageInfo: List<BaggageInfo> = emptyList()
) : Serializable
