/*
 * Gathers the search parameters, flexibility, price and two notification flags of a direction
 * subscription into one value. It can be built from either an API model or a database model
 * through the two companion factories, so both sources can be compared field by field.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.SubscriptionApiConverter
import ru.cyvatix.constants.Currencies
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel

data class DirectionSubscriptionStatData(
    val searchParams: SearchParams,
    val flexibility: Int?,
    val priceValue: Long,
    val isNotificationRequired: Boolean,
    val isTicketSubscriptionNotificationRequired: Boolean
) {
    companion object {
        /**
         * Search params are rebuilt from the API model using the default currency. A missing price
         * becomes 0, so priceValue is never null.
         */
        fun fromExtendedDirectionSubscriptionApiModel(extendedDirectionSubscriptionApiModel: ExtendedDirectionSubscriptionApiModel) =
            DirectionSubscriptionStatData(
                SubscriptionApiConverter.getSearchParams(
                    extendedDirectionSubscriptionApiModel,
                    Currencies.getDefaultCurrency()
                ),
                extendedDirectionSubscriptionApiModel.flexibility,
                extendedDirectionSubscriptionApiModel.price?.value ?: 0,
                extendedDirectionSubscriptionApiModel.isNotificationRequired,
                extendedDirectionSubscriptionApiModel.isTicketSubscriptionNotificationRequired
            )

        /**
         * The stored model already holds parsed search params, and its minPrice is used as
         * priceValue without any conversion.
         */
        fun fromDirectionSubscriptionDBModel(directionSubscriptionDBModel: DirectionSubscriptionDBModel) =
            DirectionSubscriptionStatData(
                directionSubscriptionDBModel.parsedSearchParams,
                directionSubscriptionDBModel.flexibility,
                directionSubscriptionDBModel.minPrice,
                directionSubscriptionDBModel.isNotificationRequired,
                directionSubscriptionDBModel.isTicketSubscriptionNotificationRequired
            )
    }
}
