/*
 * Turns a passenger document type into its statistics label; null or any unmatched type is
 * reported as "nan".
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.db.objects.PersonalInfo

object PassengerDocumentTypeConverter : Converter<PersonalInfo.DocumentType, String> {
    override fun convert(value: PersonalInfo.DocumentType?): String = when (value) {
        PersonalInfo.DocumentType.PASSPORT -> "passport"
        // Both travel document kinds share one label, so statistics cannot tell them apart.
        PersonalInfo.DocumentType.TRAVEL_PASSPORT, PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> "travel passport"
        PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> "birth certificate"
        else -> "nan"
    }
}
