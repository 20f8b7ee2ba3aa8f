/*
 * Two lowercase string constants, "price" and "date".
 */
package ru.cyvatix.constants

object VsepokaSort {
    const val PRICE = "price"
    const val DATE = "date"
}
