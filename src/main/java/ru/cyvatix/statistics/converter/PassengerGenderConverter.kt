/*
 * Maps passenger sex to "Male" or "Female"; null or any other value returns null instead of a
 * placeholder label.
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.db.objects.PersonalInfo

object PassengerGenderConverter : Converter<PersonalInfo.Sex, String> {
    override fun convert(value: PersonalInfo.Sex?): String? = when (value) {
        PersonalInfo.Sex.MALE -> "Male"
        PersonalInfo.Sex.FEMALE -> "Female"
        else -> null
    }
}
