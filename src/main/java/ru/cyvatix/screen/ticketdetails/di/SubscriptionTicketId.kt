package ru.cyvatix.screen.ticketdetails.di

import javax.inject.Qualifier

/**
 * The id of the subscribed ticket a SubscriptionTicketComponent shows.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SubscriptionTicketId
