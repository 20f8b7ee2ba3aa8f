package ru.cyvatix.screen.agencies.dependency

/**
 * The two Dagger modules that bind the agencies screen's AgenciesInteractor: from the search
 * results (ResultAgenciesModule) or from a ticket subscription (SubscriptionsAgenciesModule).
 */
interface AgenciesModule
