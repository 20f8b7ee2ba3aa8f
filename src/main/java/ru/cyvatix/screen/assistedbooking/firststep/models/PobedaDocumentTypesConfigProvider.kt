/*
 * Chooses which identity documents a passenger may enter, and whether a second name is required,
 * from the citizenship code passed in and the passenger type and route flags fixed at
 * construction. Russian citizens are split by route first and passenger type second, while
 * everyone else is split by passenger type only.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.screen.documents.view.DocumentDetailsView

class PobedaDocumentTypesConfigProvider(
    private val passengerType: DocumentDetailsView.PassengerType,
    private val isFlightInsideRussia: Boolean,
    private val isFlightBetweenRussiaAndKazakhstan: Boolean
) : DocumentTypesConfigProvider {

    override fun getConfig(nationality: String): DocumentTypesConfig {
        val documentTypes: List<DocumentType>
        // Exact, case-sensitive match, so any other code, including lowercase "ru", takes the
        // non-Russian branch.
        val isRussian = nationality == "RU"
        documentTypes = if (isRussian) {
            when {
                // Checked first, so on a route that is neither domestic nor Russia–Kazakhstan only
                // the travel passport is offered, whatever the passenger type.
                !isFlightInsideRussia && !isFlightBetweenRussiaAndKazakhstan -> {
                    listOf(DocumentType.TRAVEL_PASSPORT)
                }
                passengerType == DocumentDetailsView.PassengerType.ADULT -> {
                    listOf(
                        DocumentType.PASSPORT,
                        DocumentType.TRAVEL_PASSPORT,
                        DocumentType.BIRTH_CERTIFICATE
                    )
                }
                else -> {
                    // Reached for any non-adult type; for example, a Russian child flying inside
                    // Russia gets a birth certificate first, then a travel passport.
                    listOf(
                        DocumentType.BIRTH_CERTIFICATE,
                        DocumentType.TRAVEL_PASSPORT
                    )
                }
            }
        } else {
            // Route flags play no part here; only the adult check decides the list.
            if (passengerType == DocumentDetailsView.PassengerType.ADULT) {
                listOf(DocumentType.TRAVEL_DOCUMENT)
            } else {
                listOf(DocumentType.BIRTH_CERTIFICATE, DocumentType.TRAVEL_DOCUMENT)
            }
        }
        // A second name is required only for a Russian citizen flying inside Russia, not on
        // Kazakhstan routes.
        return DocumentTypesConfig(documentTypes, isSecondNameRequired = isRussian && isFlightInsideRussia)
    }
}
