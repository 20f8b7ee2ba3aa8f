/*
 * Defines ticket events as a closed set of AllSubscriptionsEvent subtypes: removal start, success
 * and error keyed by ticket id, plus Added carrying the ticket database data.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping.events

import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent

public sealed class TicketEvent : AllSubscriptionsEvent {
    data class RemovingStart(val ticketId: String) : TicketEvent()

    data class RemovingSuccess(val ticketId: String) : TicketEvent()

    data class RemovingError(val ticketId: String) : TicketEvent()

    data class Added(val ticketDb: TicketSubscriptionDBData) : TicketEvent()
}
