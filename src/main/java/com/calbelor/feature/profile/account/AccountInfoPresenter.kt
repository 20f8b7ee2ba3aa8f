/*
 * Runs the account screen. It turns the stored GDPR report state into a fixed list of view models,
 * sends view actions to their handlers, and polls the server for the report state. The stored GDPR
 * state in profilePreferences ties these together: the request, restart and polling paths all
 * write it, and the subscription made in attachView redraws the list on each change. Downloads
 * save the report to the cache directory and return a share intent. Logout goes through the
 * external navigator and the auth processor, and account deletion goes through the email composer.
 * Every subscription ends when the view detaches.
 */
package com.calbelor.feature.profile.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.api.AccountApi
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.analytics.ProfileAnalytics
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

class AccountInfoPresenter @Inject constructor(
    private val accountApi: AccountApi,
    private val authProcessor: AuthProcessor,
    private val application: Application,
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val externalNavigator: ProfileFeatureExternalNavigator,
    private val emailComposer: FeedbackEmailComposer,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider,
    private val profileAnalytics: ProfileAnalytics
) : BasePresenter<AccountInfoMvpView>() {

    /**
     * This is read once, when the presenter is built. If the stored state is not Authorized, the
     * cast throws and the presenter is never created. Later changes to the name or photo do not
     * show until a new presenter is made.
     */
    private val authState = profilePreferences.authState.get() as AuthState.Authorized

    override fun attachView(view: AccountInfoMvpView) {
        super.attachView(view)
        // Each emitted state rebuilds the whole list. Any write by a handler or by the poll below
        // reaches the view with no extra wiring.
        profilePreferences
                .accountGdprState
                .asObservable()
                .map(::createViewModels).subscribeUntilDetach(
            onNext = view::bindTo,
            onError = { Timber.w(it) }
        )
        // The poll after this waits five seconds before each emission. It stores each response,
        // then checks the stored state, and stops once that state is a Result.
        view.observeViewActions().subscribeUntilDetach(
            onNext = ::handleViewAction,
            onError = { Timber.w(it) }
        )
        // Poll the report state until a finished report is stored
        accountApi.getGdprReportState()
                .delay(5, TimeUnit.SECONDS)
                .repeatUntil { profilePreferences.accountGdprState.get() is GdprState.Result }
                .toObservable()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.io()).subscribeUntilDetach(
            onNext = profilePreferences.accountGdprState::set,
            onError = { Timber.w(it) }
        )
    }

    private fun handleViewAction(viewAction: AccountInfoMvpView.ViewAction) {
        when (viewAction) {
            AccountInfoMvpView.ViewAction.RequestGdprReportClicked -> handleRequestGdprReportClicked()
            AccountInfoMvpView.ViewAction.RestartGdprReportClicked -> handleRestartGdprReportClicked()
            is AccountInfoMvpView.ViewAction.DownloadGdprReportClicked -> handleDownloadGdprReportClicked(viewAction.fileId)
            AccountInfoMvpView.ViewAction.LogoutClicked -> handleLogoutClicked()
            AccountInfoMvpView.ViewAction.DeleteAccountClicked -> handleDeleteAccountClicked()
        }
    }

    /**
     * The list always comes in this order: avatar, section title, GDPR block, delete, logout. Only
     * the GDPR entry depends on the state passed in.
     */
    private fun createViewModels(gdprState: GdprState): List<AccountInfoMvpView.ViewModel> {
        return listOf(
            prepareAvatarModel(authState),
            AccountInfoMvpView.ViewModel.SectionTitleModel(
                stringProvider.getString(R.string.hl_profile_account_management)
            ),
            prepareGdprModel(gdprState),
            AccountInfoMvpView.ViewModel.DeleteAccountModel,
            AccountInfoMvpView.ViewModel.LogoutModel
        )
    }

    /**
     * The server's answer becomes the new stored state, which redraws the screen through the
     * subscription in attachView. This sends the same analytics event as a restart.
     */
    private fun handleRequestGdprReportClicked() {
        profileAnalytics.sendGdprRequestEvent()
        accountApi.createGdprReport()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onSuccess = { profilePreferences.accountGdprState.set(it) },
            onError = ::showError
        )
    }

    /**
     * This matches the request handler except for the endpoint. It is only reachable from a
     * Progress state, once a retry is allowed.
     */
    private fun handleRestartGdprReportClicked() {
        profileAnalytics.sendGdprRequestEvent()
        accountApi.restartGdprReport()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onSuccess = { profilePreferences.accountGdprState.set(it) },
            onError = ::showError
        )
    }

    /**
     * The report is fetched and written to disk on the io scheduler. The intent is started on the
     * ui scheduler, and nothing starts if the view has already detached.
     */
    private fun handleDownloadGdprReportClicked(fileId: String) {
        profileAnalytics.sendGdprDownloadEvent()
        accountApi.downloadGdprReport(fileId)
                .flatMap { saveToFile(it, application) }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onSuccess = { intent -> view?.startIntent(intent) },
            onError = ::showError
        )
    }

    /**
     * onErrorComplete drops a failed logout request, so the local logout in authProcessor still
     * runs. The router goes back only after processLogout completes.
     */
    private fun handleLogoutClicked() {
        val obs = externalNavigator.requestLogout(authState.socialNetworkCode)
            .onErrorComplete()
            .andThen(authProcessor.processLogout(authState.socialNetworkCode))
        obs.subscribeUntilDetach({ appRouter.back() }, { Timber.w(it) })
    }

    /**
     * This is shared by the request, restart and download handlers. Each of those failures shows
     * the same GDPR error.
     */
    private fun showError(throwable: Throwable) {
        view?.showGdprError()
        Timber.w(throwable)
    }

    /**
     * Account deletion makes no API call here. It only opens a prefilled email through the
     * composer's chooser.
     */
    private fun handleDeleteAccountClicked() {
        profileAnalytics.sendAccountDeleteEvent()
        val message = stringProvider.getString(R.string.hl_account_delete_email_body)
        val subject = stringProvider.getString(R.string.hl_account_delete_email_subject)
        val intent = emailComposer.prepareEmailIntent(
            chooserTitle = stringProvider.getString(R.string.hl_about_mail_title),
            subject = subject,
            message = message
        )
        view?.startIntent(intent)
    }

    /**
     * A null account name falls back to the default name string.
     */
    private fun prepareAvatarModel(authState: AuthState.Authorized): AccountInfoMvpView.ViewModel.AvatarModel {
        return AccountInfoMvpView.ViewModel.AvatarModel(
            ProfileAvatarViewModel(
                name = authState.accountInfo.name
                    ?: stringProvider.getString(R.string.hl_profile_account_default_name),
                photoUrl = authState.accountInfo.photo,
                socialNetworkStyle = SocialNetworkStyle.Factory.fromCode(authState.socialNetworkCode)
            )
        )
    }

    private fun prepareGdprModel(gdprState: GdprState): AccountInfoMvpView.ViewModel.GdprModel {
        return when (gdprState) {
            GdprState.Initial -> AccountInfoMvpView.ViewModel.GdprModel.Initial
            is GdprState.Progress -> {
                AccountInfoMvpView.ViewModel.GdprModel.Progress(
                    retryAvailable = gdprState.date.until(LocalDateTime.now(), ChronoUnit.HOURS) > 1
                )
            }
            is GdprState.Result -> AccountInfoMvpView.ViewModel.GdprModel.Result(gdprState.fileId)
        }
    }

    /**
     * The report always goes to the same cache path. createNewFile leaves an existing file in
     * place, and FileOutputStream then replaces its contents, so each download overwrites the last
     * one.
     */
    private fun saveToFile(bytes: ByteArray, context: Context): Single<Intent> {
        return Single.fromCallable {
            val file = File(context.cacheDir.toString() + File.separator + REPORT_FILE)
            file.createNewFile()
            FileOutputStream(file).use { fos -> fos.write(bytes) }
            Intent(Intent.ACTION_SEND).apply {
                type = "text/*"
                putExtra(
                    Intent.EXTRA_STREAM,
                    Uri.parse("content://${buildInfo.fileProviderAuthority}${File.separator}$REPORT_FILE")
                )
                putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.hl_profile_gdpr_file))
            }
        }
    }

    private companion object {

        /**
         * This fixed name is used both for the file on disk and for the shared URI, so the two
         * must match.
         */
        const val REPORT_FILE = "bookings and history report.csv"
    }
}
