/*
 * Immutable holder of a clicked agency item's keys and positions.
 */
package ru.cyvatix.otto_events.ticket

class AgencyItemClickedEvent(
    val gateKey: String,
    val termsKey: String,
    val indexInAgencies: Int,
    val itemInAgencyRow: Int
)
