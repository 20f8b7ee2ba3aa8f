/*
 * Holds mutable flags, a document number to edit and preloaded documents, with one instance per
 * feature-scoped component, so the flow's screens share them.
 */
package ru.cyvatix.screen.assistedbooking

import cyvatix.common.di.scope.FeatureScope
import javax.inject.Inject
import ru.cyvatix.repositories.documents.DocumentDetailsViewData

@FeatureScope
class AssistedBookingDataStore @Inject constructor() {

    var needToEditBaggage = false
    var specialAbilitiesScreenWasOpened = false
    var ticketWasBought = false
    var documentNumberToEdit: String? = null
    var preloadedDocuments = emptyList<DocumentDetailsViewData>()
}
