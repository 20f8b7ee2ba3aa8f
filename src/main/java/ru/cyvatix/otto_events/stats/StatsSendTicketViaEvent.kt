package ru.cyvatix.otto_events.stats

/**
 * A ticket was shared from [referringScreen].
 */
class StatsSendTicketViaEvent(@JvmField val referringScreen: String?)
