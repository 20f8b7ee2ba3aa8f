/*
 * Holds the subscription channel's id and its name resource, exposed as a Java field.
 */
package ru.cyvatix.firebase

import kotlin.jvm.JvmField

import ru.cyvatix.core.R

internal object SubscriptionChannel {
    const val CHANNEL_ID: String = "ru.cyvatix.channel.subscriptions"

    @JvmField
    val CHANNEL_NAME_ID: Int = R.string.subscriptions_channel_name
}
