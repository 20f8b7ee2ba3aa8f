/*
 * Drives the social-network login screen. A login click stores the chosen network key in
 * loginInteractor and asks the router to start that network's login flow, whose result comes back
 * through onActivityResult as Success or Error. On Success the social token is exchanged through
 * loginInteractor.login; a completed exchange closes the screen and posts
 * LoginProcessFinishedEvent on the bus. Every failure goes through handleError, which logs a
 * statistics event and then shows a cancel toast or an error dialog. The processingSocialNetwork
 * held by loginInteractor is read at each step, so saveNetwork must run before the router or the
 * result handling use it.
 */
package ru.cyvatix.screen.auth

import android.app.Activity.RESULT_CANCELED
import android.content.Intent

import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import retrofit2.HttpException

import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.otto_events.profile.LoginProcessFinishedEvent
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor

import timber.log.Timber

class LoginPresenter(
    private val referringScreen: String,
    private val loginRouter: LoginRouter,
    private val loginInteractor: LoginInteractor,
    private val socialNetworkInteractor: SocialNetworkInteractor,
    private val statsInteractor: LoginStatsInteractor,
    private val errorStringComposer: NetworkErrorStringComposer
) : BasePresenter<LoginView>() {

    /**
     * Holds the server login subscription started in login(); it is disposed only when the view is
     * detached without being retained.
     */
    private var disposable: Disposable? = null

    init {
        // Fires once per presenter construction, before any view is attached, so reattaching the
        // view does not resend it.
        statsInteractor.sendLoginOpenEvent(referringScreen)
    }

    override fun attachView(view: LoginView) {
        super.attachView(view)
        // Only the short list is shown on attach; loadFullAuthVariants replaces it with the full
        // list on request.
        view.setUpShortAuthVariants(socialNetworkInteractor.getAuthNetworkShortList())
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // A retained detach keeps the login request running so its result can still reach the
        // reattached view; only a final detach cancels it.
        if (!retainInstance) {
            disposable?.dispose()
        }
    }

    fun loadFullAuthVariants() {
        view.setUpFullAuthVariants(socialNetworkInteractor.getAuthNetworks())
    }

    fun onLoginButtonClick(networkKey: String) {
        if (!loginInteractor.isInternetAvailable()) {
            statsInteractor.sendNoConnectionEvent()
            view.showNoInternetToast()
            return
        }
        view.showProgressBar(true)
        loginInteractor.saveNetwork(networkKey)
        // If saveNetwork did not yield a processing network, handleError reports an "application"
        // error and hides the progress bar instead of opening the login flow.
        loginInteractor.processingSocialNetwork?.let {
            loginRouter.openLoginScreen(it)
        } ?: handleError(IllegalStateException("Social network is not set"))
        // Sent on both branches above, even when no network was resolved and an error was already
        // shown.
        statsInteractor.sendLoginStartEvent(networkKey, referringScreen)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancel is detected by result code alone, before the social network is consulted, and
        // is neither logged nor reported as an error.
        if (resultCode == RESULT_CANCELED) {
            view.hideProgressBar(true)
            view.showLoginWasCancelledToast()
            return
        }
        view.showProgressBar(false)
        // The network parses the activity result and calls back with Success or Error; the elvis
        // branch runs when the chained call yields null, as it does with no processing network.
        loginInteractor.processingSocialNetwork?.getLoginResult(requestCode, resultCode, data) {
            when (it) {
                is SocialNetwork.LoginResult.Success -> {
                    login(it.token)
                }
                is SocialNetwork.LoginResult.Error -> {
                    handleError(it.error)
                }
            }
        } ?: handleError(IllegalStateException("Social network is not set"))
    }

    fun onRulesClicked() {
        if (!loginInteractor.isInternetAvailable()) {
            statsInteractor.sendNoConnectionEvent()
            view.showNoInternetToast()
            return
        }
        loginRouter.showRules()
    }

    private fun login(token: SocialToken) {
        // The token exchange runs on the io scheduler, and both callbacks run on the main thread
        // because they update the view.
        disposable = loginInteractor.login(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::handleSuccess,
                ::handleError
            )
    }

    private fun handleSuccess() {
        // The success event needs the network code; if it is null here, a completed server login
        // is still reported as an "application" error.
        loginInteractor.processingSocialNetwork?.code?.let {
            statsInteractor.sendLoginSuccessEvent(it, referringScreen)
            showSuccess()
            BusProvider.getInstance().post(LoginProcessFinishedEvent())
        } ?: handleError(IllegalStateException("Social network is not set"))
    }

    private fun handleError(error: Throwable) {
        logLoginError(error)
        showError(error)
    }

    private fun showSuccess() {
        view.hideProgressBar(true)
        view.showLoginSuccessToast()
        loginRouter.updateSettingsIfNeeded()
        loginRouter.closeLoginScreen()
    }

    private fun showError(error: Throwable) {
        view.hideProgressBar(true)
        // A social-auth CANCEL is shown like RESULT_CANCELED, as a toast rather than a dialog, but
        // unlike that path it has already been logged.
        if (error is SocialAuthError && error.reason is SocialAuthError.Reason.CANCEL) {
            view.showLoginWasCancelledToast()
        } else {
            loginRouter.showLoginErrorDialog(
                errorStringComposer.getErrorMessage(
                    ru.cyvatix.base.R.string.error_common_login_error, error
                )
            )
        }
    }

    private fun logLoginError(error: Throwable) {
        Timber.e(error)
        val network = loginInteractor.processingSocialNetwork
        // SocialAuthError gives "login-service", IllegalStateException (the presenter's own "not
        // set" errors) gives "application", and anything else, including HTTP errors and timeouts,
        // gives "cyvatix-server".
        val errorType = when (error) {
            is SocialAuthError -> {
                "login-service"
            }
            is IllegalStateException -> {
                "application"
            }
            else -> {
                "cyvatix-server"
            }
        }
        // An HttpException with status 401 gives 401, a SocketTimeoutException gives 408, and
        // anything else gives 0, which is sent as null below.
        val errorCode = if (error is HttpException) {
            error.code()
        } else if (error is SocketTimeoutException) {
            HttpURLConnection.HTTP_CLIENT_TIMEOUT
        } else {
            0
        }
        val errorDomain = if (error is HttpException) {
            // The registrable domain of the failed request's URL; it falls back to an empty string
            // when any link in the chain is null, including hosts that have no such domain.
            error.response()?.raw()?.request?.url?.topPrivateDomain() ?: ""
        } else {
            ""
        }
        // For social-auth errors the reason's message is used rather than the throwable's own
        // message.
        val errorMessage = if (error is SocialAuthError) {
            error.reason.message
        } else {
            error.message ?: ""
        }
        statsInteractor.sendLoginErrorEvent(
            network?.code,
            referringScreen,
            errorType,
            if (errorCode == 0) null else errorCode,
            errorDomain,
            errorMessage
        )
    }
}
