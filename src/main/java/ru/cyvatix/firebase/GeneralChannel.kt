/*
 * Holds the general notification channel's id and its name resource.
 */
package ru.cyvatix.firebase

import ru.cyvatix.core.R

internal object GeneralChannel {
    const val CHANNEL_ID: String = "ru.cyvatix.channel.general"
    val CHANNEL_NAME_ID: Int = R.string.general_channel_name
}
