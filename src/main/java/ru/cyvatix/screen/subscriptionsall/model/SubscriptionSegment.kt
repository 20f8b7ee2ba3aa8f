/*
 * One route segment, with code, type and name for both origin and destination.
 */
package ru.cyvatix.screen.subscriptionsall.model

data class SubscriptionSegment(
    val origin: String,
    val originType: String,
    val originName: String,
    val destination: String,
    val destinationType: String,
    val destinationName: String
)
