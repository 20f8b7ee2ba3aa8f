/*
 * Runs the first step of an in-app booking form. It builds or restores a flat list of screen
 * items, fills passenger slots from the selected saved documents, reacts to tariff and
 * extra-baggage changes, validates passengers and contacts, and finally turns the items into
 * AssistedBookingParams. The viewModels list is the shared state that almost every method reads
 * and mutates, so loadData or a restore method must run first. Most lookups call first() on an
 * item of a given type and throw if no such item exists. Only when isDataValid returns true does
 * saveData run, which stores documents and contacts for a logged-in user and sets
 * assistedBookingParams.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.annotation.SuppressLint
import android.os.Bundle
import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.util.ContactsUtil
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.ContactData
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.Document
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.ExtraBaggage
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.ExtraBaggageData
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.Gender
import cyvatix.flights.booking.assisted.model.AssistedBookingParams.PassengerData
import cyvatix.flights.booking.assisted.model.AssistedBookingType.NativeAssisted
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.sign
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageItem
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageViewModel
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageViewModelFactory
import ru.cyvatix.screen.assistedbooking.firststep.contacts.AssistedContactsViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.DocumentTypesConfigProvider
import ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel
import ru.cyvatix.screen.documents.PersonalInfoValidator
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.StringUtils
import timber.log.Timber

/**
 * Screen-scoped, so one instance and one viewModels list serve the whole screen. The init data and
 * params are public for callers that need the raw booking input.
 */
