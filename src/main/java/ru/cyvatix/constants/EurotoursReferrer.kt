/*
 * Single-entry enum; its value "explore" matches WeekendsReferrer.EXPLORE.
 */
package ru.cyvatix.constants

enum class EurotoursReferrer(val value: String) {
    EXPLORE("explore")
}
