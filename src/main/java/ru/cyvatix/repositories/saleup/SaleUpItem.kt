/*
 * Value holding one upsell proposal's id, its duration change in minutes and its preformatted
 * price change.
 */
package ru.cyvatix.repositories.saleup

data class SaleUpItem(
        val proposalId: String,
        val durationDeltaInMin: Int,
        val formattedPriceDelta: String
)
