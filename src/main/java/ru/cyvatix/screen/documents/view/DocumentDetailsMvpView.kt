/*
 * View side of the document details form. The presenter reads the typed data back as
 * DocumentDetailsViewData and pushes single values such as document type, nationality, gender and
 * the no-expiry flag. It can ask the view to swap name and surname or to move the focus. Save
 * results arrive through their own callbacks, and each invalid field has its own error call.
 */
package ru.cyvatix.screen.documents.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.repositories.documents.DocumentDetailsViewData

interface DocumentDetailsMvpView : MvpView {
    var availableDocumentTypes: List<DocumentType>
    fun buildViewDataModel(): DocumentDetailsViewData
    fun setDocumentType(documentType: DocumentType)
    fun setNationality(country: Country)
    fun setWithoutExpirationDate(checked: Boolean)
    fun updateGender(gender: Sex)
    fun swapNameWithSurname()
    fun focusOnDocumentNumber()
    fun onPassengerSaved()
    fun passengerCreatingError(throwable: Throwable)
    fun retrieveFilledData(): DocumentDetailsViewData
    fun showDocumentSelectionError()
    fun showDocNumberError()
    fun showNationalityError()
    fun showBirthdayError()
    fun showExpirationDateError()
    fun showGenderNotSelectedError()
    fun showFirstNameError()
    fun showLastNameError()
    fun showSecondNameError()
}
