/*
 * Presenter for the profile home tab: it drives the view from the interactor's authorization
 * state, keeps the document list in step with Otto bus events, and runs the support-contacts form.
 * Control enters through attachView, through view click handlers, and through @Subscribe handlers
 * that the bus delivers while the presenter is registered, between attachView and detachView. Two
 * pieces of state are shared across calls. loginInProgress suppresses redraws during login, and
 * supportContacts caches the last support model's contacts for onSupportMethodSelected. Rx
 * subscriptions go into the base presenter's disposables or through manageSubscription.
 */
package ru.cyvatix.screen.profile.presenter

import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker
import com.squareup.otto.Subscribe
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.AllDocumentsShowEvent
import ru.cyvatix.otto_events.FakePassengerRemoveEvent
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.otto_events.SettingsShowEvent
import ru.cyvatix.otto_events.information.InformationClickedEvent
import ru.cyvatix.otto_events.information.SupportClickedEvent
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.LoginProcessFinishedEvent
import ru.cyvatix.otto_events.profile.LoginProcessStartedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent
import ru.cyvatix.repositories.support_contacts.model.SupportContact
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.faq.FaqInteractor
import ru.cyvatix.screen.faq.SupportRouter
import ru.cyvatix.screen.profile.interactor.ProfileHomeScreenInteractor
import ru.cyvatix.screen.profile.router.ProfileHomeScreenRouter
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.support.ProfileSupportContactsInteractor
import ru.cyvatix.screen.profile.support.ProfileSupportModel
import ru.cyvatix.screen.profile.view.ProfileHomeMvpView
import timber.log.Timber

