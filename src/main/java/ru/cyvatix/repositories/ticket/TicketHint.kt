/*
 * Holds one hint shown for a ticket: its type, display text and extra key-value data, with the
 * known type and extra-key names as constants.
 */
package ru.cyvatix.repositories.ticket

data class TicketHint(
    val type: String,
    val text: String,
    val extras: Map<String, String> = emptyMap()
) {
    companion object {
        const val TYPE_TIMEZONE = "timezone"
        const val TYPE_EQUIPMENT = "equipment"
        const val TYPE_URGENT = "urgent"
        const val TYPE_LAYOVER = "layover"
        const val TYPE_TRANSPORT = "transport"

        const val EXTRA_EXTERNAL_LINK = "external_link"
    }
}
