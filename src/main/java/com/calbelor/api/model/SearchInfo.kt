/*
 * Immutable record of one search: its id, timestamp, mode, A/B test group, gates, room types,
 * overall results TTL and Int-keyed per-gate TTLs.
 */
package com.calbelor.api.model

import com.ixdelia.utils.BuildInfo

data class SearchInfo(
        val searchId: String,
        val searchTimestamp: Long,
        val searchMode: BuildInfo.HotelsSearchMode,
        val abGroup: String,
        val abName: String,
        val gates: List<Gate>,
        internal val roomTypes: Map<Int, RoomType>,
        val resultsTtl: Int,
        val resultsTtlByGate: Map<Int, Int>
)
