/*
 * Holds the single flag the options screen binds: subscription flexibility.
 */
package ru.cyvatix.screen.subcriptionoptions.options

data class SubscriptionOptionsViewModel(
    val isFlexibleSubscription: Boolean
)
