/*
 * Supplies the passengers bottom sheet with saved documents and handles its actions. loadDocuments
 * reads the logged-in user's documents on the IO scheduler, or emits an empty list for a guest. It
 * then shows them on the main thread and asks the router to refresh the sheet state, keeping the
 * subscription in disposables. Selections are stored in the selected-passengers repository, and a
 * create request opens the document creation screen.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import cyvatix.common.navigation.AppRouter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity

import timber.log.Timber

class PassengersBottomSheetPresenter @Inject constructor(
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val appRouter: AppRouter,
    private val activityProvider: BaseActivityProvider,
    private val selectedPassengersRepository: SelectedPassengersRepository
) : BasePresenter<PassengersBottomSheetMvpView>() {

    fun loadDocuments() {
        // A logged-out user gets an immediate empty list, so the sheet still renders and updates
        // its state without a repository call.
        val observable = if (profileStorage.isLoggedIn) {
            documentsRepository.observeUserDocuments(profileStorage.getUserId())
        } else {
            Single.just(emptyList())
        }

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { personalInfoS ->
                    view.showPassengers(personalInfoS)
                    // With no current activity the passengers are still shown, but the sheet state
                    // is not refreshed.
                    activityProvider.getActivity()?.let { activity ->
                        appRouter.navigator?.modalBottomSheetNavigation?.updateBottomSheetState(activity)
                    }
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    fun documentsSelected(passengers: List<PersonalInfo>) {
        selectedPassengersRepository.setPassengersSelected(passengers)
    }

    fun closeBottomSheet() {
        appRouter.closeModalBottomSheet()
    }

    fun createDocumentClicked() {
        // If no activity is available, the click does nothing here.
        activityProvider.getActivity()?.let { activity ->
            DocumentCreationActivity.create(activity)
        }
    }
}
