/*
 * Plain holder for one passenger's statistics values, where recognizedFromPhoto may be null and
 * birthdate is kept as text.
 */
package ru.cyvatix.statistics.model

import ru.cyvatix.db.objects.PersonalInfo

class PassengersStatsModel(
        val action: String, val recognizedFromPhoto: Boolean?, val documentType: PersonalInfo.DocumentType,
        val gender: PersonalInfo.Sex, val birthdate: String)
