/*
 * Starts background refreshes of mailing data and subscriptions and, for a logged-in user, of
 * contacts and documents. Each call opens its own subscription on the io scheduler, and nothing
 * orders one stream against another. Errors are only logged, and results are not returned to the
 * caller.
 */
package ru.cyvatix.screen.profile

import android.annotation.SuppressLint
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.repositories.profile.MailingRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor
import timber.log.Timber

class ProfileDataUpdater @Inject constructor(
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
    private val mailingRepository: MailingRepository,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage,
    private val rxSchedulers: RxSchedulers,
    private val settingsRepository: SettingsRepository,
    private val subscriptionsInteractor: CommonSubscriptionsInteractor
) {

    /**
     * CheckResult is suppressed because the Disposable from each subscription is not kept, so a
     * started request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun actualizeData() {
        mailingRepository.actualize()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = { Timber.e(it) })

        subscriptionsInteractor.reinitSubscriptions()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = { Timber.e(it) })

        // Contact and document sync run only for a logged-in user, while mailing and subscription
        // refresh run every time.
        if (profileStorage.isLoggedIn) {
            syncContactsWithServer()
            syncDocumentsWithServer()
        }
    }

    @SuppressLint("CheckResult")
    private fun syncContactsWithServer() {
        // Server settings overwrite the locally stored email and phone. This runs on the io
        // thread, and a failed request leaves the local contacts as they were.
        profileRepository.requestUserSettings()
            .doOnSuccess {
                settingsRepository.updateContacts(it.email, it.phoneNumber)
            }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
    }

    @SuppressLint("CheckResult")
    private fun syncDocumentsWithServer() {
        commonDocumentsInteractor.syncDocumentsWithServer()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
    }
}
