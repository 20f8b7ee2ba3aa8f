package ru.cyvatix.otto_events

/**
 * An upsell ticket was tapped.
 */
class SaleUpItemClickedEvent(val proposalId: String)
