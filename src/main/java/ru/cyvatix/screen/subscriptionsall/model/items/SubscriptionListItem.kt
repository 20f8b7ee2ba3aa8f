/*
 * Declares the three subscription row kinds as a sealed hierarchy, so a when over
 * SubscriptionListItem can be exhaustive. Each kind keeps its stored database record next to its
 * display fields. The record's id decides whether two rows are the same item. Data class equality
 * over every constructor property decides whether that item's content changed.
 */
package ru.cyvatix.screen.subscriptionsall.model.items

import org.threeten.bp.LocalDateTime

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.TripRoute
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

/**
 * One subscription row: a followed ticket, a followed direction (search) or a flexible-dates
 * subscription. Rows are grouped by tripRoute, then by flightDates, and sorted by createdDate.
 */
sealed class SubscriptionListItem : HasTripRoute, HasActualityListItem, HasStatus {
    /**
     * The segments of the subscription's trip, kept apart from tripRoute, which holds only the
     * points the header shows.
     */
    abstract val segments: List<SubscriptionSegment>
    abstract val createdDate: LocalDateTime
    abstract val flightDates: FlightDates

    /**
     * Returning the new row turns every content change of a subscription into a payload update,
     * which SubscriptionDirectionAdapterDelegate handles with update() instead of bind().
     */
    override fun getPayload(other: AllSubscriptionsListItem): Any? = other
}

data class SubscriptionsTicket(
    override val segments: List<SubscriptionSegment>,
    override val tripRoute: TripRoute,
    override val isActual: Boolean,
    override val createdDate: LocalDateTime,
    override val flightDates: FlightDates,
    val ticketDbModel: TicketSubscriptionDBData,
    val segmentViewModels: List<SegmentViewModel>,
    override val status: SubscriptionStatus
) : SubscriptionListItem() {
    /**
     * The type is checked first, so a ticket never matches a direction or a flexible row even when
     * their ids are equal. Two tickets with ticketId "t1" but a different status are one item
     * whose content changed.
     */
    override fun isSameItem(other: AllSubscriptionsListItem): Boolean =
        other is SubscriptionsTicket && other.ticketDbModel.ticketId == ticketDbModel.ticketId
}

data class SubscriptionsDirection(
    override val segments: List<SubscriptionSegment>,
    override val tripRoute: TripRoute,
    override val isActual: Boolean,
    override val createdDate: LocalDateTime,
    override val flightDates: FlightDates,
    val directionDbModel: DirectionSubscriptionDBModel,
    override val status: SubscriptionStatus,
    val optionsStatus: SubscriptionOptionsStatus
) : SubscriptionListItem() {
    /**
     * The same rule, keyed on directionId.
     */
    override fun isSameItem(other: AllSubscriptionsListItem): Boolean =
        other is SubscriptionsDirection && other.directionDbModel.directionId == directionDbModel.directionId
}

data class SubscriptionFlexibleListItem(
    override val isActual: Boolean,
    override val segments: List<SubscriptionSegment>,
    override val tripRoute: TripRoute,
    override val createdDate: LocalDateTime,
    override val flightDates: FlightDates,
    val flexibleDbModel: FlexibleSubscriptionDatabaseModel,
    override val status: SubscriptionStatus
) : SubscriptionListItem() {
    /**
     * The same rule, keyed on the flexible record's id.
     */
    override fun isSameItem(other: AllSubscriptionsListItem): Boolean =
        other is SubscriptionFlexibleListItem && other.flexibleDbModel.id == flexibleDbModel.id
}
