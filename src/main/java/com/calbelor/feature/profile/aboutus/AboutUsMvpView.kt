/*
 * About Us view contract: one action stream, whose only action is a license click.
 */
package com.calbelor.feature.profile.aboutus

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface AboutUsMvpView : MvpView {

  fun observeViewActions(): Observable<ViewAction>

  sealed class ViewAction {
    object LicenseClicked : ViewAction()
  }
}
