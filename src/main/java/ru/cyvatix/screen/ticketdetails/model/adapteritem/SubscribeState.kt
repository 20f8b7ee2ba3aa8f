/*
 * Five fixed subscription states, including SUBSCRIBING, UNSUBSCRIBING and NOT_AVAILABLE.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

enum class SubscribeState {
    SUBSCRIBED, UNSUBSCRIBED, SUBSCRIBING, UNSUBSCRIBING, NOT_AVAILABLE
}
