/*
 * Decides whether a traveller's document needs renewing within the next 90 days.
 * documentIsExpiring parses the birthday and the optional expiration date, both in "dd.MM.yyyy"
 * format. It then checks the explicit expiration date and, for Russian passports, the replacement
 * due on the 20th and 45th birthdays. All comparisons are done in epoch milliseconds.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.utils.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object PassportValidator {

    private const val PASSPORT_CHANGE_TIME_YEARS_20 = 20
    private const val PASSPORT_CHANGE_TIME_YEARS_45 = 45
    private const val WARNING_DIFF_IN_DAYS = 90L

    /**
     * Returns false whenever the birthday cannot be parsed, even if a valid expiration date is
     * present. An unparsable or absent expiration date only skips that one check.
     */
    fun documentIsExpiring(personalInfo: PersonalInfo, currentDate: Date, isRussian: Boolean): Boolean {
        val birthdayDate = DateUtils.convertToDate(personalInfo.birthday, "dd.MM.yyyy")
        if (birthdayDate != null) {
            val birthdayMills = birthdayDate.time
            val expMills = personalInfo.expirationDate?.let { DateUtils.convertToDate(it, "dd.MM.yyyy")?.time }
            val currentMills = currentDate.time
            val warningDiffInMills = TimeUnit.DAYS.toMillis(WARNING_DIFF_IN_DAYS)
            return (expMills != null && isExpiring(expMills, currentMills, warningDiffInMills))
                    || (isRussian && russianPassportIsExpiring(birthdayMills, currentMills, warningDiffInMills))
        }

        return false
    }

    private fun russianPassportIsExpiring(birthdayMills: Long, currentMills: Long, warningDiffInMills: Long): Boolean {
        // Russian passport has to be changed on the 20th and on the 45th birthday
        // If the difference between currentDate and changeDate is less than warningDiffInMills then the passport is expiring
        val firstChangeDate = calculateBirthdayForAge(birthdayMills, PASSPORT_CHANGE_TIME_YEARS_20)
        // The change date must still lie ahead. Example: with a birthday of 01.01.2005 and a
        // current date of 15.11.2024, the 20th birthday is about 47 days away, and 47 ≤ 90 gives
        // true. A 20th birthday already passed falls through to the 45th.
        if (firstChangeDate > currentMills && isExpiring(firstChangeDate, currentMills, warningDiffInMills)) return true
        val secondChangeDate = calculateBirthdayForAge(birthdayMills, PASSPORT_CHANGE_TIME_YEARS_45)
        return secondChangeDate > currentMills && isExpiring(secondChangeDate, currentMills, warningDiffInMills)
    }

    private fun calculateBirthdayForAge(birthdayMills: Long, ageInYears: Int): Long {
        // The calendar works in the default time zone and locale. Adding years to 29 February
        // lands on 28 February in non-leap years.
        val calendar = Calendar.getInstance().apply {
            time = Date(birthdayMills)
            add(Calendar.YEAR, ageInYears)
        }
        return calendar.time.time
    }

    private fun isExpiring(expMills: Long, currentMils: Long, warningDiffInMills: Long): Boolean {
        // A negative difference means the date has already passed, and it still counts as
        // expiring. Example: an expiration 10 days ago gives -10 days ≤ 90.
        return expMills - currentMils <= warningDiffInMills
    }
}
