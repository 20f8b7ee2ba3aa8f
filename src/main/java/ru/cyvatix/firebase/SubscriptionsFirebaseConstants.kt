/*
 * Holds payload keys for direction and ticket subscription pushes, their notification group name,
 * and a limit of five notification items.
 */
package ru.cyvatix.firebase

internal object SubscriptionsFirebaseConstants {

    const val GROUP_NAME = "as_tickets_notifications"
    const val KEY_CURRENCY_RATES = "currency_rates"
    const val KEY_DIRECTION_ID = "direction_subscription_id"
    const val KEY_TICKET_ID = "ticket_subscription_id"
    const val KEY_UPDATED_AT = "updated_at"
    const val KEY_TICKET_ONE_PRICE = "price"
    const val KEY_TICKET_PRICES = "ticket_subscription_prices"
    const val MAX_NOTIFICATION_ITEMS = 5
}
