/*
 * Presenter for the app info screen: when a view attaches it pushes the build's app name, and each
 * button handler asks the router to navigate, using the interactor for the store link and the
 * build info for the privacy policy address.
 */
package ru.cyvatix.screen.appinfo

import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.utils.AppBuildInfo

class AppInfoPresenter @Inject constructor(
    private val router: AppInfoRouter,
    private val interactor: AppInfoInteractor,
    private val appBuildInfo: AppBuildInfo
) : BasePresenter<AppInfoView>() {

    override fun attachView(view: AppInfoView) {
        // The base attach must run first so the view is registered before it is given the name.
        super.attachView(view)
        view.setAppName(appBuildInfo.appName)
    }

    fun onRateButtonClicked() {
        router.openPlayMarket(interactor.googlePlayUrl())
    }

    fun onSettingsButtonClicked() {
        router.showSettingsFragment()
    }

    fun onPrivacyPolicyButtonClicked() {
        router.openPrivatePolicy(appBuildInfo.privacyPolicy)
    }
}
