/*
 * Two snake_case string constants, "direct_flight" and "without_visa".
 */
package ru.cyvatix.constants

object VsepokaTicketBadge {
    const val DIRECT = "direct_flight"
    const val NO_VISA = "without_visa"
}
