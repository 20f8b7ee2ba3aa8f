package ru.cyvatix.db.qualifier

import javax.inject.Qualifier

/**
 * Marks the helper of the subscriptions database.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SubscriptionsDbHelper
