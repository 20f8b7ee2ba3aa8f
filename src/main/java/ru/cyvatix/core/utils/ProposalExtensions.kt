/*
 * Extension functions that compare proposals by price and order a proposal's price keys (the gate
 * ids of filteredNativePrices) for display. sortedAgencyCodes sorts the keys with priceComparator
 * and splits them into airline and agency gates. It then moves the agencies at the lowest price to
 * the front, ordered by bestPriceAgenciesComparator, and inserts the airlines as one block at
 * index 0 or 1. sortTerms rebuilds terms in that order. Equal prices fall back to productivity
 * times multiplier, then to included baggage.
 */
package ru.cyvatix.core.utils

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms

/**
 * A null other is treated as Long.MAX_VALUE, so any price below that counts as cheaper.
 */
fun Proposal.cheaperThan(other: Proposal?): Boolean = totalPriceWithFilters < other?.totalPriceWithFilters ?: Long.MAX_VALUE

/**
 * With one distinct operating carrier the validating carrier is returned instead; carriers A and B
 * give "A,B".
 */
fun Proposal.createAirlineString() = allFlights.map { it.operatingCarrier }.distinct().let { if (it.size == 1) validatingCarrier else it.joinToString(",") }

fun Proposal.extractFlightMetas(): List<FlightMeta> {
    val result = ArrayList<FlightMeta>()
    for (flight in allFlights) {
        result += flight.toFlightMeta()
    }
    // Keeps only the first meta per carrierIata, so several flights of one carrier collapse into
    // one entry, then orders by that code.
    return result.distinctBy { it.carrierIata }.sortedBy { it.carrierIata }
}

fun Proposal.baggageOfferCheaper(other: Proposal?): Boolean {
    // Having no baggage offer is never cheaper; if other is null or has no baggage offer, any own
    // offer wins.
    val offer = firstOfferWithBaggage ?: return false
    val offerOther = other?.firstOfferWithBaggage ?: return true
    return offer.unifiedPrice < offerOther.unifiedPrice
}

fun Proposal.priceComparator(gates: Map<String, GateData>) =
        object : Comparator<String> {
            override fun compare(lhsKey: String, rhsKey: String): Int {
                val lhsTerms = filteredNativePrices[lhsKey]?.values?.firstOrNull()
                val rhsTerms = filteredNativePrices[rhsKey]?.values?.firstOrNull()

                // Both keys must have at least one Terms entry, so this comparator is only for
                // keys of filteredNativePrices.
                if (lhsTerms == null || rhsTerms == null) throw RuntimeException("terms is null")

                val lhsGate = gates.getGate(lhsKey)
                val rhsGate = gates.getGate(rhsKey)
                // The price difference is narrowed to Int, and the lower price sorts first.
                val valueCmp = (lhsTerms.unifiedPrice - rhsTerms.unifiedPrice).toInt()
                return if (valueCmp == 0) compareSamePriceGates(lhsGate, lhsTerms, rhsGate, rhsTerms) else valueCmp
            }
        }

fun Proposal.bestPriceAgenciesComparator(gates: Map<String, GateData>): Comparator<String> {
    val airlineString = createAirlineString()
    return object : Comparator<String> {
        override fun compare(lhsKey: String, rhsKey: String): Int {
            val lhsTerms = filteredNativePrices[lhsKey]?.values?.firstOrNull()
            val rhsTerms = filteredNativePrices[rhsKey]?.values?.firstOrNull()

            if (lhsTerms == null || rhsTerms == null) throw RuntimeException("terms is null")

            val lhsGate = gates.getGate(lhsKey)
            val rhsGate = gates.getGate(rhsKey)

            // A gate is forced when its list holds the exact airline string, which is a joined
            // list when carriers differ.
            val isLhsForced = lhsGate.raiseProductivityAirlines?.contains(airlineString) ?: false
            val isRhsForced = rhsGate.raiseProductivityAirlines?.contains(airlineString) ?: false

            return when {
                // A forced gate goes ahead of an unforced one whatever the prices are.
                isLhsForced && !isRhsForced -> -1
                !isLhsForced && isRhsForced -> 1
                else -> (lhsTerms.unifiedPrice - rhsTerms.unifiedPrice).toInt().takeIf { it != 0 }
                        ?: compareSamePriceGates(lhsGate, lhsTerms, rhsGate, rhsTerms)
            }
        }
    }
}

private fun compareSamePriceGates(lhsGate: GateData, lhsTerms: Terms, rhsGate: GateData, rhsTerms: Terms): Int {
    // The negation puts the larger product first: 2 × 1.0 against 1 × 1.5 gives -1, so lhs comes
    // first.
    val productivityCompare = -(lhsGate.productivity * lhsTerms.multiplier)
            .compareTo(rhsGate.productivity * rhsTerms.multiplier)
    return if (productivityCompare == 0) compareBaggage(lhsTerms, rhsTerms) else productivityCompare
}

/**
 * Included baggage sorts ahead of any other type, and ahead of missing info.
 */
