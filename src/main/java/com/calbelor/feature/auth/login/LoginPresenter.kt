/*
 * Drives the social-network login screen: it builds the list of rows the view shows, starts a
 * login with the chosen provider and sends the provider token to the backend. Once a view is
 * attached, the view's actions flow in through handleViewAction. A provider tap records
 * requestedNetwork and asks the view to open that provider. The activity result is then routed
 * back to the same network, and a successful token goes to processLogin, where the backend JWT is
 * handed to authProcessor. The mutable requestedNetwork and expanded fields are shared between
 * these steps, so a result is only handled after a provider was requested.
 */
package com.calbelor.feature.auth.login

import android.annotation.SuppressLint
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.analytics.AuthAnalytics
import com.calbelor.feature.auth.analytics.AuthAnalyticsEvent
import com.calbelor.feature.auth.api.AuthApi
import com.calbelor.feature.auth.login.LoginMvpView.ViewModel.LoadingModel
import com.calbelor.feature.auth.login.LoginMvpView.ViewModel.NetworkModel
import com.calbelor.feature.auth.login.LoginMvpView.ViewModel.RulesModel
import com.calbelor.feature.auth.login.LoginMvpView.ViewModel.TitleModel
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.utils.AndroidUtils
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialAuthError.Reason
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.google.GoogleNetwork
import com.ixdelia.core.socialauth.line.LineNetwork
import com.ixdelia.core.socialauth.mailru.MailRuNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import timber.log.Timber
import javax.inject.Inject

