package ru.cyvatix.screen.documents.interactor

import android.content.SharedPreferences

import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

/**
 * The documents list screen's interactor. The document operations are those of
 * CommonDocumentsInteractor (built from the same repositories), so both screens keep one set of
 * rules for the placeholder document and for server sync.
 */
class DocumentsInteractor @Inject constructor(
    private val profileStorage: ProfileStorage,
    countryRepository: CountryRepository,
    documentsRepository: DocumentsRepository,
    profileRepository: ProfileRepository,
    preferences: SharedPreferences
) {

    /**
     * Own private copy, built from the same repositories as the one in DocumentDetailsInteractor.
     * Only profileStorage is also kept as a field, for the login checks below.
     */
    private val commonDocumentsInteractor = CommonDocumentsInteractor(
        countryRepository,
        documentsRepository,
        profileStorage,
        profileRepository,
        preferences
    )

    fun isAuthorized(): Boolean = profileStorage.isLoggedIn

    fun isOldUser(): Boolean = profileStorage.isOldUser

    fun observeDocuments(): Single<List<PersonalInfo>> = commonDocumentsInteractor.observeDocuments()

    fun removeDocument(documentId: Int): Single<PersonalInfo> = commonDocumentsInteractor.removeDocument(documentId)

    fun removeFakeDocument() = commonDocumentsInteractor.removeFakeDocument()
}
