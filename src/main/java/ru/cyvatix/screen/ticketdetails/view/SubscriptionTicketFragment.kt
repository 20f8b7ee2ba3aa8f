/*
 * Android screen that shows the details of one subscribed ticket and acts as the view side of an
 * MVP pair. In onCreate it builds a Dagger component from the app component and the ticket id,
 * takes the presenter from it and hands that id to the presenter. The presenter then drives the
 * screen through update and the show* callbacks, and every click goes back to the presenter. The
 * ticket id must be set through create before onCreate runs. The list adapter is built in
 * onViewCreated, so update relies on being called only after the view exists.
 */
package ru.cyvatix.screen.ticketdetails.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import cyvatix.common.android.FragmentArgumentDelegate
import cyvatix.common.ui.util.MonkeySafeClickListener
import kotlinx.android.synthetic.main.fragment_ticket_details.*
import ru.cyvatix.abtests.BaggageUpsell3
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.TicketDetailsAdapter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListener
import ru.cyvatix.screen.ticketdetails.di.DaggerSubscriptionTicketComponent
import ru.cyvatix.screen.ticketdetails.di.SubscriptionTicketComponent
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor.BuyButtonState
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel
import ru.cyvatix.screen.ticketdetails.presenter.SubscriptionTicketPresenter
import ru.cyvatix.screen.ticketdetails.view.widget.AppBarScrollBehavior
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class SubscriptionTicketFragment : BaseMvpFragment<SubscriptionTicketView, SubscriptionTicketPresenter>(),
    SubscriptionTicketView {

    private lateinit var component: SubscriptionTicketComponent

    private lateinit var ticketDetailsAdapter: TicketDetailsAdapter
    private var ticketId: String by FragmentArgumentDelegate()

    /**
     * Read once, when the fragment object is constructed. Layout choice, title format and the
     * extra toolbar setup all branch on this one value, so they stay consistent for the instance's
     * lifetime.
     */
    private val isBaggageUpsellNewDesign: Boolean = appComponent().abTestsRepository().getTestState(BaggageUpsell3) ==
        BaggageUpsell3.BaggageUpsellState.NEW_DESIGN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = createComponent()
        presenter = component.getSubscriptionTicketPresenter()
        // The presenter is handed the ticket id here, and the component also receives the same id
        // through createComponent.
        presenter.setInitialData(ticketId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    @LayoutRes
    private fun getLayoutId(): Int {
        return if (isBaggageUpsellNewDesign) {
            R.layout.fragment_ticket_details_experimental_state_c
        } else {
            R.layout.fragment_ticket_details
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter doubles as the list's item listener, so item events reach the same
        // presenter that owns the screen.
        val listener = presenter as TicketDetailsListener

        val loader = appComponent().mediaBannerWebPageLoader()
        ticketDetailsAdapter = TicketDetailsAdapter(listener, loader)
        rvTicketDetails.adapter = ticketDetailsAdapter
        // Progress dots are drawn in white.
        buyBtnProgress.setColor(Color.WHITE)

        setUpExperimentalFeatures()
    }

    override fun onBackPressed(): Boolean {
        // The presenter is told about the close before the base class handles the back press and
        // decides its result.
        presenter.onScreenClose()
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun setUpExperimentalFeatures() {
        if (isBaggageUpsellNewDesign) {
            // Runs only for the new design layout. The safe calls on the share and subscribe
            // buttons tolerate a layout that lacks them, but checkNotNull throws if the toolbar is
            // missing.
            addPaddingForStatusBar(rvTicketDetails)
            // The scroll listener couples list scrolling to the toolbar and app bar.
            rvTicketDetails.addOnScrollListener(AppBarScrollBehavior(checkNotNull(toolbar), appBar))

            shareButton?.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onShareClicked()
                }
            })

            subscribeButton?.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onSubscribeClicked()
                }
            })

            // The subscribe button starts in its selected state, since this screen is opened for a
            // ticket that is already subscribed.
            subscribeButton?.setStateSelected(true)
        }
    }

    override fun createPresenter(): SubscriptionTicketPresenter {
        return getPresenter()
    }

    override fun update(viewModel: SubscriptionTicketModel) {
        ticketDetailsAdapter.setItems(viewModel.ticketDetailsItemList)
        setTitle(prepareTitle(viewModel))
        // A fresh click listener is set on each update. MonkeySafeClickListener wraps the click
        // before it reaches onBuyButtonClicked.
        btnBuy.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onBuyButtonClicked()
            }
        })
        setUpBuyButton(viewModel.buyButtonState, viewModel.bestPrice)
        // Sharing visibility is refreshed on every update. In the old layout shareButton is absent
        // and this line does nothing.
        shareButton?.isVisible = viewModel.isSharingEnabled
    }

    override fun showError() {
        // The error text replaces the list with a fade rather than an instant switch.
        tvError.fadeIn()
        rvTicketDetails.fadeOut()
    }

    override fun showNoInternetErrorMessage() {
        Toasts.showNoInternet(context)
    }

    override fun showDefaultError() {
        Toasts.Subscriptions.showError(context, null)
    }

    override fun showTicketDatePassedMessage() {
        Toasts.Ticket.showTicketOutdated(context)
    }

    override fun showTicketUpdatingToast() {
        Toasts.Subscriptions.showTicketsUpdating(context)
    }

    override fun showTicketDisappearedFromResultsToast() {
        Toasts.Subscriptions.showTicketsDisappeared(context)
    }

    override fun showHotelsSearchStartError() {
        Toasts.Hotels.showHotelsSearchStartError(checkNotNull(context))
    }

    private fun createComponent(): SubscriptionTicketComponent {
        return DaggerSubscriptionTicketComponent.factory()
            .create(
                dependencies = appComponent(),
                fragmentModule = FragmentModule(this),
                id = ticketId
            )
    }

    private fun prepareTitle(viewModel: SubscriptionTicketModel): String {
        // The new design titles the screen with the best price string. The old design builds a
        // route line instead. For origin "A", destination "B" and a non-complex route, the result
        // is "A", a big dot, then "B", inserted into ticket_title_template. Complex routes use
        // three dots in place of the single dot.
        return if (isBaggageUpsellNewDesign) {
            viewModel.bestPrice
        } else {
            with(viewModel.ticketTitleModel) {
                val middleDotSymbol = getString(if (isComplex) R.string.symbol_three_big_dots else R.string.symbol_big_dot)
                getString(R.string.ticket_title_template, "$origin $middleDotSymbol $destination")
            }
        }
    }

    /**
     * Each state sets text, progress dots and enabled flag together, so switching states never
     * leaves a stale mix. UPDATING clears the text, shows the animating dots and disables the
     * button. DEFAULT shows the price and enables it. DISAPPEARED shows the disappeared label and
     * keeps the button disabled.
     */
    private fun setUpBuyButton(state: BuyButtonState, priceString: String) {
        with(state) {
            when (this) {
                BuyButtonState.UPDATING -> {
                    btnBuy.text = null
                    buyBtnProgress.startDotsAnimation()
                    buyBtnProgress.visibility = View.VISIBLE
                    btnBuy.disable()
                }
                BuyButtonState.DEFAULT -> {
                    btnBuy.text = getString(R.string.buy_button_text, priceString)
                    buyBtnProgress.stopDotsAnimation()
                    buyBtnProgress.visibility = View.GONE
                    btnBuy.enable()
                }
                BuyButtonState.DISAPPEARED -> {
                    btnBuy.text = getString(R.string.favorites_label_ticket_disappear)
                    buyBtnProgress.stopDotsAnimation()
                    buyBtnProgress.visibility = View.GONE
                    btnBuy.disable()
                }
            }
        }
    }

    companion object {
        /**
         * Factory that stores the ticket id before the fragment is attached, which onCreate and
         * createComponent depend on.
         */
        fun create(ticketId: String): SubscriptionTicketFragment {
            val fragment = SubscriptionTicketFragment()
            fragment.ticketId = ticketId
            return fragment
        }
    }
}
