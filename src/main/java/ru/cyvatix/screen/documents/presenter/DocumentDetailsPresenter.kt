/*
 * Drives the document details form: it validates single fields as the user edits them, and on save
 * it checks the whole form and flags every invalid field on the view. When the view attaches, the
 * presenter keeps a snapshot of the form as initialData, which isDataChanged later compares
 * against. If no nationality is set, it loads the nationality list in the background and fills in
 * the first entry. Name checks also ask the interactor in the background whether the surname could
 * be a first name, and what gender the first name implies. Every subscription is added to the
 * shared disposables.
 */
package ru.cyvatix.screen.documents.presenter

import android.text.TextUtils
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.documents.PersonalInfoValidator
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter
import ru.cyvatix.screen.documents.view.DocumentDetailsMvpView
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType
import timber.log.Timber
import javax.inject.Inject

class DocumentDetailsPresenter @Inject constructor(private val interactor: DocumentDetailsInteractor,
												   private val router: DocumentDetailsRouter,
												   private val rxSchedulers: RxSchedulers) : BasePresenter<DocumentDetailsMvpView>() {

	/**
	 * Baseline for isDataChanged. It is taken again after the default nationality is filled in, so
	 * the auto-fill alone does not count as a user change.
	 */
	var initialData: DocumentDetailsViewData? = null
	/**
	 * Set when the swap dialog appears, which stops later name edits from starting new surname
	 * checks. Checks already running can still show the dialog.
	 */
	private var swapDialogShownOnes = false

	override fun attachView(view: DocumentDetailsMvpView) {
		super.attachView(view)
		initialData = view.buildViewDataModel()
		if (isNationalityEmpty()) {
			setDefaultNationality()
		}
	}

	private fun setDefaultNationality() {
		interactor.nationalities()
				.map { countries -> countries.first() } //first country in the list is the default one
				.subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.ui())
				.subscribeBy(
						onError = { Timber.e(it, "Failed to get default nationality") },
						onSuccess = {
							if (isNationalityEmpty()) {
								// Reached only if the nationality is still empty, because the user
								// may have picked one while the list was loading.
								view.setNationality(it)
								initialData = view.buildViewDataModel()
							}
						}
				)
				.addTo(disposables)
	}

	fun isDocumentNumberValid(documentNumber: String, countryCode: String?, documentType: DocumentType): Boolean {
		val isValid = PersonalInfoValidator.isDocumentNumberValid(documentNumber, documentType)
		// Only a valid travel document number starts the Russian passport lookup, and its result
		// sets the no-expiration flag. An invalid number leaves the flag as it was.
		if (isValid && documentType == DocumentType.TRAVEL_DOCUMENT) {
			val isRussianPassport = interactor.isRussianPassport(countryCode, documentNumber)
			view.setWithoutExpirationDate(isRussianPassport)
		}
		return isValid
	}

	fun isFirstNameValid(firstName: String, lastName: String, documentType: DocumentType): Boolean {
		val firstNameValid = PersonalInfoValidator.isFirstNameValid(firstName, documentType)
		val lastNameValid = PersonalInfoValidator.isLastNameValid(lastName, documentType)

		// The surname check needs both names valid and no earlier swap dialog. The gender guess
		// needs only a valid first name.
		if (firstNameValid && lastNameValid && !swapDialogShownOnes) {
			checkLastNameAndFirstName(lastName)
		}
		if (firstNameValid) {
			checkGender(firstName)
		}
		return firstNameValid
	}

	fun isLastNameValid(lastName: String, firstName: String, documentType: DocumentType): Boolean {
		val firstNameValid = PersonalInfoValidator.isFirstNameValid(firstName, documentType)
		val lastNameValid = PersonalInfoValidator.isLastNameValid(lastName, documentType)

		if (firstNameValid && lastNameValid && !swapDialogShownOnes) {
			checkLastNameAndFirstName(lastName)
		}
		return lastNameValid
	}

	fun isSecondNameValid(secondName: String, documentType: DocumentType) = PersonalInfoValidator.isSecondNameValid(secondName, documentType)

	fun isBirthdayValid(date: String, passengerType: PassengerType?) = PersonalInfoValidator.isBirthdayValid(date, passengerType)

	fun isExpirationDateValid(date: String): Boolean = PersonalInfoValidator.isExpirationDateValid(date)

	fun fullDataIsValid(documentData: DocumentDetailsViewData, isSecondNameRequired: Boolean, passengerType: PassengerType?): Boolean {
		var isValid = true

		// Both NAN and FAKE_DOCUMENT are reported as no document selected.
		if (documentData.documentType === DocumentType.NAN || documentData.documentType === DocumentType.FAKE_DOCUMENT) {
			view.showDocumentSelectionError()
			isValid = false
		}
		if (!PersonalInfoValidator.isDocumentNumberValid(documentData.documentNumber, documentData.documentType)) {
			view.showDocNumberError()
			isValid = false
		}
		if (!PersonalInfoValidator.isFirstNameValid(documentData.firstName, documentData.documentType)) {
			view.showFirstNameError()
			isValid = false
		}
		if (!PersonalInfoValidator.isLastNameValid(documentData.lastName, documentData.documentType)) {
			view.showLastNameError()
			isValid = false
		}
		if (isSecondNameRequired && !documentData.noSecondName && !PersonalInfoValidator.isSecondNameValid(documentData.secondName, documentData.documentType)) {
			view.showSecondNameError()
			isValid = false
		}
		// TextUtils.isEmpty treats null and an empty name alike.
		if (TextUtils.isEmpty(documentData.countryName)) {
			view.showNationalityError()
			isValid = false
		}
		if (!PersonalInfoValidator.isBirthdayValid(documentData.birthday, passengerType)) {
			view.showBirthdayError()
			isValid = false
		}
		if (documentData.gender === Sex.UNDEFINED) {
			view.showGenderNotSelectedError()
			isValid = false
		}
		if (!documentData.withoutExpirationDate &&
				!PersonalInfoValidator.isExpirationDateValid(documentData.expirationDate)) {
			view.showExpirationDateError()
			isValid = false
		}
		return isValid
	}

	/**
	 * Loads the list on every click. The picker's callback writes the chosen nationality to the
	 * view.
	 */
	fun onNationalityClicked() {
		interactor.nationalities()
				.subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.ui())
				.subscribeBy(
						onError = { Timber.e(it, "Failed to get nationalities") },
						onSuccess = {
							router.showNationalityPicker(it, { nationality ->
								view.setNationality(nationality)
							})

						}
				)
				.addTo(disposables)
	}

	fun onDocumentTypeClicked() {
		router.showDocumentTypePicker(view.availableDocumentTypes) { type -> setDocumentType(type) }
	}

	/**
	 * PASSPORT and BIRTH_CERTIFICATE turn the no-expiration flag on, and any other type turns it
	 * off. For TRAVEL_DOCUMENT, the flag stays off until a valid number is checked.
	 */
	fun setDocumentType(type: DocumentType) {
		view.setDocumentType(type)
		view.setWithoutExpirationDate(type === DocumentType.PASSPORT
				|| type === DocumentType.BIRTH_CERTIFICATE)
	}

	/**
	 * Depends on DocumentDetailsViewData equality. Before attachView, initialData is null, so any
	 * data counts as changed.
	 */
	fun isDataChanged(newData: DocumentDetailsViewData): Boolean {
		return initialData != newData
	}

	private fun checkLastNameAndFirstName(lastName: String) {
		interactor.checkIfSurnameCanBeName(lastName)
				.subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.ui())
				.subscribe({
					// The dialog's confirm callback swaps the contents of the name and surname
					// fields on the view.
					if (it) {
						swapDialogShownOnes = true
						router.showSwapTextDialog {
							view.swapNameWithSurname()
						}
					}
				}, { Timber.e(it) })
				.addTo(disposables)
	}

	private fun checkGender(name: String) {
		interactor.getGender(name)
				.subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.ui())
				.subscribe({
					// UNDEFINED means no guess, so the gender the user chose is left alone.
					if (it !== Sex.UNDEFINED) {
						view.updateGender(it)
					}
				}, { Timber.e(it) })
				.addTo(disposables)
	}

	/**
	 * A null snapshot and a null country code both count as empty.
	 */
	private fun isNationalityEmpty() = initialData?.countryCode == null
}
