/*
 * Contract of the ticket details bottom sheet: the presenter pushes the full list of rows to show.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

interface AssistedTicketBottomSheetView : MvpView {
    fun setData(models: List<TicketDetailsItem>)
}
