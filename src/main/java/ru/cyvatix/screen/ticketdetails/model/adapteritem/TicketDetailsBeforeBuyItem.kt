/*
 * Entry holding an ordered list of Info kinds, which may repeat.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

class TicketDetailsBeforeBuyItem(
    val segments: List<Info>
) : TicketDetailsItem {

    enum class Info {
        BASIC,
        BAGGAGE,
        BAGGAGE_ADDITIONAL,
        AIRCRAFT
    }
}
