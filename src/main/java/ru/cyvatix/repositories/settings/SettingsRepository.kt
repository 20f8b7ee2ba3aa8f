/*
 * Reads and writes the contact email and phone number through AppPreferences, turning blank stored
 * values into null on read and null into an empty string on write. It also seeds the
 * total-price-per-passenger flag from the current region, but only once.
 */
package ru.cyvatix.repositories.settings

import javax.inject.Inject
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository

class SettingsRepository @Inject constructor(
    private val prefs: AppPreferences,
    private val localeRepository: LocaleRepository
) {
    fun getEmail(): String? = prefs.contactEmail.get().takeIf(String::isNotBlank)
    fun getPhoneNumber(): String? = prefs.contactPhoneNumber.get().takeIf(String::isNotBlank)

    /** Property forms of [getEmail] and [getPhoneNumber] for Kotlin callers. */
    @get:JvmName("emailProperty")
    val email: String? get() = getEmail()

    @get:JvmName("phoneNumberProperty")
    val phoneNumber: String? get() = getPhoneNumber()
    /**
     * A null argument is stored as an empty string, which both getters then report as null, so
     * passing null clears that contact.
     */
    fun updateContacts(email: String?, phoneNumber: String?) = prefs.run {
        contactEmail.set(email.orEmpty())
        contactPhoneNumber.set(phoneNumber.orEmpty())
    }

    fun setUpTotalPricePerPassenger() {
        // True only when the current region is CA, US or AU; every other region gives false.
        val totalPricePerPassenger = localeRepository.getCurrentRegion() in listOf("CA", "US", "AU")

        // set the value only if it hasn't been set yet
        if (!prefs.totalPricePerPassenger.isSet) {
            prefs.totalPricePerPassenger.set(totalPricePerPassenger)
        }
    }
}
