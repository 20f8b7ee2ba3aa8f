/*
 * Shows the rate-us dialog and turns its touches into ViewAction values on one relay that the
 * presenter observes, while the presenter drives the dialog back through the RateUsMvpView
 * methods. The Dagger component built in create supplies the presenter and is carried across
 * recreation in a Snapshot, so it must be set before createPresenter runs.
 */
package com.calbelor.rateus

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.rateus.RateUsMvpView.ViewAction
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.utils.GooglePlayPage
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_rate_us_dialog.*

class RateUsDialog : BaseMvpFragment<RateUsMvpView, RateUsPresenter, RateUsDialog.Snapshot>(), RateUsMvpView {

    companion object {

        /**
         * This is the only place here that builds a fresh component. A RateUsDialog made with its
         * plain constructor has no component until restoreStateFromSnapshot sets one, and reading
         * the lateinit field before then throws.
         */
        fun create(dependencies: RateUsFeatureDependencies): RateUsDialog =
            RateUsDialog().apply {
                component = DaggerRateUsFeatureComponent.factory().create(dependencies)
            }
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_rate_us_dialog

    // A relay never terminates, so taps cannot end the presenter's subscription, and actions
    // accepted while nothing is subscribed are dropped.
    private val viewActionsStream: PublishRelay<ViewAction> = PublishRelay.create()

    private lateinit var component: RateUsFeatureComponent

    override fun createPresenter() = component.screenPresenter()

    override fun observeViewActions(): Observable<ViewAction> = viewActionsStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dimView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(ViewAction.OnTouchedOutside)
            }
        })

        // Both rating views send the same OnRated action, so the presenter cannot tell which view
        // produced the rating.
        emojiRateView.onRateListener = { rating ->
            viewActionsStream.accept(ViewAction.OnRated(rating = rating))
        }

        starsRateView.onRateListener = { rating ->
            viewActionsStream.accept(ViewAction.OnRated(rating = rating))
        }

        confirmButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(ViewAction.OnConfirmed)
            }
        })

        laterButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(ViewAction.OnLaterClicked)
            }
        })
    }

    override fun showConfirmButton(text: String) {
        confirmButton.text = text
        confirmButton.isVisible = true
    }

    // Exactly one of the two rating views is visible after this call.
    override fun starsMode(isStarsMode: Boolean) {
        starsRateView.isVisible = isStarsMode
        emojiRateView.isVisible = !isStarsMode
    }

    override fun showTitle(title: String) {
        titleTextView.text = title
    }

    // Opens the store page for this app's own package, and requireActivity throws if the fragment
    // is not attached.
    override fun openGooglePlay() {
        GooglePlayPage.open(context = requireActivity(), packageName = requireActivity().packageName)
    }

    override fun sendMessage(emailIntent: Intent) {
        startActivity(emailIntent)
    }

    // Only the component is stored, so a recreated dialog gets its presenter from the same
    // component.
    override fun takeSnapshot(): Snapshot? = Snapshot(component = component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(
        val component: RateUsFeatureComponent
    )
}
