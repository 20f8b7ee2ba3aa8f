/*
 * Two entries with the lowercase value strings "map" and "group".
 */
package ru.cyvatix.constants

enum class PriceMapPinReferrer(val value: String) {
    MAP("map"),
    GROUP("group")
}
