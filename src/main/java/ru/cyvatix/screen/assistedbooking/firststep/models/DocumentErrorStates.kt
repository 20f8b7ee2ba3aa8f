/*
 * Mutable per-field validation flags for one passenger document; all start false, and callers set
 * or clear each flag directly.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

class DocumentErrorStates(
    var documentError: Boolean = false,
    var documentTypeError: Boolean = false,
    var firstNameError: Boolean = false,
    var lastNameError: Boolean = false,
    var secondNameError: Boolean = false,
    var birthdayError: Boolean = false,
    var expirationDateError: Boolean = false,
    var genderError: Boolean = false,
    var countryError: Boolean = false
)