class ProfileHomeScreenPresenter @Inject constructor(

    private val interactor: ProfileHomeScreenInteractor,

    private val profileHomeScreenRouter: ProfileHomeScreenRouter,

    private val loginInteractor: LoginInteractor,

    private val profileRouter: ProfileRouter,

    private val statisticsInteractor: DocumentsStatisticsInteractor,

    private val statsInteractor: LoginStatsInteractor,

    private val supportContactsInteractor: ProfileSupportContactsInteractor,

    private val supportRouter: SupportRouter,

    private val performanceTracker: PerformanceTracker,

    private val profileScreenRouter: ProfileScreenRouter,

    private val faqInteractor: FaqInteractor
) : BasePresenter<ProfileHomeMvpView>() {

    /**
     * Set by the login start and finish events; while it is true, auth-status and profile-data
     * events skip setUpView, so the view is redrawn once when login finishes rather than on each
     * intermediate event.
     */
    private var loginInProgress = false
    private val eventBus = BusProvider.getInstance()
    /**
     * Empty until initSupportForm's first emission; until then, a selection that differs from the
     * recent method finds no match here and does nothing.
     */
    private var supportContacts: List<SupportContact> = emptyList()

    /**
     * The bus is registered before the view is drawn, so events posted during setup reach the
     * handlers. The trace stops once these calls are issued, not when their asynchronous loads
     * finish.
     */
    override fun attachView(view: ProfileHomeMvpView) {
        super.attachView(view)
        eventBus.register(this)
        setUpView()
        syncDocuments()
        profileHomeScreenRouter.observeOverlayClosed()
            .subscribe({ onOverlayClosed() }, { Timber.e(it) })
            .addTo(disposables)
        initSupportForm()
        performanceTracker.stopTracing(PerformanceMetric.PROFILE_TAB_OPEN)
    }

    private fun hideSupportForm() {
        // Hides both support and FAQ, passing an empty model.
        view.initContactUsForm(isSupportEnabled = false, isFaqEnabled = false, supportModel = ProfileSupportModel())
    }

    private fun initSupportForm() {
        // Every emission replaces the cached contacts, rebuilds the form and reschedules button
        // activation; any error hides the whole form instead.
        this.getSupportModelWithShowFaq()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (result, showFaq) ->
                    this.supportContacts = result.supportContacts
                    view.initContactUsForm(isSupportEnabled = true, isFaqEnabled = showFaq, supportModel = result)
                    deferButtonsActivation()
                },
                {
                    Timber.w(it)
                    hideSupportForm()
                }
            )
            .addTo(disposables)
    }

    private fun getSupportModelWithShowFaq(): Observable<Pair<ProfileSupportModel, Boolean>> {
        // combineLatest emits only after both sources have emitted, then pairs each new value with
        // the other's latest. FAQ is enabled only when at least one category loads.
        return Observables.combineLatest(
            supportContactsInteractor.requestModel(),
            faqInteractor.loadFaqCategories().toObservable().map { it.isNotEmpty() },
            { model: ProfileSupportModel, showFaq: Boolean -> Pair(model, showFaq) }
        )
    }

    /**
     * Three cases. With no recent method stored, this contact is saved, the others are dimmed,
     * reactivation is scheduled and the contact opens. With a recent code equal to this contact's,
     * both branches are skipped and it opens directly. With a different recent code, such as "A"
     * stored and "B" tapped, the resend dialog gets both contacts and "B" is not opened here; if
     * "A" is not in the cached list, nothing happens.
     */
    fun onSupportMethodSelected(contact: SupportContact) {
        val recentUsedSupportMethodCode = supportContactsInteractor.getRecentUsedSupportMethodCode()
        if (recentUsedSupportMethodCode.isEmpty()) {
            supportContactsInteractor.saveLastUsedSupportMethod(contact)
            view.makeOtherContactButtonsInactive(contact)
            deferButtonsActivation()
        } else if (recentUsedSupportMethodCode != contact.code) {
            val otherContact = supportContacts.find { otherContact -> otherContact.code == recentUsedSupportMethodCode } ?: return
            profileScreenRouter.openResendSupportMessageDialog(contact, otherContact)
            return
        }

        // Email goes to the support-question flow, while linkable contacts open their URL.
        when (contact) {
            is SupportContact.EMAIL -> supportRouter.sendQuestion()
            is SupportContact.Linkable -> profileScreenRouter.openSocialNetworkLink(contact.url)
        }
    }

    /**
     * A zero or negative remaining time leaves the buttons as they are. Otherwise, for example
     * with 30000, the buttons reactivate on the main thread 30 seconds later, unless the
     * disposables are cleared first.
     */
    private fun deferButtonsActivation() {
        val timeUntilActivateButtons = supportContactsInteractor.getTimeUntilActivateButtons()
        if (timeUntilActivateButtons <= 0) return
        Completable.timer(timeUntilActivateButtons, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = { view.activateAllContactsButtons() })
            .addTo(disposables)
    }

    fun onOpenFaqClicked() {
        profileScreenRouter.openSupportScreen()
    }

    /**
     * Unregistering before the base detach keeps bus events from reaching the presenter after the
     * view is released.
     */
    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    fun allDocumentsClicked() {
        eventBus.post(AllDocumentsShowEvent())
    }

    fun onDocumentClicked(personalInfo: PersonalInfo) {
        var id = personalInfo.id
        // Identity comparison is sufficient because enum constants are single instances.
        if (personalInfo.documentType === PersonalInfo.DocumentType.FAKE_DOCUMENT) {
            // -2 marks the fake document
            id = -2
        }
        profileHomeScreenRouter.showDocumentDetails(id)
    }

    fun onSettingsButtonClicked() {
        eventBus.post(SettingsShowEvent())
    }

    @Subscribe
    fun onLoginProcessStartedEvent(event: LoginProcessStartedEvent) {
        loginInProgress = true
    }

    @Subscribe
    fun onLoginProcessFinishedEvent(event: LoginProcessFinishedEvent) {
        loginInProgress = false
        setUpView()
    }

    @Subscribe
    fun onAuthStatusChanged(event: AuthStatusChangedEvent) {
        if (!loginInProgress) setUpView()
    }

    @Subscribe
    fun onProfileDataUpdatedEvent(event: ProfileDataUpdatedEvent) {
        if (!loginInProgress) setUpView()
    }

    @Subscribe
    fun onCreateNewDocumentEvent(event: NewDocumentCreateEvent) {
        // -1 opens the details screen for a new document
        profileHomeScreenRouter.showDocumentDetails(-1)
    }

    @Subscribe
    fun onPassengerRemoveEvent(event: PassengerRemoveEvent) {
        if (event.showAlert) {
            // With the alert, removal runs only from the dialog's callback; without it, removal
            // starts immediately.
            profileHomeScreenRouter.showPassengerRemoveWarningDialog { removePassenger(event.passengerId) }
        } else {
            removePassenger(event.passengerId)
        }
    }

    @Subscribe
    fun onFakePassengerRemoveEvent(event: FakePassengerRemoveEvent) {
        // The fake document is removed synchronously on the posting thread, before the list reload
        // starts.
        interactor.removeFakeDocument()
        loadDocuments()
    }

    @Subscribe
    fun onPassengerCreatedEvent(event: PassengerCreatedEvent) {
        loadDocuments()
    }

    fun onInformationButtonClicked() {
        eventBus.post(InformationClickedEvent())
    }

    fun onSupportButtonClicked() {
        eventBus.post(SupportClickedEvent())
    }

    /**
     * Only the document list is refreshed or hidden here; the profile header is left untouched.
     */
    private fun onOverlayClosed() {
        if (interactor.isUserAuthorized) {
            loadDocuments()
        } else {
            view.hideDocuments()
        }
    }

    fun onLogoutButtonPressed() {
        // When offline, a stats event is sent and a toast is shown, and no logout is attempted.
        if (!loginInteractor.isInternetAvailable()) {
            statsInteractor.sendNoConnectionEvent()
            view.showNoInternetToast()
        } else {
            view.showLogoutProgress()
            // The router's logout runs before the interactor's logout stream is subscribed, so it
            // does not wait for that result.
            profileRouter.logout(loginInteractor.currentSocialNetwork)

            loginInteractor.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success also clears the journeys back stack, which the error path does
                        // not.
                        profileRouter.clearJourneysBackStack()
                        view.hideLogoutProgress()
                        setUpView()
                    },
                    {
                        Timber.e(it)
                        view.hideLogoutProgress()
                        // Both outcomes redraw from whatever authorization state the interactor
                        // reports after the attempt.
                        setUpView()
                    }
                )
                .let(this::manageSubscription)
        }
    }

    fun onLoginClicked() {
        profileHomeScreenRouter.showLoginFragment()
    }

    fun onProfileViewClicked() {
        profileHomeScreenRouter.showContactsEditScreen()
    }

    private fun setUpView() {
        // When authorized, stubs are hidden, profile info and documents are shown, and a fresh
        // load starts; so every redraw, such as after an auth or profile event, also reloads
        // documents.
        val showEmptyView = !interactor.isUserAuthorized
        view.setAuthorized(!showEmptyView)
        if (showEmptyView) {
            setNotAuthorized()
        } else {
            setAuthorized()
        }
        if (showEmptyView) {
            view.hideDocuments()
        } else {
            view.showDocuments()
            loadDocuments()
        }
    }

    private fun setNotAuthorized() {
        // A previously seen user gets the not-authorized stub, and anyone else gets the
        // not-registered stub.
        if (interactor.isOldUser) {
            view.showUserNotAuthorizedView()
        } else {
            view.showUserNotRegisteredView()
        }
    }

    private fun setAuthorized() {
        view.hideStubViews()
        view.showProfileInfo(interactor.profile.name, interactor.profile.photo, interactor.socialNetwork, interactor.isContactInfoFilled)
    }

    private fun syncDocuments() {
        // Unauthorized users skip the sync. Without an observeOn, loadDocuments is called from the
        // IO thread, and it switches to the main thread for its own result.
        if (interactor.isUserAuthorized) {
            interactor.updateDocuments()
                .subscribeOn(Schedulers.io())
                .subscribe({ loadDocuments() }, { Timber.e(it) })
                .let(this::manageSubscription)
        }
    }

    private fun showDocuments(documents: List<PersonalInfo>) {
        // An empty list shows the empty-state view instead of passing an empty list to
        // setDocuments.
        if (documents.isEmpty()) {
            view.showEmptyDocumentsView()
        } else {
            view.setDocuments(documents)
        }
    }

    private fun loadDocuments() {
        // Each call adds an independent subscription and does not cancel earlier loads, so
        // overlapping loads update the view in the order they complete.
        interactor.loadLastDocuments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { veresult -> showDocuments(veresult) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun removePassenger(passengerId: Int) {
        interactor.removeDocument(passengerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { removedPassenger ->
                    loadDocuments()
                    // The statistics event receives the removed passenger emitted by the
                    // interactor and is sent after the reload has been started.
                    statisticsInteractor.sendPassengerDeletedEvent(removedPassenger)
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }
}
