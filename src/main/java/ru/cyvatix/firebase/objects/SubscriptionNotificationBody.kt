/*
 * Carries one subscription notification's ids and type, with a title and text that can be changed
 * after creation.
 */
package ru.cyvatix.firebase.objects

internal class SubscriptionNotificationBody(
    private val notificationId: Int,
    val type: String,
    val serverPushId: String,
    val directionId: String,
    val ticketId: String?,
    var title: String?,
    var text: String?
)
