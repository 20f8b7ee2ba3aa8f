/*
 * Reacts to actions from the app-rate screen. A like is recorded and then sends the user to the
 * store page. A dislike is recorded and then opens support contacts once they load. Both
 * subscriptions are added to the same disposables container as the presenter's other work.
 */
package ru.cyvatix.screen.information.rate

import cyvatix.common.di.scope.FeatureScope

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider

@FeatureScope
class AppRatePresenter @Inject constructor(
    private val router: AppRateRouter,
    private val statistics: AppRateStatistics,
    private val contactsProvider: PresentationSupportContactsProvider
) : BasePresenter<AppRateMvpView>() {

    override fun attachView(view: AppRateMvpView) {
        super.attachView(view)
        view.observeActions()
            .subscribeBy { action ->
                when (action) {
                    is AppRateMvpView.AppRateViewAction.OnLikeClicked -> {
                        // The event is tracked before the router navigates and closes the sheet.
                        statistics.trackLikeEvent()
                        router.openGooglePlay()
                    }
                    is AppRateMvpView.AppRateViewAction.OnDislikeClicked -> {
                        statistics.trackDislikeEvent()
                        openSupportContacts()
                    }
                }
            }
            .addTo(disposables)
    }

    private fun openSupportContacts() {
        // Navigation waits for the contacts to arrive, and the dialog opens once for each list
        // emitted.
        contactsProvider.getContacts()
            .subscribeBy { contacts ->
                router.openSupportContactsDialog(contacts)
            }
            .addTo(disposables)
    }
}
