/*
 * Per-passenger item of the first booking step: its id, passenger type and three route flags are
 * fixed, while the entered document data and its error flags are mutable and can be replaced in
 * place.
 */
package ru.cyvatix.screen.assistedbooking.firststep.models

import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.documents.view.DocumentDetailsView

data class AssistedPassengerViewModel(
    val id: String,
    val passengerType: DocumentDetailsView.PassengerType,
    var passengerData: DocumentDetailsViewData = DocumentDetailsViewData(),
    var errorStates: DocumentErrorStates = DocumentErrorStates(),
    val isPobedaAssisted: Boolean,
    val isFlightInsideRussia: Boolean,
    val isFlightBetweenRussiaAndKazakhstan: Boolean
) : AssistedBookingFirstStepItem
