package cyvatix.common.util

import android.util.Patterns

/**
 * Checks of the contact details a user types in.
 */
object ContactsUtil {

    /**
     * The regex allows up to 20 characters including separators; the 7 to 15 digit count is
     * checked apart from it.
     */
    private val PHONE_NUMBER = Regex("^\\+?[0-9 ()\\-]{7,20}$")

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * An optional leading '+', then digits that may be grouped with spaces, dashes and brackets;
     * 7 to 15 digits in all.
     */
    @JvmStatic
    fun isValidPhoneNumber(phone: String): Boolean =
        PHONE_NUMBER.matches(phone) && phone.count(Char::isDigit) in 7..15
}
