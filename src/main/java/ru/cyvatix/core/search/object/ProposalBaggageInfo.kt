package ru.cyvatix.core.search.`object`

import java.io.Serializable

/**
 * Baggage of an offer: per segment and flight, and [baggageInfo], the least baggage over all
 * flights (what the passenger can count on for the whole trip). Both are non-null (callers read
 * them directly); an unknown baggage is an empty list and a NO_BAGGAGE_INFO [BaggageInfo].
 */
class ProposalBaggageInfo(
    val proposalSegmentBaggageInfoList: List<ProposalSegmentBaggageInfo> = emptyList(),
    val baggageInfo: BaggageInfo = BaggageInfo()
) : Serializable {

    /**
     * A segment number out of range, including a negative one, gives null instead of throwing.
     */
    operator fun get(segmentNumber: Int): ProposalSegmentBaggageInfo? =
        proposalSegmentBaggageInfoList.getOrNull(segmentNumber)
}
