/*
 * Keeps the user's locally stored documents in step with the passenger list in the server profile.
 * Reads, saves and deletes go through DocumentsRepository, and each save or delete then uploads
 * the current user's full local list through updateServerDocuments. A successful upload sets a
 * merged flag in SharedPreferences, and that flag decides how syncDocumentsWithServer merges: the
 * first time it adds only unknown server documents, and after that it replaces the local store. A
 * second preference controls a placeholder entry shown to a logged-in user who has no documents.
 */
package ru.cyvatix.repositories.subscriptions

import android.content.SharedPreferences
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.profile.entity.PassengerApiModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.DateUtils
import java.util.Date
import javax.inject.Inject

class CommonDocumentsInteractor @Inject constructor(
    private val countryRepository: CountryRepository,
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val profileRepository: ProfileRepository,
    private val preferences: SharedPreferences
) {

    /**
     * Logged-in users get only their own documents, copied into a mutable list so the placeholder
     * can be appended in place; otherwise every stored document is returned unchanged.
     */
    fun observeDocuments(): Single<List<PersonalInfo>> {
        return if (profileStorage.isLoggedIn) {
            documentsRepository
                .observeUserDocuments(profileStorage.getUserId())
                .map<List<PersonalInfo>> { it.toMutableList().also { documents -> createFakeDocumentIfNeeded(documents) } }
        } else {
            documentsRepository.observe().map<List<PersonalInfo>> { it }
        }
    }

    /**
     * The deleted record is emitted only after the server upload completes, so an upload error
     * fails the whole Single.
     */
    fun removeDocument(documentId: Int): Single<PersonalInfo> =
        documentsRepository
            .delete(documentId)
            .flatMap { info ->
                updateServerDocuments()
                    .andThen(Single.just(info))
            }

    /**
     * Storing false hides the placeholder for good, because createFakeDocumentIfNeeded reads true
     * only while the key is absent.
     */
    fun removeFakeDocument() {
        preferences.edit()
            .putBoolean(SHOW_FAKE_DOCUMENT_PREF, false)
            .apply()
    }

    fun documentIsExpering(personalInfo: PersonalInfo): Boolean =
        PassportValidator.documentIsExpiring(
            personalInfo,
            Date(),
            isRussianPassport(personalInfo.countryCode, personalInfo.documentNumber)
        )

    /**
     * Any save also clears the placeholder flag, so the placeholder does not come back if the list
     * later becomes empty.
     */
    fun saveDocument(personalInfo: PersonalInfo): Completable {
        preferences.edit()
            .putBoolean(SHOW_FAKE_DOCUMENT_PREF, false)
            .apply()
        // The userId stamp lets observeUserDocuments, and therefore the upload below, include this
        // document.
        personalInfo.documentType = getDocumentType(personalInfo.countryCode, personalInfo.documentNumber)
        personalInfo.userId = profileStorage.getUserId()
        return documentsRepository.save(personalInfo)
            .andThen(updateServerDocuments())
    }

    fun getDocument(id: Int): Single<PersonalInfo> = documentsRepository.getDocument(id)

    /**
     * The profile name is split on single spaces: "Ivan Petrov" gives Ivan and Petrov, a one-word
     * name leaves lastName null, extra words are dropped, and a null name leaves both null.
     */
    fun createFakeDocumentItem(): PersonalInfo {
        val personalInfo = PersonalInfo()
        val nameParts = profileStorage.profile.name?.split(" ")
        personalInfo.firstName = nameParts?.get(0)
        personalInfo.lastName = nameParts?.getOrNull(1)
        personalInfo.documentType = PersonalInfo.DocumentType.FAKE_DOCUMENT
        return personalInfo
    }

    /**
     * Example: "RU" with "1234567890" (ten digits) gives true, while nine digits, any letter or
     * another country gives false.
     */
    fun isRussianPassport(country: String?, documentNumber: String): Boolean =
        (country == "RU" && documentNumber.length == RUSSIAN_PASSPORT_SYMBOLS_COUNT && isDigitsOnly(documentNumber))

    /**
     * mergeDocuments runs as a doOnSuccess side effect, so its blocking calls run on the thread
     * that delivers the server result, and any exception it throws fails this Completable.
     */
    fun syncDocumentsWithServer(): Completable {
        return profileRepository.loadDocuments()
            .doOnSuccess(this::mergeDocuments)
            .ignoreElement()
    }

    /**
     * The merged flag is set only after the upload succeeds, and from then on mergeDocuments uses
     * its replace branch.
     */
    fun updateServerDocuments(): Completable {
        return documentsRepository
            .observeUserDocuments(profileStorage.getUserId())
            .flatMapCompletable(profileRepository::updateDocuments)
            .subscribeOn(Schedulers.io())
            .andThen(Completable.fromAction {
                preferences
                    .edit()
                    .putBoolean(DOCUMENTS_MERGED_PREF, true)
                    .apply()
            })
    }

    private fun mergeDocuments(passengers: List<PassengerApiModel>) {
        // Runs first so documents saved under "no_user" belong to the current user before the
        // merge reads them.
        bindDocumentsToCurrentUser()
        if (preferences.getBoolean(DOCUMENTS_MERGED_PREF, false)) {
            // Once an upload has succeeded, the server list wins: the local store is cleared and
            // rebuilt from the passengers.
            documentsRepository.removeAllSync()
            documentsRepository.addAllSync(mapPassengers(passengers))
        } else {
            // Before the first upload, documents are matched by number only, and a local document
            // with a matching number is kept in place of the server copy.
            val documents = documentsRepository.getAllUserDocumentsSync(profileStorage.getUserId())
            val documentNumbers = documents.map { it.documentNumber }

            // Only keep server documents that are not stored locally yet
            val newPassengers = passengers.toMutableList()
            newPassengers.removeAll {
                documentNumbers.contains(it.document.number)
            }

            documentsRepository.addAllSync(
                mapPassengers(newPassengers)
            )
            // Blocks until the combined list is uploaded, and success flips the merged flag.
            updateServerDocuments().blockingAwait()
        }
    }

    private fun mapPassengers(passengers: List<PassengerApiModel>): List<PersonalInfo> =
        passengers
            .map { passenger ->
                val country = countryRepository.countries()
                    .blockingGet()
                    .find { it.code == passenger.nationality }

                PersonalInfo.Builder()
                    .birthday(formatDateToDBFormat(passenger.birthDate))
                    .firstName(passenger.firstName)
                    .lastName(passenger.lastName)
                    .nationality(country?.name ?: passenger.nationality)
                    .countryCode(passenger.nationality)
                    .documentNumber(passenger.document.number)
                    .documentType(getDocumentType(passenger.nationality, passenger.document.number))
                    .withoutExpirationDate(passenger.document.withoutExpirationDate)
                    .expirationDate(
                        if (passenger.document.withoutExpirationDate) null
                        else formatDateToDBFormat(passenger.document.expires)
                    )
                    .sex(convertGenderToLocal(passenger.gender))
                    .userId(profileStorage.getUserId())
                    .build()
            }

    /**
     * Only documents tagged "no_user" are re-saved, and when there are none an empty list is
     * passed to addAllSync.
     */
    private fun bindDocumentsToCurrentUser() {
        documentsRepository
            .getAllSync()
            .filter { it.userId == "no_user" }
            .onEach { it.userId = profileStorage.getUserId() }
            .let(documentsRepository::addAllSync)
    }

    /**
     * Examples: "RU" with "123456789" gives TRAVEL_PASSPORT, "RU" with "1234567890" gives
     * PASSPORT, "RU" with "12345678A" gives TRAVEL_DOCUMENT, and any other country gives
     * TRAVEL_DOCUMENT.
     */
    private fun getDocumentType(country: String, documentNumber: String): PersonalInfo.DocumentType =
        when {
            country != "RU" -> {
                PersonalInfo.DocumentType.TRAVEL_DOCUMENT
            }
            documentNumber.length == RUSSIAN_TRAVEL_PASSPORT_SYMBOLS_COUNT && isDigitsOnly(documentNumber) -> {
                PersonalInfo.DocumentType.TRAVEL_PASSPORT
            }
            documentNumber.length == RUSSIAN_PASSPORT_SYMBOLS_COUNT && isDigitsOnly(documentNumber) -> {
                PersonalInfo.DocumentType.PASSPORT
            }
            else -> {
                PersonalInfo.DocumentType.TRAVEL_DOCUMENT
            }
        }

    private fun createFakeDocumentIfNeeded(documents: MutableList<PersonalInfo>) {
        // Defaults to true, so the placeholder shows until saveDocument or removeFakeDocument
        // stores false.
        val showFakeDocument = preferences.getBoolean(SHOW_FAKE_DOCUMENT_PREF, true)
        if (documents.isEmpty() && showFakeDocument) {
            documents.add(createFakeDocumentItem())
        }
    }

    private fun convertGenderToLocal(gender: PassengerApiModel.Gender): PersonalInfo.Sex = when (gender) {
        PassengerApiModel.Gender.MALE -> PersonalInfo.Sex.MALE
        PassengerApiModel.Gender.FEMALE -> PersonalInfo.Sex.FEMALE
    }

    private fun formatDateToDBFormat(date: String?): String =
        DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "dd.MM.yyyy")

    private fun isDigitsOnly(documentNumber: String) = TextUtils.isDigitsOnly(documentNumber)

    companion object {

        const val SHOW_FAKE_DOCUMENT_PREF = "show_fake_document"
        private const val DOCUMENTS_MERGED_PREF = "documents_merged"
        // These lengths are shared by getDocumentType and isRussianPassport, so changing one
        // changes both.
        private const val RUSSIAN_PASSPORT_SYMBOLS_COUNT = 10
        private const val RUSSIAN_TRAVEL_PASSPORT_SYMBOLS_COUNT = 9
    }
}
