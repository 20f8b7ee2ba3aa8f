/*
 * Builds the SearchInfo for a newly created search from its protobuf response. This SearchInfo is
 * later used to resolve gates and room types for proposals. Gates get a display order and a
 * visibility flag, room types are keyed by internal id, and all lifetimes are scaled by 1000 to
 * match the millisecond timestamp.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Gate
import com.calbelor.api.model.RoomType
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.proto.SearchCreateResponse
import com.ixdelia.utils.BuildInfo

internal object SearchCreateResponseMapper {

    fun map(proto: SearchCreateResponse, searchMode: BuildInfo.HotelsSearchMode): SearchInfo {
        val searchId = proto.searchId
        // The search timestamp comes from the local clock at mapping time, not from the response.
        val startTime = System.currentTimeMillis()
        val ttl = proto.resultsTtl * 1000
        val abGroup = proto.mobileMeta.abGroup
        val abName = proto.mobileMeta.abName

        val gates = proto.gatesInfoMap.map { (id, gateInfo) ->
            val gatesToShowIds = proto.gatesToShowUserList
            // The order is the gate's position in the gatesToShowUser list, and unlisted gates get
            // Int.MAX_VALUE. For example, with the list [7, 3], gate 3 gets order 1 and gate 9
            // gets Int.MAX_VALUE.
            val index = if (gatesToShowIds.contains(id)) {
                gatesToShowIds.indexOf(id)
            } else {
                Int.MAX_VALUE
            }
            Gate(
                id = id,
                name = gateInfo.name,
                order = index,
                showToUser = gatesToShowIds.contains(id),
                isImportant = gateInfo.important
            )
        }

        // An empty type string becomes null, and other type strings are interned.
        val roomTypes = proto.roomTypesMap.mapValues { (internalTypeId, roomType) ->
            RoomType(
                    id = internalTypeId,
                    name = roomType.name,
                    type = roomType.type.takeUnless { it.isEmpty() }?.intern()
            )
        }

        // Per-gate lifetimes are scaled the same way as resultsTtl.
        val resultsTtlByGate = proto.resultsTtlByGateMap.mapValues { it.value * 1000 }

        return SearchInfo(
                searchId = searchId,
                searchTimestamp = startTime,
                searchMode = searchMode,
                abGroup = abGroup,
                abName = abName,
                gates = gates,
                roomTypes = roomTypes,
                resultsTtl = ttl,
                resultsTtlByGate = resultsTtlByGate
        )
    }
}
