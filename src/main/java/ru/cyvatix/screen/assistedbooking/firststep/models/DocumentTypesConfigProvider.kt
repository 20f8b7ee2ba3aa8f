/*
 * Picks, per passenger, how document types are configured: the factory chooses an implementation
 * from the assisted and route flags, and getConfig then maps a nationality to a
 * DocumentTypesConfig.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.documents.view.DocumentDetailsView

interface DocumentTypesConfigProvider {
    fun getConfig(nationality: String): DocumentTypesConfig

    companion object Factory {
        fun create(
            passengerType: DocumentDetailsView.PassengerType,
            isPobedaAssisted: Boolean,
            isFlightInsideRussia: Boolean,
            isFlightBetweenRussiaAndKazakhstan: Boolean
        ): DocumentTypesConfigProvider = when {
            // The assisted flag wins over the route flags; the passenger type and both route flags
            // are passed on.
            isPobedaAssisted -> PobedaDocumentTypesConfigProvider(
                passengerType = passengerType,
                isFlightInsideRussia = isFlightInsideRussia,
                isFlightBetweenRussiaAndKazakhstan = isFlightBetweenRussiaAndKazakhstan
            )
            else -> object : DocumentTypesConfigProvider {
                // Otherwise nationality is ignored, and each call returns a new config allowing
                // only travel documents, with no second name required.
                override fun getConfig(nationality: String) = DocumentTypesConfig(
                    availableDocumentTypes = listOf(PersonalInfo.DocumentType.TRAVEL_DOCUMENT),
                    defaultDocumentType = PersonalInfo.DocumentType.TRAVEL_DOCUMENT,
                    isSecondNameRequired = false
                )
            }
        }
    }
}
