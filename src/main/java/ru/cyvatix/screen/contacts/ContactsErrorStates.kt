/*
 * Holds two mutable flags, one each for email and phone errors.
 */
package ru.cyvatix.screen.contacts

internal data class ContactsErrorStates(
    var emailError: Boolean = false,
    var phoneError: Boolean = false
)
