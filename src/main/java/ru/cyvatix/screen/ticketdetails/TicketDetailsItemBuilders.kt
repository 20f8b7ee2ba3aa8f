/*
 * Derives baggage information and a paid-baggage upsell offer for a ticket proposal from its
 * per-agency terms. The first agency's best terms act as the base offer.
 * getCheapestGateAndTermsWithBaggage searches every listed agency for terms with baggage included,
 * and callers then read that entry's price from filteredNativePrices. The upsell price is that
 * baggage price minus the base price, and currentGateKeyAndTerms picks which gate and terms key to
 * use depending on whether the upsell is enabled.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageUpsellItem

fun buildExperimentalBaggageSaleUpItem(
    proposal: Proposal,
    agencies: List<String>,
    isUpsellChecked: Boolean
): TicketDetailsBaggageUpsellItem? {
    if (agencies.isEmpty()) return null

    val nativePriceTerm = proposal.getBestTermsForGate(agencies.first())
    // A null terms object or a null bag type falls through to the else branch, just like a type
    // without baggage, so an upsell can still be offered.
    when (nativePriceTerm?.minBaggageInfo?.bagsType) {
        BaggageInfo.Type.BAGGAGE_INCLUDED -> {
            val baggageText =
                BaggageInfoComposer.composeExperimentalBaggageDescription(nativePriceTerm.minBaggageInfo)
            return TicketDetailsBaggageUpsellItem(
                baggageState = TicketDetailsBaggageUpsellItem.BaggageState.Included(baggageText),
                upsellState = TicketDetailsBaggageUpsellItem.UpsellState.NotAvailable
            )
        }
        // With no baggage information at all, no item is built and the caller gets null.
        BaggageInfo.Type.NO_BAGGAGE_INFO -> return null
        else -> {
            val cheapestTermWithBaggage = getCheapestGateAndTermsWithBaggage(proposal.terms, agencies)
                ?.let { proposal.filteredNativePrices[it.first]?.get(it.second) }
            return if (cheapestTermWithBaggage != null) {
                // If there are no base terms, the full baggage price is used. For example, a base
                // price of 10000 and a baggage price of 12500 give NotAdded(2500).
                val price = cheapestTermWithBaggage.unifiedPrice - (nativePriceTerm?.unifiedPrice ?: 0L)
                if (isUpsellChecked) {
                    // Once the upsell is checked, the description comes from the baggage terms,
                    // not from the base terms.
                    val baggageText =
                        BaggageInfoComposer.composeExperimentalBaggageDescription(cheapestTermWithBaggage.minBaggageInfo)
                    TicketDetailsBaggageUpsellItem(
                        baggageState = TicketDetailsBaggageUpsellItem.BaggageState.Included(baggageText),
                        upsellState = TicketDetailsBaggageUpsellItem.UpsellState.Available.Added
                    )
                } else {
                    TicketDetailsBaggageUpsellItem(
                        baggageState = TicketDetailsBaggageUpsellItem.BaggageState.NotIncluded,
                        upsellState = TicketDetailsBaggageUpsellItem.UpsellState.Available.NotAdded(price)
                    )
                }
            } else {
                TicketDetailsBaggageUpsellItem(
                    baggageState = TicketDetailsBaggageUpsellItem.BaggageState.NotIncluded,
                    upsellState = TicketDetailsBaggageUpsellItem.UpsellState.NotAvailable
                )
            }
        }
    }
}

/**
 * Returns the absolute price rather than the difference. It is null when no agency has baggage
 * terms or when the found key is absent from filteredNativePrices.
 */
fun getCheapestPriceWithBaggage(proposal: Proposal, agencies: List<String>): Long? =
    getCheapestGateAndTermsWithBaggage(proposal.terms, agencies)
        ?.let { proposal.filteredNativePrices[it.first]?.get(it.second) }
        ?.unifiedPrice

fun currentGateKeyAndTerms(
    proposal: Proposal,
    baggageUpsellEnabled: Boolean,
    agencies: List<String>
): Pair<String, String?> {
    return if (baggageUpsellEnabled) {
        // Throws IllegalStateException when no agency has terms with baggage, so the upsell flag
        // should only be set when one exists.
        checkNotNull(getCheapestGateAndTermsWithBaggage(proposal.terms, agencies)) { "cheapestTermWithBaggagePrice can't be null" }
    } else {
        val gateKey = agencies.first()
        // The terms key is null when this gate has no entry in filteredNativePrices, and agencies
        // must not be empty.
        Pair(gateKey, proposal.filteredNativePrices[gateKey]?.keys?.first())
    }
}

fun getCheapestGateAndTermsWithBaggage(
    allTerms: Map<String, Map<String, Terms>>?,
    agencies: List<String>
): Pair<String, String>? {
    // The first terms entry of the first agency is left out of the search
    val allTermsWithoutFirstElem = allTerms?.mapValues { (gate, gateTerms) ->
        if (gate == agencies.first()) gateTerms - gateTerms.keys.first() else gateTerms
    }

    // Each agency adds at most one candidate, and the lowest unifiedPrice wins, with ties going to
    // the earlier agency. For example, A offering t2 at 12500 and B offering u1 at 11800 returns
    // (B, u1).
    return agencies.asSequence()
        .mapNotNull { gate ->
            getCheapestTermsKeyWithBaggage(allTermsWithoutFirstElem?.get(gate))
                ?.let { gate to it }
        }
        .minBy { gateAndTermsKey ->
            allTermsWithoutFirstElem?.get(gateAndTermsKey.first)?.get(gateAndTermsKey.second)?.unifiedPrice ?: Long.MAX_VALUE
        }
}

fun getBaggageUpsellPrice(proposal: Proposal, agencies: List<String>): Long? {
    // Returns null when the first agency has no best terms, since there is then no base price to
    // subtract.
    val nativePriceTerm = proposal.getBestTermsForGate(agencies.first()) ?: return null
    val cheapestTermWithBaggage =
        getCheapestGateAndTermsWithBaggage(proposal.terms, agencies)?.let { (firstGateKey, termsKey) ->
            proposal.filteredNativePrices[firstGateKey]?.get(termsKey)
        }

    return if (cheapestTermWithBaggage != null) {
        cheapestTermWithBaggage.unifiedPrice - nativePriceTerm.unifiedPrice
    } else {
        null
    }
}

/**
 * Picks the first baggage entry in map iteration order, not the cheapest one. Returns null for a
 * null map or when no entry has baggage included.
 */
fun getCheapestTermsKeyWithBaggage(gateTerms: Map<String, Terms>?): String? {
    if (gateTerms == null) return null

    return gateTerms.entries
        .firstOrNull { (_, terms) ->
            terms.baggageInfo?.baggageInfo?.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED
        }
        ?.key
}
