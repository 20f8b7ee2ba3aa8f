/*
 * Three entries; the MAP and LIST values add an "events-" prefix.
 */
package ru.cyvatix.constants

enum class EventsReferrer(val value: String) {
    EXPLORE("explore"),
    MAP("events-map"),
    LIST("events-list")
}