@FeatureScope
class LoginPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val rxSchedulers: RxSchedulers,
    private val api: AuthApi,
    private val authProcessor: AuthProcessor,
    private val stringProvider: StringProvider,
    private val colorProvider: ColorProvider,
    private val vkNetwork: VkNetwork,
    private val googleNetwork: GoogleNetwork,
    private val facebookNetwork: FacebookNetwork,
    private val twitterNetwork: TwitterNetwork,
    private val mailRuNetwork: MailRuNetwork,
    private val okNetwork: OkNetwork,
    private val lineNetwork: LineNetwork,
    private val weChatNetwork: WeChatNetwork,
    private val analytics: AuthAnalytics
) : BasePresenter<LoginMvpView>() {

    /**
     * The network picked by the last provider tap; it stays null until one is tapped, and an auth
     * result arriving while it is null is ignored.
     */
    private var requestedNetwork: SocialNetwork? = null
    /**
     * Whether the full provider list is shown instead of the collapsed one; it is flipped only by
     * handleExpandClicked.
     */
    private var expanded: Boolean = false

    init {
        // Runs at construction, before the property initializers below it, so the open event is
        // sent once per presenter instance rather than once per attached view.
        analytics.sendEvent(AuthAnalyticsEvent.LoginOpen)
    }

    /**
     * The exhaustive when picks the agreement link by app type, so adding an app type will not
     * compile until it gets a link here.
     */
    private val userAgreementModel = RulesModel(eulaUrl = when (buildInfo.appType) {
        BuildInfo.AppType.CYVATIX -> AS_RULES_URL
        BuildInfo.AppType.IXDELIA -> JR_RULES_URL
        BuildInfo.AppType.CALBELOR -> HL_RULES_URL
        BuildInfo.AppType.SDK -> SDK_RULES_URL
    })
    private val googleNetworkModel = NetworkModel(
        code = CODE_GOOGLE,
        name = stringProvider.getString(R.string.hl_auth_google),
        style = SocialNetworkStyle.GOOGLE
    )
    private val twitterNetworkModel = NetworkModel(
        code = CODE_TWITTER,
        name = stringProvider.getString(R.string.hl_auth_twitter),
        style = SocialNetworkStyle.TWITTER
    )
    private val vkNetworkModel = NetworkModel(
        code = CODE_VK,
        name = stringProvider.getString(R.string.hl_auth_vk),
        style = SocialNetworkStyle.VK
    )
    private val facebookNetworkModel = NetworkModel(
        code = CODE_FACEBOOK,
        name = stringProvider.getString(R.string.hl_auth_facebook),
        style = SocialNetworkStyle.FACEBOOK
    )
    private val okNetworkModel = NetworkModel(
        code = CODE_OK,
        name = stringProvider.getString(R.string.hl_auth_ok),
        style = SocialNetworkStyle.OK
    )
    private val mailRuNetworkModel = NetworkModel(
        code = CODE_MAIL_RU,
        name = stringProvider.getString(R.string.hl_auth_mail_ru),
        style = SocialNetworkStyle.MAIL_RU
    )
    private val lineNetworkViewModel = NetworkModel(
        code = CODE_LINE,
        name = stringProvider.getString(R.string.hl_auth_line),
        style = SocialNetworkStyle.LINE
    )
    private val wechatNetworkViewModel = NetworkModel(
        code = CODE_WECHAT,
        name = stringProvider.getString(R.string.hl_auth_wechat),
        style = SocialNetworkStyle.WECHAT
    )
    /**
     * A row that is not a provider; its code makes handleViewAction expand the list instead of
     * starting a login.
     */
    private val otherNetworkViewModel = NetworkModel(
        code = CODE_OTHER,
        name = stringProvider.getString(R.string.hl_auth_other),
        style = SocialNetworkStyle.OTHER
    )

    @SuppressLint("CheckResult")
    override fun attachView(view: LoginMvpView) {
        super.attachView(view)
        // The content is rebuilt on every attach, so a re-attached view sees the current expanded
        // state.
        view.bindTo(contentModels())
        view.observeViewActions()
            .subscribeUntilDetach({ handleViewAction(it) }, { Timber.w(it) })
    }

    private fun contentModels(): List<LoginMvpView.ViewModel> =
        sequenceOf<LoginMvpView.ViewModel>(TitleModel)
            .plus(prepareNetworkList())
            .plus(userAgreementModel)
            .toList()

    /**
     * The placeholder takes the size of the same list the content would show, so the layout keeps
     * its row count while a login runs.
     */
    private fun loadingModels(): List<LoginMvpView.ViewModel> =
        sequenceOf<LoginMvpView.ViewModel>(TitleModel)
            .plus(LoadingModel(prepareNetworkList().size))
            .plus(userAgreementModel)
            .toList()

    private fun prepareNetworkList(): List<NetworkModel> {
        val appType = buildInfo.appType
        val currentLanguageRussian = AndroidUtils.isCurrentLanguageRussian()
        // Each takeIf yields null when its rule fails, and filterNotNull drops those rows. For
        // example, a Russian-language IXDELIA release build lists six rows: vk, facebook, google,
        // twitter, ok and mail_ru.
        val rawNetworkList = sequenceOf(
            vkNetworkModel.takeIf { currentLanguageRussian || buildInfo.debug },
            facebookNetworkModel,
            googleNetworkModel,
            twitterNetworkModel,
            okNetworkModel
                .takeIf { appType != BuildInfo.AppType.CALBELOR && currentLanguageRussian },
            mailRuNetworkModel
                .takeIf { appType != BuildInfo.AppType.CALBELOR && currentLanguageRussian },
            lineNetworkViewModel.takeIf { appType == BuildInfo.AppType.IXDELIA && !currentLanguageRussian },
            wechatNetworkViewModel.takeIf { appType == BuildInfo.AppType.IXDELIA && !currentLanguageRussian }
        )
        val filteredNetworkList = rawNetworkList.filterNotNull().toList()

        // Long lists are collapsed behind an "other" entry until the user expands them
        return if (!expanded && filteredNetworkList.size > OTHER_THRESHOLD) {
            // With the threshold of 4, that six-row list becomes vk, facebook, google and then the
            // "other" entry. The total stays at the threshold because one slot goes to the "other"
            // entry.
            filteredNetworkList.take(OTHER_THRESHOLD - 1) + otherNetworkViewModel
        } else {
            filteredNetworkList
        }
    }

    private fun handleViewAction(action: LoginMvpView.ViewAction) {
        when (action) {
            is LoginMvpView.ViewAction.OnAuthRequested ->
                when (action.code) {
                    CODE_OTHER -> handleExpandClicked()
                    else -> handleAuthRequested(action.code)
                }

            is LoginMvpView.ViewAction.OnAuthResult ->
                requestedNetwork?.getLoginResult(action.requestCode, action.resultCode, action.data) { result ->
                    when (result) {
                        is SocialNetwork.LoginResult.Success -> processLogin(result.token)
                        is SocialNetwork.LoginResult.Error -> handleAuthError(result.error)
                        else -> Unit
                    }
                }
        }
    }

    @SuppressLint("CheckResult")
    private fun processLogin(token: SocialToken) {
        api.auth(token)
            .flatMapCompletable {
                // A response without a JWT becomes an error carrying the response's own error
                // text, so it reaches handleAuthError like any other failure.
                if (it.jwt.isNullOrEmpty()) {
                    Completable.error(IllegalStateException(it.error.orEmpty()))
                } else {
                    // The network code is read again here, so it reflects requestedNetwork at the
                    // moment the response arrives; it is empty if no network was set.
                    authProcessor.processLogin(networkCode = requestedNetwork?.code.orEmpty(), jwt = it.jwt)
                }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doOnSubscribe { view?.bindTo(loadingModels()) }
            .doAfterTerminate { view?.bindTo(contentModels()) }
            .subscribeUntilDetach(onComplete = { handleAuthSuccess() }, onError = { handleAuthError(it) })
    }

    private fun handleExpandClicked() {
        // Toggling rather than setting means a second expand action collapses the list again, if
        // the view sends one.
        expanded = !expanded
        view?.bindTo(contentModels())
    }

    private fun handleAuthRequested(code: String) {
        // The codes must match those given to the NetworkModel rows above. An unknown code throws
        // instead of being ignored.
        requestedNetwork = when (code) {
            CODE_VK -> vkNetwork
            CODE_GOOGLE -> googleNetwork
            CODE_FACEBOOK -> facebookNetwork
            CODE_TWITTER -> twitterNetwork
            CODE_MAIL_RU -> mailRuNetwork
            CODE_OK -> okNetwork
            CODE_LINE -> lineNetwork
            CODE_WECHAT -> weChatNetwork
            else -> throw IllegalArgumentException("unsupported social network $code")
        }
        // The network is stored before the view is asked to open it, so the later OnAuthResult can
        // find it. checkNotNull throws if no view is attached.
        checkNotNull(view).requestLogin(requestedNetwork!!)
        analytics.sendEvent(AuthAnalyticsEvent.LoginStart)
    }

    private fun handleAuthSuccess() {
        analytics.sendEvent(AuthAnalyticsEvent.LoginSuccess)
        view?.showSuccessMessage()
        // The screen closes only after the success event and message, leaving the router to return
        // to the previous screen.
        appRouter.back()
    }

    private fun handleAuthError(error: Throwable) {
        analytics.sendEvent(AuthAnalyticsEvent.LoginError(error))
        // A user cancel shows its own message and is not logged. Every other error, including a
        // non-social one from the backend, shows the generic error and is logged.
        if ((error as? SocialAuthError)?.reason == Reason.CANCEL) {
            view?.showCancelledMessage()
        } else {
            view?.showErrorMessage()
            Timber.w(error)
        }
    }

    /**
     * These codes tie each NetworkModel row to its branch in handleAuthRequested. OTHER_THRESHOLD
     * is the largest list size shown without collapsing.
     */
    private companion object {
        private const val CODE_VK = "vk"
        private const val CODE_GOOGLE = "google"
        private const val CODE_FACEBOOK = "facebook"
        private const val CODE_TWITTER = "twitter"
        private const val CODE_MAIL_RU = "mail_ru"
        private const val CODE_OK = "ok"
        private const val CODE_LINE = "line"
        private const val CODE_WECHAT = "wechat"
        private const val CODE_OTHER = "other"
        private const val OTHER_THRESHOLD = 4
        private const val AS_RULES_URL = "https://ios.flights-one.example/EULA/"
        private const val JR_RULES_URL = "https://ios.flights-two.example/EULA/"
        private const val HL_RULES_URL = "https://stays.example/eula"
        private const val SDK_RULES_URL = "https://ios.flights-one.example/EULA/"
    }
}
