/*
 * Gives the profile home screen the auth state, the profile and a short list of recent documents,
 * and passes document sync and removal on to the shared documents interactor. loadLastDocuments
 * takes the logged-in user's documents, or every stored document when no user is logged in, and
 * keeps at most two. A placeholder entry appears for a logged-in user with no documents until
 * removeFakeDocument turns off its preference flag.
 */
package ru.cyvatix.screen.profile.interactor

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.min
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

class ProfileHomeScreenInteractor @Inject constructor(
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val settingsRepository: SettingsRepository,
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
    private val preferences: SharedPreferences
) {

    private var lastDocuments = emptyList<PersonalInfo>()

    val isUserAuthorized: Boolean
        get() = profileStorage.isLoggedIn

    val isOldUser: Boolean
        get() = profileStorage.isOldUser

    val profile: Profile
        get() = profileStorage.profile

    val socialNetwork: String
        get() = profileStorage.socialNetwork

    /**
     * True only when the email and the phone number are both non-null and non-empty.
     */
    val isContactInfoFilled: Boolean
        get() =
        !settingsRepository.email.isNullOrEmpty() &&
            !settingsRepository.phoneNumber.isNullOrEmpty()

    fun loadLastDocuments(): Single<List<PersonalInfo>> {
        // The placeholder is added before the cap, so it appears only in an otherwise empty list.
        return if (profileStorage.isLoggedIn) {
            documentsRepository.observeUserDocuments(profileStorage.getUserId())
                .map<List<PersonalInfo>> { it.toMutableList().apply { createFakeDocumentIfNeeded(this) } }
        } else {
            documentsRepository.observe()
        }
            .map { it.subList(0, min(it.size, MAX_DOCUMENTS_TO_SHOW)) }
            .doOnSuccess { lastDocuments = it }
    }

    fun updateDocuments(): Completable =
        commonDocumentsInteractor.syncDocumentsWithServer()

    fun removeDocument(documentId: Int): Single<PersonalInfo> =
        commonDocumentsInteractor.removeDocument(documentId)

    fun removeFakeDocument() {
        preferences.edit().putBoolean(SHOW_FAKE_DOCUMENT_PREF_KEY, false).apply()
    }

    // Adds a placeholder document when the user has none and hasn't dismissed it
    private fun createFakeDocumentIfNeeded(documents: MutableList<PersonalInfo>) {
        // Defaults to true, so the placeholder shows until false is stored.
        val showFakeDocument = preferences.getBoolean(SHOW_FAKE_DOCUMENT_PREF_KEY, true)
        if (documents.isEmpty() && showFakeDocument) {
            documents.add(createFakeDocumentItem())
        }
    }

    private fun createFakeDocumentItem(): PersonalInfo {
        val personalInfo = PersonalInfo()

        // For example, "Ann Lee Smith" gives first name Ann and last name Lee, "Ann" gives an
        // empty last name, and a null name leaves both null.
        val nameParts = profile.name?.split(" ")
        personalInfo.firstName = nameParts?.get(0)
        personalInfo.lastName = nameParts?.let { if (it.lastIndex >= 1) it[1] else "" }

        personalInfo.documentType = PersonalInfo.DocumentType.FAKE_DOCUMENT
        return personalInfo
    }

    companion object {
        private const val MAX_DOCUMENTS_TO_SHOW = 2
        private const val SHOW_FAKE_DOCUMENT_PREF_KEY = "show_fake_document"
    }
}
