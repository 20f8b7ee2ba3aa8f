/*
 * Holds one ticket-details entry that combines baggage inclusion with baggage upsell state; both
 * are sealed, so a `when` over them can be exhaustive.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

data class TicketDetailsBaggageUpsellItem(
    val baggageState: BaggageState,
    val upsellState: UpsellState
) : TicketDetailsItem {

    sealed class BaggageState {
        data class Included(val description: String) : BaggageState()
        object NotIncluded : BaggageState()
    }

    sealed class UpsellState {
        /**
         * Lets callers test for any available upsell, whether added or not.
         */
        sealed class Available : UpsellState() {
            data class NotAdded(val extraPrice: Long) : Available()
            object Added : Available()
        }

        object NotAvailable : UpsellState()
    }
}
