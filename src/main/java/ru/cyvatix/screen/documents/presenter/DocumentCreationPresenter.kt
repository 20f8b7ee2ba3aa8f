/*
 * Drives a screen for creating or editing one passenger document: on attach it registers with the
 * event bus and, based on documentId, leaves the form empty, fills it with a generated document,
 * or loads the stored one. Saving runs through checkAndSaveDocument, which stamps the id and may
 * show an expiry dialog, and then saveDocument, which works on the io scheduler and reports back
 * on the main thread. MRZ recognition is started through the interactor, and its results arrive
 * only as bus events. documentId has to be set before attachView, and bus events reach this
 * presenter only between attachView and detachView.
 */
package ru.cyvatix.screen.documents.presenter

import android.net.Uri

import androidx.work.WorkManager

import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import javax.inject.Inject

import ru.cyvatix.BusProvider
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.MrzRecognitionErrorEvent
import ru.cyvatix.otto_events.MrzRecognitionSuccessEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.screen.documents.SynchronizeDocumentWorker
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.documents.view.DocumentCreationView
import ru.cyvatix.utils.CrashUtil

import timber.log.Timber

class DocumentCreationPresenter @Inject constructor(
    private val interactor: DocumentDetailsInteractor,
    private val router: DocumentDetailsRouter,
    private val statistics: DocumentsStatisticsInteractor,
    private val eventBus: BusProvider,
    private val workManager: WorkManager
) : BasePresenter<DocumentCreationView>() {

    /**
     * Holds -1 for a new document, -2 for a generated one, or the id of a stored document.
     */
    var documentId: Int = ARG_DEFAULT_DOCUMENT_ID

    override fun attachView(view: DocumentCreationView) {
        super.attachView(view)

        eventBus.register(this)
        // The when branches on a local snapshot of the mutable property.
        val documentId = documentId
        when (documentId) {
            ARG_DEFAULT_DOCUMENT_ID -> {}
            ARG_FAKE_DOCUMENT_ID -> createFakeDocument()
            else -> loadData(documentId)
        }
        // Recognition state lives in the interactor, so a view attached while a scan is running
        // gets its progress indicator back.
        if (interactor.isMrzRecognitionInProgress) {
            view.showRecognitionProgress()
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering before the base detach stops bus events from reaching a detached view.
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    private fun createFakeDocument() {
        val document = interactor.createFakeDocumentItem()
        view.update(document)
    }

    fun checkAndSaveDocument(newDataBuilder: PersonalInfo.Builder) {
        // When editing, the stored id is written into the builder so that the save targets that
        // record. A new document keeps whatever id the builder already holds.
        if (documentId != ARG_DEFAULT_DOCUMENT_ID) {
            newDataBuilder.id(documentId)
        }
        val passenger = newDataBuilder.build()
        CrashUtil.crashAppIfNeed(passenger)
        // An expiring document is not saved here; only the dialog is shown with it.
        if (interactor.documentIsExpering(passenger)) {
            view.showDocumentIsExpiringDialog(passenger)
        } else {
            saveDocument(passenger)
        }
    }

    fun saveDocument(personalInfo: PersonalInfo) {
        interactor.saveDocument(personalInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete { throwable ->
                if (throwable is ConnectException) {
                    // A ConnectException becomes completion after a sync job is queued, so the
                    // success branch runs as if the save had finished. Other errors reach the
                    // error callback.
                    startDocumentsUpdateDelayTask()
                    true
                } else {
                    false
                }
            }
            .subscribe(
                {
                    // With id -1 a created event is sent; any other id, including -2, sends an
                    // edited event.
                    if (documentId == ARG_DEFAULT_DOCUMENT_ID) {
                        statistics.sendPassengerCreatedEvent(personalInfo)
                    } else {
                        statistics.sendPassengerEditedEvent(personalInfo)
                    }
                    view.onPassengerSaved()
                    // The same created event is posted for both new and edited documents.
                    eventBus.post(PassengerCreatedEvent())
                    router.goBack()
                },
                {
                    view.passengerCreatingError(it)
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    private fun startDocumentsUpdateDelayTask() {
        Timber.d("Start delayed task for documents uploading...")
        val request = SynchronizeDocumentWorker.defaultRequest()
        workManager.enqueue(request)
    }

    fun onRemoveClicked() {
        // A new document has nothing stored to delete, so the screen just closes.
        if (documentId == ARG_DEFAULT_DOCUMENT_ID) {
            router.goBack()
        } else {
            router.showPassengerDeleteConfirmDialog {
                removeDocument()
            }
        }
    }

    fun onScanClicked() {
        // Taps during a running recognition are ignored, so no second camera is opened.
        if (interactor.isMrzRecognitionInProgress) {
            return
        }
        view.openCamera()
    }

    fun recognizeMrz(imageUri: Uri) {
        // Nothing is returned; the outcome arrives through the two subscribe handlers below.
        interactor.recognizeMrz(imageUri)
        view.showRecognitionProgress()
    }

    @Subscribe
    fun onMrzRecognitionSuccessEvent(event: MrzRecognitionSuccessEvent) {
        statistics.setPassengerRecognizedFromPhoto()
        view.update(event.personalInfoBuilder.build())
        view.hideRecognitionProgress()
    }

    @Subscribe
    fun onMrzRecognitionErrorEvent(event: MrzRecognitionErrorEvent) {
        view.showRecognitionError()
        view.hideRecognitionProgress()
    }

    private fun loadData(passengerId: Int) {
        // Load errors are only logged, and the form stays as it was.
        interactor.getDocument(passengerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::update, Timber::e)
            .addTo(disposables)
    }

    private fun removeDocument() {
        // Deletion is left to whichever bus subscriber handles PassengerRemoveEvent; this screen
        // closes right away without waiting.
        eventBus.post(PassengerRemoveEvent(documentId, false))
        router.goBack()
    }

    companion object {
        // No stored document: a new one is being created
        private const val ARG_DEFAULT_DOCUMENT_ID = -1
        // Prefill the form with a generated fake document
        private const val ARG_FAKE_DOCUMENT_ID = -2
    }
}
