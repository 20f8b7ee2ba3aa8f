/*
 * Converts between stored PersonalInfo records and the DocumentDetailsViewData used by the
 * document screen, and maps raw passenger type strings to PassengerType.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType

object DocumentsConverter {

    fun toDocumentDetailViewData(
        personalInfo: PersonalInfo
    ): DocumentDetailsViewData {
        // Here documentType is always TRAVEL_DOCUMENT and is not read from personalInfo.
        // withoutExpirationDate is true exactly when expirationDate is null.
        return DocumentDetailsViewData(
            documentNumber = personalInfo.documentNumber,
            birthday = personalInfo.birthday,
            countryCode = personalInfo.countryCode,
            countryName = personalInfo.nationality,
            documentType = DocumentType.TRAVEL_DOCUMENT,
            expirationDate = personalInfo.expirationDate,
            gender = personalInfo.sex,
            firstName = personalInfo.firstName,
            lastName = personalInfo.lastName,
            secondName = personalInfo.secondName,
            withoutExpirationDate = personalInfo.expirationDate == null
        )
    }

    /**
     * Takes userId from the caller because the view data carries none. nationality is filled from
     * countryName, the reverse of the mapping above.
     */
    fun toPersonalInfo(
        documentViewData: DocumentDetailsViewData,
        userId: String
    ) = PersonalInfo.Builder()
        .userId(userId)
        .birthday(documentViewData.birthday)
        .nationality(documentViewData.countryName)
        .countryCode(documentViewData.countryCode)
        .documentNumber(documentViewData.documentNumber)
        .documentType(documentViewData.documentType)
        .expirationDate(documentViewData.expirationDate)
        .sex(documentViewData.gender)
        .firstName(documentViewData.firstName)
        .lastName(documentViewData.lastName)
        .secondName(documentViewData.secondName)
        .build()

    /**
     * Only "child" and "infant" are recognised, and they are matched case-sensitively. Every other
     * string, including "adult", gives ADULT.
     */
    fun convertPassengerType(passengerType: String): PassengerType = when (passengerType) {
        "child" -> PassengerType.CHILDREN
        "infant" -> PassengerType.INFANT
        else -> PassengerType.ADULT
    }
}
