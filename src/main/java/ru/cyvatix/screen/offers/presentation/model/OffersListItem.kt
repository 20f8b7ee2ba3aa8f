/*
 * Models the rows of the offers list as a sealed hierarchy, so an adapter can choose a delegate by
 * subtype. Each subtype defines its own identity check in isItemTheSame. isContentTheSame defaults
 * to equals, which the data classes derive from their fields.
 */
package ru.cyvatix.screen.offers.presentation.model

import org.threeten.bp.DayOfWeek

import ru.cyvatix.screen.offers.domain.OffersDirection

sealed class OffersListItem {

    abstract fun isItemTheSame(other: OffersListItem): Boolean

    open fun isContentTheSame(other: OffersListItem) = this == other

    data class OneWayOfferListItem(val direction: OffersDirection) : OffersListItem() {

        /**
         * Identity here is full equality, so a one-way row whose direction changed counts as a
         * different item.
         */
        override fun isItemTheSame(other: OffersListItem): Boolean = this::class == other::class && other == this
    }

    data class RoundTripOfferListItem(val direction: OffersDirection) : OffersListItem() {

        /**
         * The only field is direction, so this matches full equality restricted to this subtype.
         */
        override fun isItemTheSame(other: OffersListItem): Boolean =
            other is RoundTripOfferListItem && other.direction == direction
    }

    object ProgressOfferListItem : OffersListItem() {

        /**
         * Both progress rows are the same singleton object, so the class check always succeeds for
         * another progress row.
         */
        override fun isItemTheSame(other: OffersListItem): Boolean = this::class == other::class
    }

    data class OffersFiltersListItem(
        val disabledWeekDays: List<DayOfWeek>,
        val selectedWeekDays: Set<DayOfWeek>
    ) : OffersListItem() {

        /**
         * Any two filter rows count as the same item, so changed day selections are seen only
         * through isContentTheSame.
         */
        override fun isItemTheSame(other: OffersListItem): Boolean = this::class == other::class
    }
}
