/*
 * Fragment side of the Mosby MVP ticket screen for a search result. onCreate builds a Dagger
 * component from the app graph, this fragment and the params stored by create(), then takes the
 * presenter from it, and BaseMvpFragment attaches that presenter in onViewCreated. The presenter
 * drives the screen through update() and the show methods. Row clicks, buy, share, subscribe and
 * back go back to presenter methods. The A/B flag, fixed at construction, picks the layout, the
 * title form and the extra buttons.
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
import ru.cyvatix.screen.ticketdetails.di.DaggerTicketDetailsComponent
import ru.cyvatix.screen.ticketdetails.di.TicketDetailsComponent
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams
import ru.cyvatix.screen.ticketdetails.model.adapteritem.SubscribeState
import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter
import ru.cyvatix.screen.ticketdetails.view.widget.AppBarScrollBehavior
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts

/**
 * The details of a ticket of the current search results: its flights, layovers, baggage and
 * prices, with the buy button. Built by create() with the ticket's params; the layout is the one
 * of the subscribed ticket screen (SubscriptionTicketFragment), including its new-design variant.
 */
class TicketDetailsFragment : BaseMvpFragment<TicketDetailsView, TicketDetailsPresenter>(), TicketDetailsView {

    private lateinit var component: TicketDetailsComponent

    private lateinit var ticketDetailsAdapter: TicketDetailsAdapter

    /** Kept in the fragment arguments, so it survives recreation. */
    private var params: TicketDetailsParams by FragmentArgumentDelegate()

    /**
     * Read once when the fragment object is constructed, so one instance keeps its layout, title
     * form and toolbar behaviour even if the test state changes later; appComponent() must
     * therefore already work before the fragment is attached.
     */
    private val isBaggageUpsellNewDesign: Boolean = appComponent().abTestsRepository().getTestState(BaggageUpsell3) ==
        BaggageUpsell3.BaggageUpsellState.NEW_DESIGN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // params is read back from the arguments here, so the fragment must have been made by
        // create(); the component built from it is kept for the fragment's lifetime.
        component = DaggerTicketDetailsComponent.factory().create(appComponent(), FragmentModule(this), params)
        // Set before onViewCreated, where the MVP delegate attaches the presenter; createPresenter
        // below only returns this instance.
        presenter = component.getTicketDetailsPresenter()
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

        // The presenter handles every row click of the list.
        val listener: TicketDetailsListener = presenter
        ticketDetailsAdapter = TicketDetailsAdapter(listener, appComponent().mediaBannerWebPageLoader())
        rvTicketDetails.adapter = ticketDetailsAdapter
        buyBtnProgress.setColor(Color.WHITE)
        btnBuy.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onBuyButtonClicked()
            }
        })

        // Only the new-design layout is expected to hold the scrolling toolbar and the share and
        // subscribe buttons; the ?. calls do nothing when the inflated layout lacks a button.
        if (isBaggageUpsellNewDesign) {
            // checkNotNull throws IllegalStateException if this layout has no toolbar.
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
        }
    }

    override fun onBackPressed(): Boolean {
        // The presenter hears of the close first; the base handling's result still decides whether
        // the back press was consumed.
        presenter.onScreenClose()
        return super.onBackPressed()
    }

    override fun createPresenter(): TicketDetailsPresenter = getPresenter()

    override fun update(model: TicketDetailsModel) {
        ticketDetailsAdapter.setItems(model.ticketDetailsItemList)
        setTitle(prepareTitle(model))
        // The buy label is a string template filled with the best price as the model already
        // formats it.
        btnBuy.text = getString(R.string.buy_button_text, model.bestPrice)
        shareButton?.isVisible = model.isSharingEnabled
        // The button is hidden for NOT_AVAILABLE. While a subscribe or unsubscribe request runs,
        // it shows progress and ignores clicks. Once the request settles, progress stops, the
        // button is selected only for SUBSCRIBED, and it takes clicks again.
        subscribeButton?.let { button ->
            button.isVisible = model.subscribeState != SubscribeState.NOT_AVAILABLE
            when (model.subscribeState) {
                SubscribeState.SUBSCRIBING, SubscribeState.UNSUBSCRIBING -> {
                    button.startProgressBarAnimation()
                    button.isClickable = false
                }
                SubscribeState.SUBSCRIBED, SubscribeState.UNSUBSCRIBED -> {
                    button.stopProgressAnimation()
                    button.setStateSelected(model.subscribeState == SubscribeState.SUBSCRIBED)
                    button.isClickable = true
                }
                SubscribeState.NOT_AVAILABLE -> Unit
            }
        }
    }

    override fun showError() {
        tvError.isVisible = true
        // The error text takes the list's place rather than being drawn over it.
        rvTicketDetails.isVisible = false
    }

    override fun showDefaultError() {
        Toasts.showErrorLoading(context, null)
    }

    override fun showNoInternetErrorMessage() {
        Toasts.showNoInternet(context)
    }

    override fun showHotelsSearchStartError() {
        Toasts.Hotels.showHotelsSearchStartError(context)
    }

    override fun showSubscriptionNotAvailableForBusinessClassToast() {
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(context)
    }

    override fun showTicketDatePassedMessage() {
        Toasts.Ticket.showTicketOutdated(context)
    }

    private fun prepareTitle(model: TicketDetailsModel): String {
        // As on the subscribed ticket screen: the best price in the new design, otherwise
        // "origin · destination" (three dots for complex routes).
        return if (isBaggageUpsellNewDesign) {
            model.bestPrice
        } else {
            with(model.ticketTitleModel) {
                // Example: isComplex false picks symbol_big_dot, so the template receives origin,
                // a space, that symbol, a space and destination; isComplex true puts the three-dot
                // symbol there instead.
                val middleDotSymbol = getString(if (isComplex) R.string.symbol_three_big_dots else R.string.symbol_big_dot)
                getString(R.string.ticket_title_template, "$origin $middleDotSymbol $destination")
            }
        }
    }

    companion object {
        /**
         * Use this instead of the bare constructor, because onCreate needs params already present
         * in the arguments.
         */
        fun create(params: TicketDetailsParams): TicketDetailsFragment {
            val fragment = TicketDetailsFragment()
            fragment.params = params
            return fragment
        }
    }
}
