package com.calbelor.api.model

/**
 * One batch of search results: the state of each agency, whether the search has stopped, the
 * offers by hotel, and the discounts and highlights of offers (by hotel, agency and room).
 */
data class SearchResultResponse(
    val gates: Map<Int, Gate>,
    val stopFlag: Boolean,
    val search: Float,
    val proposalsByHotel: Map<Int, List<Proposal>>,
    val discountsByHotel: Map<Int, DiscountsByGate>,
    val highlightsByHotel: Map<Int, HighlightsByGate>
) {

    data class Gate(
        val name: String,
        val received: Boolean,
        val hotelsCount: Int
    )

    data class Discount(
        val changePercentage: Int,
        val oldPrice: Double
    )

    /**
     * Looked up by room id; a room with no discount gives null.
     */
    data class DiscountsByRoom(val discounts: Map<Int, Discount>) {
        operator fun get(roomId: Int): Discount? = discounts[roomId]
    }

    /**
     * Despite its name, rooms is keyed by gate id: the lookup is
     * discountsByHotel[hotel]?.get(gate)?.get(room).
     */
    data class DiscountsByGate(val rooms: Map<Int, DiscountsByRoom>) {
        operator fun get(gateId: Int): DiscountsByRoom? = rooms[gateId]
    }

    enum class Highlight {
        MOBILE, PRIVATE, DISCOUNT
    }

    data class HighlightsByRoom(val highlights: Map<Int, Highlight>) {
        operator fun get(roomId: Int): Highlight? = highlights[roomId]
    }

    /**
     * Keyed by gate id like DiscountsByGate: highlightsByHotel[hotel]?.get(gate)?.get(room).
     */
    data class HighlightsByGate(val rooms: Map<Int, HighlightsByRoom>) {
        operator fun get(gateId: Int): HighlightsByRoom? = rooms[gateId]
    }
}
