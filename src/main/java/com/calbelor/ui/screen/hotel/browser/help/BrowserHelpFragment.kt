/*
 * Shows a radio group of help options, maps the checked item to a BrowserFeedbackType and pushes
 * it onto the actions relay exposed to the MVP layer. The presenter comes from the component,
 * which must be set through create or restored from a snapshot before createPresenter runs. The
 * other view methods relabel the support option, launch a feedback intent or show a thank-you
 * toast.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.choice.SingleChoiceRadioButton
import com.calbelor.ui.view.choice.SingleChoiceRadioGroup
import com.jakewharton.rxrelay2.PublishRelay

class BrowserHelpFragment :
    BaseMvpFragment<BrowserHelpMvpView, BrowserHelpPresenter, BrowserHelpFragment.Snapshot>(),
    BrowserHelpMvpView {

    companion object {

        /**
         * Use this rather than the constructor, because component is lateinit and createPresenter
         * would throw UninitializedPropertyAccessException if nothing had set it.
         */
        fun create(component: BrowserHelpComponent): BrowserHelpFragment {
            val fragment = BrowserHelpFragment()
            fragment.component = component
            return fragment
        }
    }

    /**
     * Carries the component so a recreated fragment, built without create, gets it back in
     * restoreStateFromSnapshot.
     */
    data class Snapshot(val component: BrowserHelpComponent)

    private lateinit var component: BrowserHelpComponent
    /**
     * PublishRelay delivers only actions accepted after a subscriber joins, and it never
     * terminates with an error or completion.
     */
    override val actions = PublishRelay.create<BrowserFeedbackType>()

    override fun getLayoutId(): Int = R.layout.hl_fragment_browser_help

    override fun createPresenter(): BrowserHelpPresenter {
        return component.presenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SingleChoiceRadioGroup>(R.id.helpGroup)
            .onItemCheckedListener = { viewId ->
                val action = when (viewId) {
                    R.id.wrongPrice -> BrowserFeedbackType.WrongPriceClicked
                    R.id.offerOutdated -> BrowserFeedbackType.OfferOutdatedClicked
                    R.id.gateComplicated -> BrowserFeedbackType.GateComplicatedClicked
                    R.id.bookingError -> BrowserFeedbackType.BookingErrorClicked
                    R.id.loadingError -> BrowserFeedbackType.LoadingErrorClicked
                    R.id.support -> BrowserFeedbackType.SupportClicked
                    else -> throw UnsupportedOperationException("Unknown help item")
                }
                actions.accept(action)
            }
    }

    override fun bindAppName(appName: String) {
        // view!! throws if this is called before the view is created or after it is destroyed.
        view!!
            .findViewById<SingleChoiceRadioButton>(R.id.support)
            .setText(getString(R.string.hl_browser_help_support, appName))
    }

    override fun sendFeedbackEmail(intent: Intent) {
        // startActivity throws ActivityNotFoundException when no installed app handles the intent.
        startActivity(intent)
    }

    override fun showFeedbackThanks() {
        Toasts.showBrowserFeedbackThankYou(requireContext())
    }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }
}
