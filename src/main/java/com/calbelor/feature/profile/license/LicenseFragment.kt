/*
 * Shows the license text, given as an HTML string resource, in a scrolling layout with links that
 * respond to taps. The screen has no data or actions of its own, so it meets BaseMvpFragment's MVP
 * contract with a bare BasePresenter and Any as its snapshot type.
 */
package com.calbelor.feature.profile.license

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.feature.profile.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.ViewUtils
import com.ixdelia.utils.HtmlCompat

internal class LicenseFragment : BaseMvpFragment<MvpView, BasePresenter<MvpView>, Any>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LinkMovementMethod makes the link spans built by fromHtml respond to taps; without it
        // the links still render but do nothing.
        requireView().findViewById<TextView>(R.id.licenseView).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.licenseView).text = HtmlCompat.fromHtml(getString(R.string.hl_license))
        // Widens the side padding of the scroll content on wide screens so the text doesn't
        // stretch edge to edge.
        ViewUtils.addLeftAndRightPaddingsForWideScreen(requireView().findViewById<FrameLayout>(R.id.scrollContent))
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_license

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()
}
