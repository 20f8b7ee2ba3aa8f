/*
 * Wraps a list of sale-up entries as one ticket details item, compared by reference.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.repositories.saleup.SaleUpItem

class TicketDetailsSaleUpItem(
    val saleUpItems: List<SaleUpItem>
) : TicketDetailsItem
