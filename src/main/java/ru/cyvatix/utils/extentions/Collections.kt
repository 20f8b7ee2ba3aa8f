/*
 * Adds a contains check over strings that can ignore case, and a null element matches nothing.
 */
package ru.cyvatix.utils.extentions

fun Iterable<String>.contains(element: String?, ignoreCase: Boolean = false): Boolean {
    if (this is Collection && isEmpty()) return false
    return any { it.equals(element, ignoreCase = ignoreCase) }
}
