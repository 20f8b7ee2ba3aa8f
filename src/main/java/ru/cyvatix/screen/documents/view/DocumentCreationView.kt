/*
 * Callbacks of the document creation screen: filling the form, the save result, the expiry
 * warning, camera and permission outcomes, and the progress and failure of MRZ recognition.
 */
package ru.cyvatix.screen.documents.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.db.objects.PersonalInfo

interface DocumentCreationView : MvpView {
    fun update(personalInfo: PersonalInfo)
    fun onPassengerSaved()
    fun passengerCreatingError(error: Throwable)
    fun showDocumentIsExpiringDialog(personalInfo: PersonalInfo)
    fun openCamera()
    fun showPermissionsNotGrantedToast()
    fun showRecognitionProgress()
    fun hideRecognitionProgress()
    fun showRecognitionError()
}
