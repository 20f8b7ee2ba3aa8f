/*
 * Two entries whose value strings are "oneway" and "return".
 */
package ru.cyvatix.constants

enum class Direction(val value: String) {
    ONE_WAY("oneway"),
    RETURN("return")
}
