package ru.cyvatix.core.search.`object`

import java.io.Serializable

/**
 * Baggage of an offer: per segment and flight, and [baggageInfo], the least baggage over all
 * flights (what the passenger can count on for the whole trip).
 */
class ProposalBaggageInfo(
    val proposalSegmentBaggageInfoList: List<ProposalSegmentBaggageInfo>? = null,
    val baggageInfo: BaggageInfo? = null
) : Serializable {

    operator fun get(segmentNumber: Int): ProposalSegmentBaggageInfo? =
        proposalSegmentBaggageInfoList?.getOrNull(segmentNumber)
}
