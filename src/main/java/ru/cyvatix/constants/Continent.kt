/*
 * Pairs each continent entry with a lowercase, hyphen-separated string kept in value.
 */
package ru.cyvatix.constants

enum class Continent(val value: String) {
    ASIA("asia"),
    AFRICA("africa"),
    NORTH_AMERICA("north-america"),
    SOUTH_AMERICA("south-america"),
    EUROPE("europe"),
    AUSTRALIA("australia")
}