private fun compareBaggage(lhsTerms: Terms, rhsTerms: Terms) = when {
    lhsTerms.baggageInfo?.baggageInfo?.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED &&
            rhsTerms.baggageInfo?.baggageInfo?.bagsType != BaggageInfo.Type.BAGGAGE_INCLUDED -> -1
    rhsTerms.baggageInfo?.baggageInfo?.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED &&
            lhsTerms.baggageInfo?.baggageInfo?.bagsType != BaggageInfo.Type.BAGGAGE_INCLUDED -> 1
    else -> 0
}

/**
 * Matches on GateData.id rather than the map key, and falls back to a default GateData when
 * nothing matches.
 */
private fun Map<String, GateData>.getGate(key: String) = entries.find { it.value.id == key }?.value ?: GateData()

fun Proposal.sortedAgencyCodes(gatesInfo: Map<String, GateData>): List<String> {
    // Returns no codes for a null or empty price map.
    if (filteredNativePrices.isNullOrEmpty()) return emptyList()
    val minProductPrice = ArrayList<String>()
    val agencies = ArrayList<String>()
    val airlines = ArrayList<String>()

    val keys = ArrayList(filteredNativePrices.keys)
    keys.sortWith(priceComparator(gatesInfo))
    keys.forEach {
        val isAirline = gatesInfo.getGate(it).isAirline
        if (isAirline) airlines += it else agencies += it
    }

    // The first sorted key may be an airline, and then only agencies at that same price are pulled
    // forward.
    val minPrice = filteredNativePrices[keys.first()]?.values?.first()?.unifiedPrice
    agencies.filterTo(minProductPrice) { filteredNativePrices[it]?.values?.firstOrNull()?.unifiedPrice == minPrice }
    minProductPrice.sortWith(bestPriceAgenciesComparator(gatesInfo))

    // The lowest-price agencies move to the front, while the rest keep their price order.
    agencies.removeAll(minProductPrice)
    agencies.addAll(0, minProductPrice)

    return if (airlines.isNotEmpty()) agencies.apply {
        insertAirlines(this@sortedAgencyCodes, filteredNativePrices, gatesInfo, this, airlines)
    } else agencies
}

fun Proposal.sortTerms(gatesInfo: Map<String, GateData>) {
    // Only keys returned by sortedAgencyCodes survive, so the LinkedHashMap iterates in display
    // order.
    terms = linkedMapOf(*sortedAgencyCodes(gatesInfo).map { it to terms[it] }.toTypedArray())
}

fun Flight.toFlightMeta(): FlightMeta =
        FlightMeta(number, operatingCarrier, when {
            isBus -> FlightMeta.VehicleType.BUS
            isTrain -> FlightMeta.VehicleType.TRAIN
            else -> FlightMeta.VehicleType.PLANE
        })

private fun insertAirlines(proposal: Proposal, nativePrices: Map<String, LinkedHashMap<String, Terms>?>,
                           gates: Map<String, GateData>, agencies: MutableList<String>, airlines: List<String>) {
    val needToPutAirlineOnTheFirstPlace = needToPutAirlineOnTheFirstPlace(proposal, nativePrices, gates, agencies, airlines)
    // Airlines go in as one block, after the best agency (index 1) or at the very front.
    agencies.addAll(if (agencies.isNotEmpty() && !needToPutAirlineOnTheFirstPlace) 1 else 0, airlines)
}

// Airlines go first when they are cheaper than the best agency, or win the tie-break at equal price
private fun needToPutAirlineOnTheFirstPlace(proposal: Proposal, nativePrices: Map<String, LinkedHashMap<String, Terms>?>,
                                            gates: Map<String, GateData>, agencies: List<String>, airlines: List<String>): Boolean {
    val airlinesAndFirstBag = ArrayList<String>()
    // With no agencies the airlines go first.
    return if (agencies.isEmpty()) true
    else {
        // Holds only the best agency and the best airline, so the tie-break compares just these
        // two.
        airlinesAndFirstBag += agencies.first()
        airlinesAndFirstBag += airlines.first()
        val firstGateTerm: Terms? = nativePrices[agencies.first()]?.values?.firstOrNull()
        val firstAirlineTerm: Terms? = nativePrices[airlines.first()]?.values?.firstOrNull()

        if (firstGateTerm == null || firstAirlineTerm == null) throw RuntimeException("firstGateTerm or firstAirlineTerm is null")

        // On equal price the comparator decides. A forced gate wins first, then productivity, then
        // baggage. A full tie keeps the agency first, since the sort is stable.
        when {
            firstGateTerm.unifiedPrice > firstAirlineTerm.unifiedPrice -> true
            firstGateTerm.unifiedPrice < firstAirlineTerm.unifiedPrice -> false
            else -> airlinesAndFirstBag
                    .sortedWith(proposal.bestPriceAgenciesComparator(gates))
                    .indexOf(airlines.first()) == 0
        }
    }
}
