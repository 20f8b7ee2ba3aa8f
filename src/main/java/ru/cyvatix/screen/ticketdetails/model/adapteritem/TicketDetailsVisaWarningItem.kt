/*
 * Ticket-details list item for a visa warning: a set of code strings plus a fixed link constant.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsVisaWarningItem(
    val countyCodes: Set<String>
) : TicketDetailsItem {

    companion object {
        const val BLOG_LINK = "https://www.flights-portal.example/blog/transitniye-visy-2019"
    }
}
