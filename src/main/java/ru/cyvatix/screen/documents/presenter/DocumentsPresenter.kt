/*
 * Drives the documents list screen: on attach it loads the stored documents into adapter items and
 * then listens on the Otto bus for clicks, create and remove requests. Clicks and create requests
 * go straight to the router. Removals run on the IO scheduler and report back on the main thread,
 * where the list is reloaded and a statistics event is sent. Every Rx subscription is handed to
 * manageSubscription.
 */
package ru.cyvatix.screen.documents.presenter

import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.DocumentClickedEvent
import ru.cyvatix.otto_events.FakeDocumentClickedEvent
import ru.cyvatix.otto_events.FakePassengerRemoveEvent
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor
import ru.cyvatix.screen.documents.router.DocumentsRouter
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.documents.view.DocumentsMvpView
import ru.cyvatix.utils.Log

import timber.log.Timber

class DocumentsPresenter @Inject constructor(
    private val interactor: DocumentsInteractor,
    private val statistics: DocumentsStatisticsInteractor,
    private val router: DocumentsRouter
) : BasePresenter<DocumentsMvpView>() {

    /**
     * Must be set before attachView, because the first load already reads it. It picks the title
     * and whether the not-authorized header rows are added.
     */
    var isStandAlone: Boolean = false

    /**
     * This is a string resource id, not text: R.string.documents in standalone mode,
     * R.string.profile otherwise.
     */
    val title: Int
        get() = if (isStandAlone) R.string.documents else R.string.profile

    override fun attachView(view: DocumentsMvpView) {
        super.attachView(view)
        updateData()
        // Registering after the first load means bus events only arrive once a load is already
        // under way.
        BusProvider.getInstance().register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering happens before super.detachView, so no bus event reaches this presenter
        // once the view is being released.
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    @Subscribe
    fun onDocumentClickedEvent(event: DocumentClickedEvent) {
        showDocumentDetails(event.passengerId)
    }

    @Subscribe
    fun onFakeDocumentClickedEvent(event: FakeDocumentClickedEvent) {
        // -2 is the id of the fake document
        router.showDocumentDetails(-2)
    }

    @Subscribe
    fun onPassengerRemoveEvent(event: PassengerRemoveEvent) {
        if (event.showAlert) {
            // Removal is deferred into the dialog callback, so nothing is deleted unless the user
            // confirms.
            router.showPassengerRemoveWarningDialog { removeDocument(event.passengerId) }
        } else {
            removeDocument(event.passengerId)
        }
    }

    @Subscribe
    fun onPassengerCreatedEvent(event: PassengerCreatedEvent) {
        updateData()
    }

    @Subscribe
    fun onNewDocumentCreateEvent(event: NewDocumentCreateEvent) {
        createNewPassenger()
    }

    @Subscribe
    fun onFakePassengerRemoveEvent(event: FakePassengerRemoveEvent) {
        // The list is reloaded right after the fake document is removed so the screen stops
        // showing it.
        interactor.removeFakeDocument()
        updateData()
    }

    /**
     * This relies on the router's default id of -1, unlike the explicit ids used for clicked
     * documents.
     */
    private fun createNewPassenger() {
        router.showDocumentDetails()
    }

    private fun showDocumentDetails(documentId: Int) {
        router.showDocumentDetails(documentId)
    }

    private fun removeDocument(documentId: Int) {
        // Deletion runs on the IO thread. On success the list is reloaded and a statistics event
        // is sent. On failure the view shows an error and the throwable is logged.
        val disposable = interactor.removeDocument(documentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ removedPassenger ->
                updateData()
                sendPassengerRemovedEvent(removedPassenger)
            }) { throwable ->
                view.showPassengerRemoveError(throwable)
                Log.e(throwable)
            }

        manageSubscription(disposable)
    }

    private fun updateData() {
        // Because subscribeOn sits after map, the mapping into adapter items also runs on the IO
        // thread. Each call adds a new subscription, and errors are only logged.
        val disposable = interactor.observeDocuments()
            .map { documents -> createAdapterData(documents) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setAdapterData, Timber::e)

        manageSubscription(disposable)
    }

    /**
     * An unauthorized user outside standalone mode gets only [NotRegistered] if they are not an
     * old user, and the documents are ignored. An old user gets NotAuthorized before the
     * documents. Example: two documents for an unauthorized old user give NotAuthorized, Document,
     * Document, Help, which is 4 items.
     */
    private fun createAdapterData(documents: List<PersonalInfo>): List<DocumentsItem> {
        val adapterData = ArrayList<DocumentsItem>()
        val isAuthorized = interactor.isAuthorized()
        val isOldUser = interactor.isOldUser()

        if (!isAuthorized && !isStandAlone) {
            if (isOldUser) {
                adapterData.add(DocumentsItem.NotAuthorized)
            } else {
                adapterData.add(DocumentsItem.NotRegistered)
                return adapterData
            }
        }

        for (document in documents) {
            adapterData.add(DocumentsItem.Document(
                document.firstName,
                document.lastName,
                document.documentType,
                document.id,
                document.documentNumber
            ))
        }

        // Help is always the last row, even when the list holds no documents.
        adapterData.add(DocumentsItem.Help)

        return adapterData
    }

    private fun sendPassengerRemovedEvent(removedPassenger: PersonalInfo) {
        statistics.sendPassengerDeletedEvent(removedPassenger)
    }
}
