/*
 * Tells DiffUtil how two ticket detail lists differ: rows are matched by their runtime class and
 * count as unchanged only when they are equal.
 */
package ru.cyvatix.screen.ticketdetails

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsDiffUtilCallback(
    val oldList: List<TicketDetailsItem>,
    val newList: List<TicketDetailsItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    // Items of the same type are treated as the same row
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        // Rows of different classes never match. For example, if a title row becomes a flight row
        // at the same position, it is removed and inserted rather than changed.
        return oldList[oldPos]::class == newList[newPos]::class
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldList[oldPos] == newList[newPos]
    }
}
