package ru.cyvatix.screen.documents.interactor

import android.content.SharedPreferences
import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.documents.NamesRepository
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

/**
 * Interactor of the document form (creation screen and assisted booking). Saving, loading and the
 * document rules are those of CommonDocumentsInteractor, built from the same repositories.
 */
class DocumentDetailsInteractor @Inject constructor(
    private val namesRepository: NamesRepository,
    private val mrzRecognizer: MrzRecognizer,
    private val countryRepository: CountryRepository,
    private val localeRepository: LocaleRepository,
    documentsRepository: DocumentsRepository,
    profileStorage: ProfileStorage,
    profileRepository: ProfileRepository,
    preferences: SharedPreferences
) {

    /**
     * Built here, not injected. Each interactor makes its own copy from the same repositories, so
     * no instance state is shared between them.
     */
    private val commonDocumentsInteractor = CommonDocumentsInteractor(
        countryRepository,
        documentsRepository,
        profileStorage,
        profileRepository,
        preferences
    )

    /**
     * Read from the recognizer on every access, never cached.
     */
    val isMrzRecognitionInProgress: Boolean
        get() = mrzRecognizer.isInProgress

    /**
     * All countries; the country of the current region comes first, as the default nationality.
     */
    fun nationalities(): Single<List<Country>> {
        val region = localeRepository.getCurrentRegion()
        // sortedByDescending on a Boolean puts true first, so the region's country leads. Codes
        // are compared ignoring case. The sort is stable, so the other countries keep the
        // repository's order.
        return countryRepository.countries()
            .map { countries -> countries.sortedByDescending { it.code.equals(region, ignoreCase = true) } }
    }

    fun getGender(name: String): Single<PersonalInfo.Sex> = namesRepository.getGender(name)

    /**
     * True when the surname is a known first name, i.e. the user has probably swapped the fields.
     */
    fun checkIfSurnameCanBeName(lastName: String): Single<Boolean> =
        namesRepository.getGender(lastName).map { it != PersonalInfo.Sex.UNDEFINED }

    fun isRussianPassport(countryCode: String?, documentNumber: String): Boolean =
        commonDocumentsInteractor.isRussianPassport(countryCode, documentNumber)

    fun recognizeMrz(imageUri: Uri) = mrzRecognizer.recognize(imageUri)

    fun documentIsExpering(personalInfo: PersonalInfo): Boolean =
        commonDocumentsInteractor.documentIsExpering(personalInfo)

    /**
     * Save, load and expiry rules all come from CommonDocumentsInteractor, so a change there
     * changes this screen too.
     */
    fun saveDocument(personalInfo: PersonalInfo): Completable = commonDocumentsInteractor.saveDocument(personalInfo)

    fun getDocument(id: Int): Single<PersonalInfo> = commonDocumentsInteractor.getDocument(id)

    fun createFakeDocumentItem(): PersonalInfo = commonDocumentsInteractor.createFakeDocumentItem()
}