@ScreenScope
class AssistedBookingFirstStepInteractor @Inject constructor(
    private val selectedPassengersRepository: SelectedPassengersRepository,
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val viewModelBuilder: ViewModelBuilder,
    private val currencyRatesRepository: CurrencyRatesRepository,
    private val documentDetailsInteractor: DocumentDetailsInteractor,
    private val statisticsInteractor: AssistedBookingFirstStepStatisticsInteractor,
    private val browserStatisticsInteractor: BrowserStatisticsInteractor,
    private val deviceDataProvider: DeviceDataProvider,
    private val viewModelCacher: AssistedBookingFirstStepViewModelCacher,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val appBuildInfo: AppBuildInfo,
    private val buyRepository: BuyRepository,
    private val dataStore: AssistedBookingDataStore,
    val assistedBookingInitData: AssistedBookingInitData,
    val assistedBookingInitParams: AssistedBookingInitParams
) {

    /**
     * Once this is true, isDataValid no longer stops on an email suggestion. Nothing in this class
     * sets it, so the caller sets it after showing the dialog.
     */
    var emailSuggestionDialogShown = false
    /**
     * Ordered screen items. The list stays empty until loadData succeeds or a restore method
     * replaces it, and the get...Index methods return positions in this list.
     */
    private var viewModels: List<AssistedBookingFirstStepItem> = listOf()

    /**
     * Null until isDataValid succeeds and saveData builds it. Each later successful check replaces
     * it.
     */
    var assistedBookingParams: AssistedBookingParams? = null
        private set

    fun getAppName(): String = appBuildInfo.appName
    fun getGateName(): String = assistedBookingInitData.gateInfo.rawLabel

    fun loadData(): Single<List<AssistedBookingFirstStepItem>> {
        return when {
            // Returns the cached list without rebuilding, so items restored from prefs or a bundle
            // are kept instead of being recreated.
            viewModels.isNotEmpty() -> Single.just(viewModels)
            else -> Single.fromCallable {
                // Built on subscription. doOnSuccess caches the result so that later calls and all
                // item lookups share the same instances.
                viewModelBuilder.createViewModels(getGateName(), assistedBookingInitParams.assisted, assistedBookingInitData)
            }.doOnSuccess { viewModels = it }
        }
    }

    fun observeDocumentsSelection(): Observable<List<PersonalInfo>> {
        // Each emission of selected documents refills the passenger slots before subscribers see
        // it, so they read items that are already updated.
        return selectedPassengersRepository.selectedPassengersObservable()
            .doOnNext { personalInfoList -> fillPassengersData(personalInfoList) }
    }

    fun setSelectedTariff(id: String, scrollToSelectedTariff: Boolean = false) {
        // Throws NoSuchElementException when no tariff in the init data has this id.
        val selectedTariff = assistedBookingInitData.tariffs.first { it.id == id }

        // Each item type gets the part of the selected tariff it shows: the tariff group gets its
        // selection flags and parsed baggage, the ticket gets its price, and the baggage item gets
        // baggage built for the passenger count.
        viewModels.forEach { item ->
            when {
                item is TariffGroupViewModel -> {
                    item.scrollToSelectedTariff = scrollToSelectedTariff
                    item.tariffList
                        .forEach { tariffViewModel -> tariffViewModel.isSelected = tariffViewModel.id == id }
                    item.baggageInfo = selectedTariff.features.let {
                        // Features must be present for the selected tariff, otherwise
                        // IllegalStateException is thrown.
                        checkNotNull(it)
                        BaggageParser.parseBaggageData(
                            it.handbags,
                            it.baggage,
                            false
                        )
                    }
                }
                item is AssistedTicketViewModel -> item.tariffPrice = selectedTariff.paymentInfo.totalAmount
                item is AssistedBaggageViewModel -> {
                    val baggageViewModel =
                        AssistedBaggageViewModelFactory.createBaggageViewModel(
                            selectedTariff,
                            assistedBookingInitData.additionalFeatures,
                            assistedBookingInitData.passengersCount
                        )
                    // Only the two baggage fields are copied onto the existing item, so it keeps
                    // its place in viewModels. Any extra baggage chosen earlier is replaced by the
                    // factory's fresh values.
                    item.tariffBaggage = baggageViewModel.tariffBaggage
                    item.extraBaggageByWeight = baggageViewModel.extraBaggageByWeight
                }
            }
        }
    }

    /**
     * Throws NoSuchElementException if the list has no contacts item, for example before loadData.
     */
    fun getContactsViewModel(): AssistedContactsViewModel = viewModels.filterIsInstance<AssistedContactsViewModel>().first()

    fun setSpecialAbilitiesScreenWasOpened(opened: Boolean) {
        dataStore.specialAbilitiesScreenWasOpened = opened
    }

    fun saveBuyInfo() {
        val passengersCount = assistedBookingInitData.passengersCount
        // Uses the tariff marked selected in the init data, not the one selected on screen, and
        // throws if none is marked.
        val selectedTariff = assistedBookingInitData.tariffs.first { tariff -> tariff.selected }
        val price = selectedTariff.paymentInfo.let {
            // A missing rate becomes 0.0, which gives a unified price of 0. Example: rate 2.0 and
            // totalAmount 150 give 300.0, stored as 300 after toLong truncation.
            val rate = currencyRatesRepository.getRateForCurrency(it.currency) ?: 0.0
            rate * it.totalAmount
        }
        val buyInfo = BuyInfo(
            host = assistedBookingInitParams.host,
            source = assistedBookingInitParams.source,
            passengersCount = passengersCount.run { adults + children + infants },
            searchId = assistedBookingInitParams.searchId,
            proposalSign = assistedBookingInitParams.proposalSign,
            gateKey = assistedBookingInitData.gateInfo.id.toString(),
            gateLabel = getGateName(),
            isBrandTicket = false,
            isWebAssisted = false,
            assistedString = assistedBookingInitParams.assisted.name,
            termsKey = assistedBookingInitParams.termsKey,
            url = assistedBookingInitParams.proposalId,
            unifiedPrice = price.toLong(),
            price = selectedTariff.paymentInfo.totalAmount,
            currency = selectedTariff.paymentInfo.currency,
            assistedFallback = true,
            subscriptionTicketId = buyRepository.getBuyInfo()?.subscriptionTicketId
        )
        // The previous buy info is read above only to carry its subscriptionTicketId over before
        // it is overwritten here.
        buyRepository.setBuyInfo(buyInfo)
    }

    fun isLoggedIn(): Boolean = profileStorage.isLoggedIn

    fun setSaveDocumentsState(saved: Boolean) {
        // Sets the footer checkbox that saveData later reads to decide whether to store documents,
        // and records the choice for statistics.
        viewModels.filterIsInstance<AssistedPassengersFooterViewModel>().first().saveDataChecked = saved
        statisticsInteractor.setSaveDocumentsSet(saved)
    }

    fun isSavePassengersButtonEnabled(): Boolean {
        return viewModels.filterIsInstance<AssistedPassengersFooterViewModel>().first().savePassengersEnabled
    }

    // Saving passengers is enabled only while some filled passengers are not stored yet
    fun compareSavedAndFilledPassengers(): Completable = Completable.fromAction {
        val viewModel = viewModels.filterIsInstance<AssistedPassengersFooterViewModel>().first()
        // Converts every passenger item with the current user id and asks the repository whether
        // all of them are already stored; if they are, the button is disabled. This runs when the
        // Completable is subscribed, not when the method is called.
        viewModel.savePassengersEnabled = !documentsRepository.isAllPassengersAdded(
            viewModels
                .filterIsInstance<AssistedPassengerViewModel>()
                .map { DocumentsConverter.toPersonalInfo(it.passengerData, profileStorage.getUserId()) }
        )
    }

    fun getIndexToEdit(): Int {
        // Returns -1 when no document is marked for editing or when no passenger item carries that
        // document number. Otherwise it returns that item's position in viewModels.
        return if (dataStore.documentNumberToEdit == null) {
            -1
        } else {
            viewModels.indexOfFirst {
                it is AssistedPassengerViewModel &&
                    it.passengerData.documentNumber == dataStore.documentNumberToEdit
            }
        }
    }

    fun clearIndexToEdit() {
        dataStore.documentNumberToEdit = null
    }

    fun getNeedToEditBaggage(): Boolean = dataStore.needToEditBaggage
    /**
     * Position of the baggage item in viewModels, or -1 if there is none.
     */
    fun getBaggageItemIndex(): Int = viewModels.indexOfFirst { item -> item is AssistedBaggageViewModel }
    fun resetNeedToEditBaggage() {
        dataStore.needToEditBaggage = false
    }

    fun isOnline(): Boolean = deviceDataProvider.isInternetAvailable

    fun saveStateToPrefs() {
        // The cacher stores the whole list. A later restore replaces viewModels entirely, after
        // which loadData returns the restored items.
        viewModelCacher.cacheToPrefs(viewModels)
    }

    fun saveStateToBundle(bundle: Bundle) {
        viewModelCacher.cacheToBundle(viewModels, bundle)
    }

    fun restoreFromPrefs() {
        viewModels = viewModelCacher.restoreFromPrefs()
    }

    fun restoreFromBundle(bundle: Bundle) {
        viewModels = viewModelCacher.restoreFromBundle(bundle)
    }

    fun clearPrefs() {
        viewModelCacher.clearPrefs()
    }

    private fun saveData() {
        val contactsViewModel = viewModels.filterIsInstance<AssistedContactsViewModel>().firstOrNull()
        val passengerItems = viewModels.filterIsInstance<AssistedPassengerViewModel>()
        // first { isSelected } throws if the tariff group has no selected tariff. A missing tariff
        // group yields null and fails at checkNotNull below.
        val selectedTariff = viewModels
            .filterIsInstance<TariffGroupViewModel>()
            .firstOrNull()
            ?.tariffList
            ?.first { it.isSelected }

        // Сейчас мы всегда сохраняем документы только если залогинены
        if (isLoggedIn()) {
            // The footer must exist here, or IllegalStateException is thrown. subtract drops
            // documents that were preloaded and left unchanged, relying on DocumentDetailsViewData
            // equality. It returns a set, so identical passenger entries are saved once.
            if (checkNotNull(viewModels.filterIsInstance<AssistedPassengersFooterViewModel>().firstOrNull()).saveDataChecked) {
                passengerItems.map { it.passengerData }
                    .subtract(dataStore.preloadedDocuments)
                    .map { DocumentsConverter.toPersonalInfo(it, profileStorage.getUserId()) }
                    .forEach { info ->
                        documentDetailsInteractor
                            .saveDocument(info)
                            .subscribeOn(Schedulers.io())
                            .subscribeBy(onError = Timber::e)
                    }
            }
        }

        val contactsData = contactsViewModel?.data
        // Contacts are stored only for a logged-in user who left contact saving on.
        if (contactsData != null && isLoggedIn() && contactsData.isContactSavingEnabled) {
            saveContacts(contactsData.email, contactsData.phone)
        }

        // Throws if the list has no baggage item.
        val baggageViewModel = viewModels
            .filterIsInstance<AssistedBaggageViewModel>()
            .first()

        // The contacts item and the selected tariff id are both required. If either is missing,
        // IllegalStateException is thrown after the saves above have already started.
        assistedBookingParams = AssistedBookingParams(
            passengers = passengerItems
                .convertPassengers(assistedBookingInitParams.assisted),
            contacts = checkNotNull(contactsViewModel).toContactInfo(),
            selectedTariffId = checkNotNull(selectedTariff?.id),
            extraBaggage = baggageViewModel.toExtraBaggageData(passengerItems)
        )
    }

    private fun AssistedBaggageViewModel.toExtraBaggageData(passengers: List<AssistedPassengerViewModel>) =
        ExtraBaggageData(
            totalPrice = extraBaggagePrice(),
            baggage = mutableListOf<ExtraBaggage>().apply {
                // Keeps the 1-based position of every non-infant passenger in the full list. For
                // ADULT, INFANT, CHILDREN this gives [1, 3], and that position, not the loop
                // index, is sent as the passenger number.
                val passengersWithBaggage = passengers.mapIndexedNotNull { index, item ->
                    (index + 1).takeIf { item.passengerType != PassengerType.INFANT }
                }
                // Throws IllegalStateException when the baggage item expects a different number of
                // passengers with baggage than the list holds.
                if (passengersWithBaggage.size != passengersWithBaggageCount) {
                    error("Number of passengers with baggage doesn't match")
                }
                extraBaggageByWeight.forEach { (weight, priceList) ->
                    val sum = priceList.sumBy { it.count }
                    passengersWithBaggage.forEachIndexed { passengerNumberMinusOne, countThatPassengerShouldBuy ->
                        val passengerNumber = passengerNumberMinusOne + 1 // пассажиры нумеруются с единицы, а не нуля
                        // Splits the total evenly and gives the remainder out one apiece to the
                        // first passengers. remainder / passengerNumber is at least 1 only while
                        // passengerNumber <= remainder, so its sign adds 1. Example: sum 5 over 3
                        // passengers gives quotient 1 and remainder 2, so the counts are 2, 2, 1.
                        val quotient = sum / passengersWithBaggage.size
                        val remainder = sum % passengersWithBaggage.size
                        // number of extra baggage bought by this passenger for this weight
                        val baggageBoughtByPassengerCount =
                            quotient + remainder.div(passengerNumber).sign
                        // A passenger whose share is zero gets no entry. With sum 1 and 3
                        // passengers, only the first passenger appears.
                        if (baggageBoughtByPassengerCount > 0) {
                            add(
                                ExtraBaggage(
                                    passenger = countThatPassengerShouldBuy,
                                    weight = weight,
                                    count = baggageBoughtByPassengerCount
                                )
                            )
                        }
                    }
                }
            }
        )

    /**
     * Throws NullPointerException when the contacts item has no data.
     */
    private fun AssistedContactsViewModel.toContactInfo() = ContactData(data!!.email, data!!.phone)

    fun getContactsIndex(): Int = viewModels.indexOfFirst { item -> item is AssistedContactsViewModel }
    private fun getFilledPassengers(): List<AssistedPassengerViewModel> = viewModels
        .filterIsInstance<AssistedPassengerViewModel>()

    /**
     * Maps the n-th passenger (0-based, counting only passenger items) to its position in
     * viewModels. Returns 0, the top of the list, when there are fewer passengers.
     */
    private fun getItemIndexByPassengerIndex(passengerIndex: Int): Int {
        var passengerCount = 0
        viewModels.forEachIndexed { modelIndex, model ->
            if (model is AssistedPassengerViewModel) {
                if (passengerIndex == passengerCount) {
                    return modelIndex
                }
                passengerCount++
            }
        }
        return 0
    }

    private fun fillPassengersData(documents: List<PersonalInfo>) {
        val passengers = viewModels.filterIsInstance<AssistedPassengerViewModel>()
        // A separate iterator per category hands out slots in list order, so each document fills
        // the first free slot of its age category.
        val adultsIterator = passengers.filter { it.passengerType == PassengerType.ADULT }.iterator()
        val childrenIterator = passengers.filter { it.passengerType == PassengerType.CHILDREN }.iterator()
        val infantsIterator = passengers.filter { it.passengerType == PassengerType.INFANT }.iterator()
        val preloadedList = mutableListOf<DocumentDetailsViewData>()

        documents.forEach { info ->
            when (PersonalInfoValidator.passengerTypeOf(info.birthday)) {
                PassengerType.ADULT -> if (adultsIterator.hasNext()) {
                    val itemModel = adultsIterator.next()
                    itemModel.passengerData = DocumentsConverter.toDocumentDetailViewData(info)
                    // The converted data is recorded so that saveData can skip documents that were
                    // loaded rather than typed.
                    preloadedList.add(itemModel.passengerData)
                }
                PassengerType.CHILDREN -> if (childrenIterator.hasNext()) {
                    val itemModel = childrenIterator.next()
                    itemModel.passengerData = DocumentsConverter.toDocumentDetailViewData(info)
                    preloadedList.add(itemModel.passengerData)
                }
                PassengerType.INFANT -> if (infantsIterator.hasNext()) {
                    val itemModel = infantsIterator.next()
                    itemModel.passengerData = DocumentsConverter.toDocumentDetailViewData(info)
                    preloadedList.add(itemModel.passengerData)
                }
            }
        }

        // Replaces the previous record entirely, so only documents from the latest selection count
        // as preloaded.
        dataStore.preloadedDocuments = preloadedList
    }

    private fun List<AssistedPassengerViewModel>.convertPassengers(
        assisted: NativeAssisted
    ): List<PassengerData> =
        map { passengerViewModel ->
            val passengerData = passengerViewModel.passengerData
            // Names are trimmed and null text becomes an empty string. The birth date goes from
            // dd.MM.yyyy to yyyy-MM-dd, e.g. 05.03.1990 to 1990-03-05, and the country code is
            // upper-cased for nationality.
            PassengerData(
                type = passengerViewModel.convertPassengerType(),
                gender = passengerData.gender.convertGender(),
                firstName = passengerData.firstName?.trim() ?: "",
                lastName = passengerData.lastName?.trim() ?: "",
                secondName = passengerData.secondName?.trim() ?: "",
                noSecondName = passengerData.noSecondName,
                birthDate = passengerData.birthday.formatDate() ?: "",
                nationality = passengerData.countryCode?.toUpperCase() ?: "",
                document = createDocumentDetails(passengerData, assisted)
            )
        }

    private fun createDocumentDetails(
        passengerData: DocumentDetailsViewData,
        assisted: NativeAssisted
    ): AssistedBookingParams.Document {
        // Spaces are removed from the document number, so "12 34 567890" becomes "1234567890". The
        // issuing country repeats the nationality code.
        return Document(
            type = when (assisted) {
                // Only for PobedaAssisted is the document type mapped case by case; every other
                // assisted type always sends PASSPORT.
                NativeAssisted.PobedaAssisted -> when (passengerData.documentType) {
                    // NAN aborts conversion with IllegalArgumentException. isPassengerValid
                    // rejects NAN before saveData runs.
                    DocumentType.NAN -> throw IllegalArgumentException("Unknown document type")
                    DocumentType.FAKE_DOCUMENT,
                    DocumentType.TRAVEL_DOCUMENT,
                    DocumentType.TRAVEL_PASSPORT -> AssistedBookingParams.DocumentType.PASSPORT
                    DocumentType.PASSPORT -> AssistedBookingParams.DocumentType.RUSSIAN_INTERNAL_PASSPORT
                    DocumentType.BIRTH_CERTIFICATE -> AssistedBookingParams.DocumentType.BIRTH_CERTIFICATE
                }
                else -> AssistedBookingParams.DocumentType.PASSPORT
            },
            number = passengerData.documentNumber?.replace(" ", "") ?: "",
            expirationDate = when {
                passengerData.withoutExpirationDate -> {
                    // Documents without expiration date get a far-future date
                    val farFuture = Calendar.getInstance()
                    // Calendar months are zero-based, so this sets 1 February 2100 and yields
                    // "2100-02-01". The time of day is dropped by the format.
                    farFuture.set(2100, 1, 1)
                    DateUtils.parseDateToString(
                        SimpleDateFormat("yyyy-MM-dd", Locale.US),
                        farFuture.time
                    )
                }
                else -> passengerData.expirationDate?.formatDate() ?: ""
            },
            countryOfIssue = passengerData.countryCode?.toUpperCase() ?: ""
        )
    }

    /**
     * Returns null for null input, which callers turn into an empty string.
     */
    private fun String?.formatDate() = this?.let {
        DateUtils.convertDateFromTo(it, "dd.MM.yyyy", "yyyy-MM-dd")
    }

    /**
     * Any value other than MALE or FEMALE, such as UNDEFINED, throws. isPassengerValid flags
     * UNDEFINED before conversion.
     */
    private fun Sex.convertGender(): Gender =
        when (this) {
            Sex.MALE -> Gender.MALE
            Sex.FEMALE -> Gender.FEMALE
            else -> throw IllegalArgumentException("Gender must be one of Sex.MALE, Sex.FEMALE")
        }

    /**
     * The when is exhaustive, so a new PassengerType value will not compile until it is mapped
     * here.
     */
    private fun AssistedPassengerViewModel.convertPassengerType(): AssistedBookingParams.PassengerType =
        when (passengerType) {
            PassengerType.ADULT -> AssistedBookingParams.PassengerType.ADULT
            PassengerType.CHILDREN -> AssistedBookingParams.PassengerType.CHILDREN
            PassengerType.INFANT -> AssistedBookingParams.PassengerType.INFANT
        }

    @SuppressLint("CheckResult")
    private fun saveContacts(email: String, phoneNumber: String) {
        // Settings are updated by a direct call. The profile update runs on the io scheduler, and
        // its failure is only logged.
        settingsRepository.updateContacts(email, phoneNumber)

        profileRepository.updateContacts(email, phoneNumber)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = Timber::e)
    }

    fun getFilledEmailSuggestion(): String {
        // Throws if the contacts item or its data is missing.
        return getEmailSuggestion(getContactsViewModel().data!!.email)
    }

    fun getEmailSuggestion(email: String): String {
        val domains = remoteConfigRepository.emailDomains()
        if (domains.isEmpty()) return ""

        // Only the text before the first @ and the part between the first and second @ are used.
        // An address without @ yields no suggestion.
        val split = email.split("@")
        if (split.size < 2) {
            return ""
        }

        val emailUserName = split[0]
        val emailDomainName = split[1]
        var minMistake = Int.MAX_VALUE
        var result = ""
        // Keeps the closest domain by Levenshtein distance. Because of <=, a tie goes to the
        // domain later in the remote config list.
        domains.forEach { domain ->
            val distance = StringUtils.calculateLevenshteinDistance(emailDomainName, domain)
            if (distance <= minMistake) {
                minMistake = distance
                result = domain
            }
        }
        return if (minMistake == 0 || minMistake > 3 || result.isEmpty()) {
            ""
        } else {
            "$emailUserName@$result"
        }
    }

    fun isDataValid(): Boolean {
        val passengers = getFilledPassengers()
        // Passengers and contacts are both validated before the results are combined, so error
        // flags are set on every invalid field even when the other part fails.
        val isPassengersValid = isPassengersValid(passengers)
        val contactsViewModel = getContactsViewModel()
        val isContactsValid = validateContacts(contactsViewModel)
        if (isPassengersValid && isContactsValid) {
            val emailSuggestion = getEmailSuggestion(contactsViewModel.data!!.email)
            // A pending suggestion stops the flow before saveData and returns false, even when all
            // fields are valid.
            if (shouldShowEmailSuggestion(emailSuggestion)) return false
            // This is the only place where documents and contacts are saved and
            // assistedBookingParams is built. Exceptions from saveData propagate to the caller.
            saveData()
            statisticsInteractor.setDocumentsData(passengers)
            statisticsInteractor.sendProceedToPaymentEvent()
            return true
        }
        return false
    }

    fun getFirstInvalidViewPosition(): Int {
        // Runs passenger validation again, which also sets error flags. Returns the first invalid
        // passenger's position in viewModels, or the contacts position when all passengers pass.
        val passengerIndex = getFilledPassengers().indexOfFirst { !isPassengerValid(it) }
        return if (passengerIndex != -1) getItemIndexByPassengerIndex(passengerIndex) else getContactsIndex()
    }

    fun logTicketInfoClicked() = statisticsInteractor.setTicketInfoClicked()
    fun logFareChanged() = statisticsInteractor.setFareChanged()
    fun logFareRulesChecked() = statisticsInteractor.setFareRulesChecked()
    fun logEulaChecked() = statisticsInteractor.setEULAChecked()
    fun logAutofillSelected() {
        browserStatisticsInteractor.trackAutofillSuccess()
        statisticsInteractor.setAutofillSelected()
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        statisticsInteractor.sendAssistedLeftEvent(reason, refScreen)
    }

    fun sendAutofillEvent() {
        browserStatisticsInteractor.trackAutofill(
            clickId = assistedBookingInitData.clickId.toString(),
            gateId = assistedBookingInitData.gateInfo.id.toString(),
            isAssisted = true
        )
    }

    private fun isPassengersValid(passengers: List<AssistedPassengerViewModel>): Boolean {
        // A list without passengers counts as invalid.
        if (passengers.isEmpty()) return false
        val resultList = mutableListOf<Boolean>()

        // every passenger is validated so that all error states get set
        for (i in passengers.indices) {
            val result = isPassengerValid(passengers[i])
            if (!result) resultList.add(false)
        }
        return !resultList.contains(false)
    }

    private fun isPassengerValid(passenger: AssistedPassengerViewModel): Boolean {
        val passengerData = passenger.passengerData
        // Each failed check sets its flag on errorStates. Flags are only set to true here and are
        // never cleared.
        var result = true
        // FAKE_DOCUMENT is rejected like NAN, so neither type reaches conversion.
        if (passengerData.documentType == DocumentType.NAN ||
            passengerData.documentType == DocumentType.FAKE_DOCUMENT
        ) {
            passenger.errorStates.documentTypeError = true
            result = false
        }
        if (!PersonalInfoValidator.isDocumentNumberValid(passengerData.documentNumber, passengerData.documentType)) {
            passenger.errorStates.documentError = true
            result = false
        }
        if (!PersonalInfoValidator.isFirstNameValid(passengerData.firstName, passengerData.documentType)) {
            passenger.errorStates.firstNameError = true
            result = false
        }
        if (!PersonalInfoValidator.isLastNameValid(passengerData.lastName, passengerData.documentType)) {
            passenger.errorStates.lastNameError = true
            result = false
        }
        // The second name is checked only when the document config requires it and the passenger
        // has not marked having none.
        if (isSecondNameRequired(passenger) && !passengerData.noSecondName &&
            !PersonalInfoValidator.isSecondNameValid(passengerData.secondName, passengerData.documentType)
        ) {
            passenger.errorStates.secondNameError = true
            result = false
        }

        if (passengerData.countryName.isNullOrEmpty()) {
            passenger.errorStates.countryError = true
            result = false
        }
        if (!PersonalInfoValidator.isBirthdayValid(passengerData.birthday, passenger.passengerType)) {
            passenger.errorStates.birthdayError = true
            result = false
        }
        if (passengerData.gender == Sex.UNDEFINED) {
            passenger.errorStates.genderError = true
            result = false
        }
        // Expiration is skipped for documents marked as having none; those get the far-future date
        // during conversion.
        if (!passengerData.withoutExpirationDate &&
            !PersonalInfoValidator.isExpirationDateValid(passengerData.expirationDate)
        ) {
            passenger.errorStates.expirationDateError = true
            result = false
        }

        return result
    }

    private fun isSecondNameRequired(passenger: AssistedPassengerViewModel): Boolean {
        val countryCode = passenger.passengerData.countryCode
        // Without a country code no config can be chosen, so the second name is not required.
        if (countryCode == null) return false
        val documentConfig = DocumentTypesConfigProvider.create(
            passengerType = passenger.passengerType,
            isPobedaAssisted = passenger.isPobedaAssisted,
            isFlightInsideRussia = passenger.isFlightInsideRussia,
            isFlightBetweenRussiaAndKazakhstan = passenger.isFlightBetweenRussiaAndKazakhstan
        ).getConfig(countryCode)
        return documentConfig.isSecondNameRequired
    }

    private fun validateContacts(contactsViewModel: AssistedContactsViewModel): Boolean {
        val isValidEmail = ContactsUtil.isValidEmail(contactsViewModel.data!!.email)
        val isValidPhoneNumber = ContactsUtil.isValidPhoneNumber(contactsViewModel.data!!.phone)
        // Replaces the errors object on every call, so fields that are now valid lose their
        // errors. Throws if data is null.
        contactsViewModel.errors = AssistedContactsViewModel.Errors(
            invalidEmail = !isValidEmail,
            invalidPhone = !isValidPhoneNumber
        )
        return isValidEmail && isValidPhoneNumber
    }

    fun shouldShowEmailSuggestion(suggestion: String): Boolean {
        // A blank suggestion is never shown, and no suggestion is shown again once
        // emailSuggestionDialogShown is true.
        return suggestion.isNotBlank() && !emailSuggestionDialogShown
    }

    fun initializeOpenedTime() {
        statisticsInteractor.initializeOpenedTime()
    }

    fun setTariffData(
        tariffGroupViewModel: TariffGroupViewModel
    ) {
        statisticsInteractor.setTariffData(tariffGroupViewModel)
    }

    fun addBaggage(weight: String, price: Double) {
        // Both methods delegate to changeExtraBaggageCount, where the price picks which entry of
        // that weight changes.
        changeExtraBaggageCount(weight, price) { count -> count + 1 }
    }

    fun removeBaggage(weight: String, price: Double) {
        changeExtraBaggageCount(weight, price) { count -> count - 1 }
    }

    private fun changeExtraBaggageCount(
        weight: String,
        price: Double,
        change: (Int) -> Int
    ) {
        val baggageViewModel = viewModels.filterIsInstance<AssistedBaggageViewModel>().first()
        // mapValues builds a new map that replaces the old one. Weights other than the given one
        // keep their lists.
        baggageViewModel.extraBaggageByWeight = baggageViewModel.extraBaggageByWeight.mapValues { (baggageWeight, extraBaggageList) ->
            if (baggageWeight != weight) {
                extraBaggageList
            } else {
                mutableListOf<AssistedBaggageItem.ExtraBaggageItem>().apply {
                    // The price must match an entry in this weight's list. With no match,
                    // indexOfFirst gives -1 and subList throws.
                    val indexOfChangedEntry = extraBaggageList.indexOfFirst { baggageItem ->
                        baggageItem.price == price
                    }
                    // Entries before the changed one keep their counts. Example: counts [1, 2, 1]
                    // with an add on the second entry and maxCount 3 become [1, 3, 0].
                    addAll(extraBaggageList.subList(0, indexOfChangedEntry))
                    extraBaggageList[indexOfChangedEntry]
                        .let { baggageItem ->
                            val newCount = change(baggageItem.count)
                            // A change that leaves 0..maxCount is ignored and the old count is
                            // kept. Removing at 0 or adding at maxCount does nothing.
                            val valid = newCount >= 0 && newCount <= baggageItem.maxCount
                            add(
                                baggageItem.copy(
                                    count = if (valid) newCount else baggageItem.count
                                )
                            )
                        }
                    // items after the changed one are reset to zero
                    addAll(extraBaggageList.subList(indexOfChangedEntry + 1, extraBaggageList.size).map { baggageItem ->
                        baggageItem.copy(count = 0)
                    })
                }
            }
        }

        // The total extra price is recomputed from the updated baggage item and pushed to the
        // ticket item. Throws if there is no ticket item.
        viewModels.filterIsInstance<AssistedTicketViewModel>()
            .first()
            .extraBaggagePrice = baggageViewModel.extraBaggagePrice()
    }
}
