/*
 * Throws a deliberate test crash when a personal record's names match a fixed trigger pair.
 */
package ru.cyvatix.utils

import ru.cyvatix.db.objects.PersonalInfo

class CrashUtil {

    companion object {
        private const val FIRST_NAME_FOR_CRASH = "crashme"
        private const val LAST_NAME_FOR_CRASH = "please"

        fun crashAppIfNeed(documentData: PersonalInfo?) {
            // A null record never crashes.
            if (documentData == null) return

            // Lowercasing both names makes the match case-insensitive.
            val firstName = documentData.firstName.toLowerCase()
            val lastName = documentData.lastName.toLowerCase()

            // The two names can be in either order, so first "Please" and last "CrashMe" also
            // throws.
            if (firstName == FIRST_NAME_FOR_CRASH && lastName == LAST_NAME_FOR_CRASH ||
                firstName == LAST_NAME_FOR_CRASH && lastName == FIRST_NAME_FOR_CRASH
            ) {
                throw RuntimeException("TEST CRASH")
            }
        }
    }
}
