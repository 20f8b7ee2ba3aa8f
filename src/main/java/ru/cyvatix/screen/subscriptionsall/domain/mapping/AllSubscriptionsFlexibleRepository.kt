/*
 * Builds the rows for flexible-date subscriptions on the all-subscriptions screen from stored
 * subscription models. loadFlexibleSubscription reads the models through
 * FlexibleSubscriptionsRepository and passes each one through toListItem. toListItem builds a
 * single origin–destination segment with point names resolved by the common repository. It also
 * parses the stored date strings and derives a status from the repository's removing and updating
 * flags, the expiry date and the price.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

@Singleton
class AllSubscriptionsFlexibleRepository @Inject constructor(
    private val commonRepository: AllSubscriptionsCommonRepository,
    private val flexibleSubscriptionsRepository: FlexibleSubscriptionsRepository,
    private val allSubscriptionsCommonRepository: AllSubscriptionsCommonRepository
) {
    /**
     * Загрузка подписок на FlexibleDates.
     */
    fun loadFlexibleSubscription(): List<SubscriptionFlexibleListItem> {
        // Each stored model becomes exactly one item, and map keeps the repository's order.
        return flexibleSubscriptionsRepository.loadFlexibleSubscriptionsSync().toListItems()
    }

    fun toListItem(subscriptionDb: FlexibleSubscriptionDatabaseModel): SubscriptionFlexibleListItem {
        // A flexible subscription always has exactly one segment, and the same list is used to
        // build the trip route.
        val segments = listOf(subscriptionDb.getSegment())
        // FlightDates is built with both values null, so no concrete flight dates are attached to
        // the item.
        return SubscriptionFlexibleListItem(
            commonRepository.isActual(subscriptionDb.actualUntil.parseLocalIdLocalDate()),
            segments,
            commonRepository.getTripRoute(segments),
            subscriptionDb.createdAt.parseDateTime(),
            FlightDates(null, null),
            subscriptionDb,
            getFlexibleSubscriptionStatus(subscriptionDb)
        )
    }

    private fun List<FlexibleSubscriptionDatabaseModel>.toListItems(): List<SubscriptionFlexibleListItem> =
        map { toListItem(it) }

    private fun FlexibleSubscriptionDatabaseModel.getSegment(): SubscriptionSegment =
        SubscriptionSegment(
            origin,
            originType,
            commonRepository.getSegmentPointName(origin, originType.convertFlexibleSegmentPointType()),
            destination,
            destinationType,
            commonRepository.getSegmentPointName(destination, destinationType.convertFlexibleSegmentPointType())
        )

    // "city" maps to 1, any other point type to 2
    private fun String?.convertFlexibleSegmentPointType(): Int {
        return when (this) {
            "city" -> 1
            else -> 2
        }
    }

    /**
     * [SubscriptionStatus] для FlexibleDates
     */
    fun getFlexibleSubscriptionStatus(flexibleSubscription: FlexibleSubscriptionDatabaseModel): SubscriptionStatus {
        // The checks run in order, so a subscription being removed shows Removing even if it is
        // also outdated or has an unknown price. Updated is returned only when none of the four
        // checks match, and it is stamped with the current time.
        return when {
            flexibleSubscriptionsRepository.isSubscriptionRemoving(flexibleSubscription) -> SubscriptionStatus.Removing
            flexibleSubscriptionsRepository.isSubscriptionUpdating(flexibleSubscription) -> SubscriptionStatus.Updating
            flexibleSubscription.actualUntil.parseLocalIdLocalDate().isActual().not() -> SubscriptionStatus.Outdated
            flexibleSubscription.price.isPriceUnknown() -> SubscriptionStatus.UnknownPrice
            else -> SubscriptionStatus.Updated(LocalDateTime.now())
        }
    }

    private fun LocalDate.isActual(): Boolean = allSubscriptionsCommonRepository.isActual(this)
    /**
     * ISO_DATE_TIME accepts an optional offset or zone, and the resulting LocalDateTime drops it.
     */
    private fun String.parseDateTime(): LocalDateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
    /**
     * Text must match the full date-time-with-offset pattern, but only the date part is kept. Text
     * that does not match throws DateTimeParseException.
     */
    private fun String.parseLocalIdLocalDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
    /**
     * A null price is passed on unchanged, so the common repository decides whether a missing
     * price counts as unknown.
     */
    private fun Long?.isPriceUnknown(): Boolean = allSubscriptionsCommonRepository.isPriceUnknown(this)
}
