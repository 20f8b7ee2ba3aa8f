package ru.cyvatix.core.identification

/**
 * How the host app identifies itself to the flight search API: its affiliate [marker] and its
 * API [token].
 */
data class IdentificationData(
    val marker: String,
    val token: String
)
