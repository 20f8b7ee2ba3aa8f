/*
 * Presents the profile header. On attach it registers with the Otto bus, draws the view from
 * ProfileStorage and fetches the profile if the user is logged in but the stored profile has
 * neither name nor photo. Bus events, a finished fetch and a finished logout all redraw through
 * setUpView, which rereads storage each time. Registering in attachView and unregistering in
 * detachView keep bus events from reaching the presenter while no view is attached.
 */
package ru.cyvatix.screen.profile.presenter

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.profile.router.ProfileRouter
import ru.cyvatix.screen.profile.view.header.ProfileHeaderView
import timber.log.Timber

class ProfileHeaderPresenter @Inject constructor(
        private val profileStorage: ProfileStorage,
        private val statsInteractor: LoginStatsInteractor,
        private val loginInteractor: LoginInteractor,
        private val profileInteractor: ProfileInteractor,
        private val router: ProfileRouter,
        private val socialNetworksLocator: SocialNetworksLocator
) : BasePresenter<ProfileHeaderView>() {

    private val eventBus = BusProvider.getInstance()

    override fun attachView(view: ProfileHeaderView) {
        super.attachView(view)
        eventBus.register(this)

        setUpView()

        // This runs after setUpView, so stored data shows at once and is redrawn if the fetch
        // succeeds.
        requestProfileIfNeeded()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        eventBus.unregister(this)
    }

    fun update() {
        setUpView()
    }

    fun onLoginButtonPressed() {
        router.showLoginFragment()
    }

    fun onLogoutButtonPressed() {
        // When offline, no logout is attempted, and only the stats event and the toast happen.
        if (!loginInteractor.isInternetAvailable()) {
            statsInteractor.sendNoConnectionEvent()
            view.showNoInternetToast()
        } else {
            view.showLogoutProgress()
            // The router gets the social network read from storage before loginInteractor.logout()
            // is subscribed.
            router.logout(currentSocialNetwork)
            manageSubscription(loginInteractor.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The success and error paths both call setUpView, so the logout progress
                        // gives way to whatever state storage now holds.
                        router.clearJourneysBackStack()
                        setUpView()
                    }, {
                        Timber.e(it)
                        setUpView()
                    }))
        }
    }

    fun onEditContactsClicked() {
        router.showContactsEditScreen()
    }

    @Subscribe
    fun onAuthStatusChangedEvent(event: AuthStatusChangedEvent) {
        setUpView()
    }

    @Subscribe
    fun onProfileDataUpdatedEvent(event: ProfileDataUpdatedEvent) {
        setUpView()
    }

    private val currentSocialNetwork: SocialNetwork
        get() = socialNetworksLocator.getNetworkByCode(profileStorage.socialNetwork)

    private fun requestProfileIfNeeded() {
        // A failed fetch is only logged, and the view keeps showing the stored profile.
        if (profileStorage.isLoggedIn && isProfileEmpty) {
            manageSubscription(profileInteractor.updateProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { setUpView() },
                            { Timber.e(it) }
                    ))
        }
    }

    /**
     * Because everything is read fresh from storage, calling this repeatedly is harmless.
     */
    private fun setUpView() {
        view.setAuthorized(
                profileStorage.isLoggedIn,
                profileStorage.socialNetwork
        )
        view.setProfile(
                profileStorage.profile,
                profileInteractor.isContactInfoFilled
        )
    }

    private val isProfileEmpty: Boolean
        get() = profileStorage.profile.run { name == null && photo == null }

}
