/*
 * Reacts to the About Us view's actions. On attach it subscribes to the view's stream and logs
 * stream errors with Timber. On each license click it opens the license screen as an overlay
 * through the app router.
 */
package com.calbelor.feature.profile.aboutus

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.feature.profile.aboutus.AboutUsMvpView.ViewAction.LicenseClicked
import com.calbelor.feature.profile.license.LicenseFragment
import javax.inject.Inject
import timber.log.Timber

class AboutUsPresenter @Inject constructor(
  private val appRouter: AppRouter
) : BasePresenter<AboutUsMvpView>() {

  override fun attachView(view: AboutUsMvpView) {
    super.attachView(view)
    view.observeViewActions().subscribeUntilDetach(onNext = ::handleViewAction, onError = Timber::w)
  }

  private fun handleViewAction(viewAction: AboutUsMvpView.ViewAction) = when (viewAction) {
    is LicenseClicked -> handleLicenseClicked()
  }

  private fun handleLicenseClicked() {
    appRouter.openOverlay(LicenseFragment())
  }
}
