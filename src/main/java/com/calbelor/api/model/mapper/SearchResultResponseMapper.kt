/*
 * Turns a proto search result into the model SearchResultResponse. Discounts and highlights are
 * first rebuilt as nested hotel, gate and room maps. Each hotel's proposals are then mapped with
 * that hotel's slice of both maps. Gates are copied field by field.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse

internal object SearchResultResponseMapper {

    fun map(proto: com.calbelor.api.proto.SearchResultResponse, searchInfo: SearchInfo): SearchResultResponse {
        // Built before the proposals because each proposal needs its hotel's slice; the same full
        // maps are also returned in the response.
        val discounts = discountsByHotel(proto.hotelsDiscountsMap)
        val highlights = highlightsByHotel(proto.hotelsHighlightsMap)

        // Keys stay the proto hotel ids; a hotel absent from the discount or highlight map passes
        // null for that argument to ProposalMapper.
        val hotels = proto.hotelsMap.mapValues { (hotelId, hotelValue) ->
            hotelValue.proposalsList.map {
                ProposalMapper.map(
                    it,
                    searchInfo = searchInfo,
                    discountsByGate = discounts[hotelId],
                    highlightsByGate = highlights[hotelId]
                )
            }
        }

        // stop and priceDeviations.search are passed through as they are.
        return SearchResultResponse(
            gates = proto.gatesMap.map(),
            stopFlag = proto.stop,
            search = proto.priceDeviations.search,
            proposalsByHotel = hotels,
            discountsByHotel = discounts,
            highlightsByHotel = highlights
        )
    }

    /**
     * Copies each nesting level into new maps, keeping the proto ids as keys; a hotel with no gate
     * entries still gets a DiscountsByGate wrapping an empty map.
     */
    private fun discountsByHotel(
        discountsMap: Map<Int, com.calbelor.api.proto.SearchResultResponse.Discount>
    ): Map<Int, SearchResultResponse.DiscountsByGate> {
        val result: MutableMap<Int, SearchResultResponse.DiscountsByGate> = mutableMapOf()
        // onEach is used only to iterate; the map it returns is ignored.
        discountsMap.onEach { (hotelId, discount) ->
            val byGate: MutableMap<Int, SearchResultResponse.DiscountsByRoom> = mutableMapOf()
            discount.gatesRoomsMap.onEach { (gateId, discountRooms) ->
                val byRoom: MutableMap<Int, SearchResultResponse.Discount> = mutableMapOf()
                discountRooms.discountsMap.onEach { (roomId, roomDiscount) ->
                    byRoom[roomId] = SearchResultResponse.Discount(
                        changePercentage = roomDiscount.changePercentage,
                        oldPrice = roomDiscount.oldPrice
                    )
                }
                byGate[gateId] = SearchResultResponse.DiscountsByRoom(byRoom)
            }
            result[hotelId] = SearchResultResponse.DiscountsByGate(byGate)
        }
        return result
    }

    private fun highlightsByHotel(
        highlightsMap: Map<Int, com.calbelor.api.proto.SearchResultResponse.Highlights>
    ): Map<Int, SearchResultResponse.HighlightsByGate> {
        val result: MutableMap<Int, SearchResultResponse.HighlightsByGate> = mutableMapOf()
        highlightsMap.onEach { (hotelId, highlightByGate) ->
            val byGate: MutableMap<Int, SearchResultResponse.HighlightsByRoom> = mutableMapOf()
            highlightByGate.gatesMap.onEach { (gateId, highlightByRoom) ->
                val byRoom: MutableMap<Int, SearchResultResponse.Highlight> = mutableMapOf()
                // Matching is exact and case-sensitive, so a value such as "Mobile" or any unknown
                // string throws IllegalArgumentException and aborts the whole map call.
                highlightByRoom.roomMap.onEach { (roomId, highlight ) ->
                    byRoom[roomId] = when (highlight) {
                        "mobile" -> SearchResultResponse.Highlight.MOBILE
                        "private" -> SearchResultResponse.Highlight.PRIVATE
                        "discount" -> SearchResultResponse.Highlight.DISCOUNT
                        else -> throw IllegalArgumentException("Unknown highlight type: $highlight")
                    }
                }
                byGate[gateId] = SearchResultResponse.HighlightsByRoom(byRoom)
            }
            result[hotelId] = SearchResultResponse.HighlightsByGate(byGate)
        }
        return result
    }

    /**
     * Called with no arguments, so it resolves to this extension rather than the standard map that
     * takes a transform; each gate keeps its id key, and only name, received and hotelsCount are
     * copied.
     */
    private fun Map<Int, com.calbelor.api.proto.SearchResultResponse.Gate>.map(): Map<Int, SearchResultResponse.Gate> {
        return mapValues { (_, gate) ->
            SearchResultResponse.Gate(
                name = gate.name,
                received = gate.received,
                hotelsCount = gate.hotelsCount
            )
        }
    }
}
