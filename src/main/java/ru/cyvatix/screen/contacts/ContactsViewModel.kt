/*
 * Carries one email string and one phone string as a mutable data class.
 */
package ru.cyvatix.screen.contacts

data class ContactsViewModel(
    var email: String,
    var phone: String
)
