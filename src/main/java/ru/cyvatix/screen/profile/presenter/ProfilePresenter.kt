/*
 * Drives the profile screen. On attach it subscribes to the auth status stream, which switches the
 * view between its authorized and unauthorized states, and starts a background FAQ refresh; both
 * subscriptions go into the base class's disposables. The other methods pass user actions on to
 * the router, the referring-screen repository and the interactors. onOverlayClosed re-reads
 * authorization only while authStatusChanged is set.
 */
package ru.cyvatix.screen.profile.presenter

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.faq.FaqInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.ProfileView
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.utils.ExternalIntentHelper
import timber.log.Timber

class ProfilePresenter @Inject constructor(
    private val router: ProfileRouter,
    private val profileInteractor: ProfileInteractor,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val faqInteractor: FaqInteractor,
    private val externalIntentHelper: ExternalIntentHelper
) : BasePresenter<ProfileView>() {

    override fun attachView(view: ProfileView) {
        super.attachView(view)
        // Status is produced on a computation thread but delivered on the main thread, so the view
        // update runs on the UI thread; stream errors are logged and do not reach the view.
        profileInteractor.observeAuthStatus()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                // A status of 0 means the user is authorized
                view.updateCurrentScreen(status == 0)
            }, Timber::e)
            .addTo(disposables)
        // The refresh starts on every attach, alongside the auth subscription.
        updateLocalFaq()
    }

    fun showAirportsSelector() {
        router.showAirportsSelector()
    }

    fun showLoginScreen() {
        router.showLoginFragment()
    }

    fun changeViewReferringScreen(screen: View) {
        referringScreenRepository.setViewScreen(screen)
    }

    fun clearViewReferringScreen() {
        referringScreenRepository.clearViewScreen()
    }

    fun onOverlayClosed() {
        // The flag is cleared after the update, so later overlay closes skip the check until it is
        // set again.
        if (authStatusChanged) {
            view.updateCurrentScreen(profileInteractor.isAuthorized())
            authStatusChanged = false
        }
    }

    fun openSocialNetwork(link: String) {
        // The token is copied before leaving the app, so it is already on the clipboard when the
        // link opens; openEmailer does the same.
        faqInteractor.copyTokenToClipboard()
        externalIntentHelper.openUrl(link)
    }

    fun openEmailer() {
        faqInteractor.copyTokenToClipboard()
        router.openEmailer()
    }

    fun onYouHadWroteDialogNegativeBtnClick(currCode: String) {
        profileInteractor.markSupportContactAsRecent(currCode)
    }

    private fun updateLocalFaq() {
        // Success is ignored; only failures are logged.
        faqInteractor.updateFaq()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    private var authStatusChanged = false
}
