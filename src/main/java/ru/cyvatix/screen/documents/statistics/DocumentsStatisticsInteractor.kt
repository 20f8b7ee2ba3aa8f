/*
 * Turns passenger add, edit and delete actions into AsAppStatistics events, each carrying a
 * PassengersStatsModel filled from the PersonalInfo. The photo flag is shared state between calls,
 * so setPassengerRecognizedFromPhoto has to be called before the add or edit it describes. That
 * next add or edit consumes the flag and resets it.
 */
package ru.cyvatix.screen.documents.statistics

import javax.inject.Inject

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.model.PassengersStatsModel

/**
 * Passenger add/edit/delete events. Whether the document was filled from a photo (MRZ scan) is
 * remembered from setPassengerRecognizedFromPhoto until the next add or edit event; it is unknown
 * for a deletion.
 */
class DocumentsStatisticsInteractor @Inject constructor(
    private val statistics: AsAppStatistics
) {

    private var recognizedFromPhoto = false

    fun setPassengerRecognizedFromPhoto() {
        recognizedFromPhoto = true
    }

    fun sendPassengerCreatedEvent(personalInfo: PersonalInfo) {
        sendPassengersEvent(ACTION_ADD, personalInfo, recognizedFromPhoto)
        // Reset after sending, so a later manually typed passenger is not reported as scanned.
        // Deletions leave the flag untouched.
        recognizedFromPhoto = false
    }

    fun sendPassengerEditedEvent(personalInfo: PersonalInfo) {
        sendPassengersEvent(ACTION_EDIT, personalInfo, recognizedFromPhoto)
        recognizedFromPhoto = false
    }

    fun sendPassengerDeletedEvent(personalInfo: PersonalInfo) {
        // Null rather than false, so a deletion reports the photo origin as absent instead of as
        // "not from photo".
        sendPassengersEvent(ACTION_DELETE, personalInfo, null)
    }

    private fun sendPassengersEvent(action: String, personalInfo: PersonalInfo, fromPhoto: Boolean?) {
        // A null birthday is sent as an empty string, so the model's birthdate is never null.
        statistics.sendEvent(
            AsStatisticsEvent.Passengers(
                PassengersStatsModel(
                    action = action,
                    recognizedFromPhoto = fromPhoto,
                    documentType = personalInfo.documentType,
                    gender = personalInfo.sex,
                    birthdate = personalInfo.birthday.orEmpty()
                )
            )
        )
    }

    private companion object {
        const val ACTION_ADD = "add"
        const val ACTION_EDIT = "edit"
        const val ACTION_DELETE = "delete"
    }
}
