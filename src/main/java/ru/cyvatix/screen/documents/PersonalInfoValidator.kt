package ru.cyvatix.screen.documents

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType
import ru.cyvatix.utils.DateUtils

/**
 * Field rules of a passenger document (the form of the documents screen and of assisted booking).
 * Dates come as the form shows them, dd.MM.yyyy.
 */
object PersonalInfoValidator {

    private const val DATE_PATTERN = "dd.MM.yyyy"

    /**
     * Ages are counted in full years.
     */
    private const val ADULT_MIN_AGE = 12
    private const val CHILD_MIN_AGE = 2
    private const val MAX_AGE = 120

    private val RUSSIAN_PASSPORT_NUMBER = Regex("\\d{10}")
    private val RUSSIAN_TRAVEL_PASSPORT_NUMBER = Regex("\\d{9}")
    /**
     * Three parts, each pair optionally separated by one hyphen or space; the last part is six
     * digits.
     */
    private val BIRTH_CERTIFICATE_NUMBER = Regex("[IVXLCivxlc1УЛХСулхс]{1,6}[- ]?[А-ЯЁа-яё]{2}[- ]?\\d{6}")
    /**
     * 5 to 20 Latin letters or digits, with no separators.
     */
    private val TRAVEL_DOCUMENT_NUMBER = Regex("[A-Za-z0-9]{5,20}")

    /** International documents carry names in Latin letters; Russian ones in Latin or Cyrillic. */
    private val LATIN_NAME = Regex("[A-Za-z]+([ '\\-][A-Za-z]+)*")
    /**
     * Parts are joined by a single space, apostrophe or hyphen: "Anna-Maria" passes, while
     * "Anna--Maria" and a trailing hyphen fail.
     */
    private val ANY_NAME = Regex("[A-Za-zА-ЯЁа-яё]+([ '\\-][A-Za-zА-ЯЁа-яё]+)*")

    fun isDocumentNumberValid(documentNumber: String?, documentType: DocumentType): Boolean {
        // Null becomes an empty string, which no pattern matches; the number is trimmed before
        // matching.
        val number = documentNumber?.trim().orEmpty()
        return when (documentType) {
            DocumentType.PASSPORT -> RUSSIAN_PASSPORT_NUMBER.matches(number)
            DocumentType.TRAVEL_PASSPORT -> RUSSIAN_TRAVEL_PASSPORT_NUMBER.matches(number)
            DocumentType.BIRTH_CERTIFICATE -> BIRTH_CERTIFICATE_NUMBER.matches(number)
            DocumentType.TRAVEL_DOCUMENT -> TRAVEL_DOCUMENT_NUMBER.matches(number)
            // These types never pass.
            DocumentType.FAKE_DOCUMENT, DocumentType.NAN -> false
        }
    }

    fun isFirstNameValid(firstName: String?, documentType: DocumentType): Boolean = isNameValid(firstName, documentType)

    fun isLastNameValid(lastName: String?, documentType: DocumentType): Boolean = isNameValid(lastName, documentType)

    fun isSecondNameValid(secondName: String?, documentType: DocumentType): Boolean = isNameValid(secondName, documentType)

    /**
     * A real past date; with a passenger type, the age today must fit it: adults 12 and over,
     * children 2 to 11, infants under 2.
     */
    fun isBirthdayValid(birthday: String?, passengerType: PassengerType?): Boolean {
        val date = parseRealDate(birthday) ?: return false
        val now = Date()
        // A future date fails; a birthday of today gives age 0.
        if (date.after(now)) return false
        val age = fullYearsBetween(date, now)
        return when (passengerType) {
            PassengerType.ADULT -> age in ADULT_MIN_AGE..MAX_AGE
            // "until" excludes 12, so age 11 is the last child year.
            PassengerType.CHILDREN -> age in CHILD_MIN_AGE until ADULT_MIN_AGE
            PassengerType.INFANT -> age < CHILD_MIN_AGE
            // Without a passenger type only the upper age bound applies.
            null -> age <= MAX_AGE
        }
    }

    /**
     * The passenger type a birthday gives today (same age bounds as isBirthdayValid); a missing
     * or unreadable birthday counts as an adult.
     */
    fun passengerTypeOf(birthday: String?): PassengerType {
        // The plain parse is used here, not parseRealDate, so a rolled-over day such as 31.02
        // still gets a type.
        val date = DateUtils.convertToDate(birthday, DATE_PATTERN) ?: return PassengerType.ADULT
        val age = fullYearsBetween(date, Date())
        return when {
            age < CHILD_MIN_AGE -> PassengerType.INFANT
            age < ADULT_MIN_AGE -> PassengerType.CHILDREN
            else -> PassengerType.ADULT
        }
    }

    /** A real date that has not passed yet. */
    fun isExpirationDateValid(expirationDate: String?): Boolean {
        val date = parseRealDate(expirationDate) ?: return false
        return date.after(Date())
    }

    private fun isNameValid(name: String?, documentType: DocumentType): Boolean {
        val value = name?.trim().orEmpty()
        // A blank or whitespace-only name fails before any pattern is tried.
        if (value.isEmpty()) return false
        return when (documentType) {
            // The same rule covers the first, last and second name.
            DocumentType.TRAVEL_PASSPORT, DocumentType.TRAVEL_DOCUMENT -> LATIN_NAME.matches(value)
            else -> ANY_NAME.matches(value)
        }
    }

    /** The parser rolls a day that does not exist (31.02) over into the next month: such a date is none. */
    private fun parseRealDate(date: String?): Date? =
        DateUtils.convertToDate(date, DATE_PATTERN)?.takeIf { DateUtils.convertDateToString(it, DATE_PATTERN) == date }

    private fun fullYearsBetween(from: Date, to: Date): Int {
        // The birthday is parsed as a UTC date; today is the local date.
        val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = from }
        val end = Calendar.getInstance().apply { time = to }
        // Born on 15 June, with today 14 June fourteen years later: 514 < 515, so one year is
        // taken off, giving 13 (months are 0-based, June is 5).
        var years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR)
        // Month and day, not the day of the year, which a leap day shifts after February.
        if (end.get(Calendar.MONTH) * 100 + end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.MONTH) * 100 + start.get(Calendar.DAY_OF_MONTH)) years--
        return years
    }
}
