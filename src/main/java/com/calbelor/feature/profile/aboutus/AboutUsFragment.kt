/*
 * About Us screen whose license view, when clicked, sends LicenseClicked through a relay that
 * serves as the view's action stream. The component must be set by create or restored from a
 * snapshot before createPresenter reads it.
 */
package com.calbelor.feature.profile.aboutus

import android.os.Bundle
import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.aboutus.AboutUsMvpView.ViewAction
import com.calbelor.feature.profile.aboutus.AboutUsMvpView.ViewAction.LicenseClicked
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.TintedTextView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class AboutUsFragment :
  BaseMvpFragment<AboutUsMvpView, AboutUsPresenter, AboutUsFragment.Snapshot>(),
  AboutUsMvpView {

  /**
   * Because this is lateinit, reading it before it is set throws.
   */
  private lateinit var component: AboutUsComponent

  /**
   * PublishRelay replays nothing, so clicks made before the presenter subscribes are lost.
   */
  private val viewActionsStream = PublishRelay.create<ViewAction>()

  override fun getLayoutId(): Int = R.layout.hl_fragment_about_us

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<TintedTextView>(R.id.licenseView).setOnClickListener(object : MonkeySafeClickListener() {
      override fun onSafeClick(v: View) {
        viewActionsStream.accept(LicenseClicked)
      }
    })
  }

  override fun observeViewActions(): Observable<ViewAction> = viewActionsStream

  override fun createPresenter(): AboutUsPresenter = component.presenter()

  /**
   * The snapshot carries the component so that a restored fragment can build its presenter again.
   */
  override fun takeSnapshot(): Snapshot = Snapshot(component)

  override fun restoreStateFromSnapshot(snapshot: Snapshot) {
    component = snapshot.component
  }

  data class Snapshot(val component: AboutUsComponent)

  companion object {
    fun create(component: AboutUsComponent): AboutUsFragment =
      AboutUsFragment().also { it.component = component }
  }
}
