package ru.cyvatix.repositories.documents

import ru.cyvatix.db.objects.PersonalInfo

data class DocumentDetailsViewData(
    var documentNumber: String? = null,
    var documentType: PersonalInfo.DocumentType = PersonalInfo.DocumentType.NAN,
    var firstName: String? = null,
    var lastName: String? = null,
    var secondName: String? = null,
    var noSecondName: Boolean = false,
    var birthday: String? = null,
    var expirationDate: String? = null,
    var withoutExpirationDate: Boolean = false,
    var gender: PersonalInfo.Sex = PersonalInfo.Sex.UNDEFINED,
    var countryName: String? = null,
    var countryCode: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (other is DocumentDetailsViewData) {
            // Kotlin's nullable String.equals with ignoreCase returns true when both sides are
            // null, so two unset fields count as equal.
            return documentNumber.equals(other.documentNumber, ignoreCase = true)
                    && documentType == other.documentType
                    && firstName.equals(other.firstName, ignoreCase = true)
                    && lastName.equals(other.lastName, ignoreCase = true)
                    && equalsNullable(secondName, other.secondName)
                    && birthday == other.birthday
                    && expirationDate == other.expirationDate
                    && withoutExpirationDate == other.withoutExpirationDate
                    && gender == other.gender
                    && countryName.equals(other.countryName, ignoreCase = true)
                    && countryCode.equals(other.countryCode, ignoreCase = true)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = documentNumber?.toLowerCase()?.hashCode() ?: 0
        result = 31 * result + documentType.hashCode()
        result = 31 * result + (firstName?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + (lastName?.toLowerCase()?.hashCode() ?: 0)
        // Null maps to 0 and an empty string also hashes to 0, which matches equalsNullable
        // treating null and "" as equal.
        result = 31 * result + (secondName?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + withoutExpirationDate.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + (countryName?.toLowerCase()?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.toLowerCase()?.hashCode() ?: 0)
        return result
    }

    // Null and empty strings are treated as equal; otherwise compared ignoring case
    private fun equalsNullable(str1: String?, str2: String?): Boolean {
        // For example, null and "" give true, "Ivanovich" and "IVANOVICH" give true, and null and
        // "A" fall through to equals, which gives false.
        return if ((str1 == null || str1.isEmpty()) && (str2 == null || str2.isEmpty())) true else str1.equals(str2, true)
    }
}
