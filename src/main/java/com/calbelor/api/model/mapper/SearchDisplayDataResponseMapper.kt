/*
 * Turns a search display proto into SearchDisplayData: the hotel rank map passes through
 * unchanged, while per-hotel badge lists and filter badges are resolved by code through the
 * proto's badge table. Both paths share one cache, so equal badges are mapped only once.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.proto.Badge
import com.calbelor.api.proto.SearchDisplayDataResponse

internal object SearchDisplayDataResponseMapper {

    fun map(proto: SearchDisplayDataResponse): SearchDisplayData {
        // Mapped badges cached by hash so equal badges share one instance
        val badgesMap = mutableMapOf<Int, com.calbelor.api.model.Badge>()

        val hotelsRankMap = proto.hotelsRankMap
        // Each hotel's badge settings are looked up by code; a setting whose code has no entry in
        // badgesMap is dropped, so a hotel's list can be shorter or even empty.
        val hotelsBadgesMap = proto.badgesInfo.badgesAssignmentMap.mapValues {
            it.value.badgesList.mapNotNull { settings ->
                proto.badgesInfo.badgesMap[settings.code]?.let { badge ->
                    badgesMap.getOrPut(badge.hash(settings.code, settings.showOnSearchCard),
                        defaultValue = { BadgeMapper.map(badge, settings.code, settings.showOnSearchCard) })
                }
            }
        }

        // Filter badges use the same cache but always with showOnSearchCard false, so they reuse a
        // hotel badge instance only when that hotel badge also had the flag off.
        val filterBadges = proto.badgesInfo.filterVibe.badgeList.mapNotNull {
            proto.badgesInfo.badgesMap[it]?.let { badge ->
                badgesMap.getOrPut(badge.hash(it, false),
                    defaultValue = { BadgeMapper.map(badge, it, false) })
            }
        }

        val badges = SearchDisplayData.Badges(hotelsBadgesMap, filterBadges)

        return SearchDisplayData(hotelsRankMap, badges)
    }

    /**
     * The key mixes only label, code and flag, so other badge fields do not affect it; if label
     * hashes to 1 and code to 2, false (JVM hash 1237) gives 31*(37*1+2)+1237 = 2446.
     */
    private fun Badge.hash(code: String, showOnSearchCard: Boolean): Int {
        var result = label.hashCode()
        result = 37 * result + code.hashCode()
        result = 31 * result + showOnSearchCard.hashCode()
        return result
    }
}
