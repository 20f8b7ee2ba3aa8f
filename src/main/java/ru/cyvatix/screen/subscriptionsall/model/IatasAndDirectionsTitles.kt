/*
 * Pairs an iatas string with a directions string for display.
 */
package ru.cyvatix.screen.subscriptionsall.model

data class IatasAndDirectionsTitles(
    val iatas: String,
    val directions: String
)
