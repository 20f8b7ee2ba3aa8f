/*
 * Shows the details of one Sapsan ticket and lets the user buy or share it. In onCreate it builds
 * a Dagger component from the app component, this fragment and the ticket hash, takes the
 * presenter from that component and hands it the hash. Once the view exists, it wires a list
 * adapter and the buy button to that presenter. The presenter then pushes results back through the
 * SapsanView methods: bindData fills the list and the button price, and the show methods raise
 * toasts.
 */
package ru.cyvatix.screen.sapsan_ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.android.FragmentArgumentDelegate
import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanTrainAdapter
import ru.cyvatix.screen.sapsan_ticket.di.DaggerSapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.di.SapsanTrainComponent
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.PriceUtil

class SapsanTrainFragment : BaseMvpFragment<SapsanView, SapsanTrainPresenter>(), SapsanView {

    /**
     * Stored through FragmentArgumentDelegate; create assigns it right after construction, and
     * onCreate reads it both to build the component and to pass the hash to the presenter.
     */
    private var ticketId: String by FragmentArgumentDelegate()

    private lateinit var adapter: SapsanTrainAdapter
    private lateinit var component: SapsanTrainComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Keeping the instance retained keeps the component and presenter built below across
        // configuration changes instead of rebuilding them.
        retainInstance = true

        component = createComponent()
        presenter = component.sapsanTrainPresenter
        presenter.setTicketHash(ticketId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_ticket_details, container, false)
        v.id = R.id.sapsanScreen
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast routes the adapter's row callbacks to the presenter; it throws
        // ClassCastException if the presenter type does not implement SapsanDetailsListener.
        adapter = SapsanTrainAdapter(presenter as SapsanDetailsListener)
        requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter = adapter
        requireView().findViewById<Button>(R.id.btnBuy)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onBuyButtonClicked()
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ticket_details_menu, menu)
        val shareMenuItem = menu.findItem(R.id.share)
        // The share item is shown only when the app build info enables ticket sharing.
        shareMenuItem.isVisible = appComponent().appBuildInfo().sharingTicketsEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the share tap; any other item falls through to the base
        // handling.
        return if (item.itemId == R.id.share) {
            presenter.onShareButtonClicket()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Returns the presenter already taken from the component in onCreate rather than building a
     * new one.
     */
    override fun createPresenter(): SapsanTrainPresenter = presenter

    private fun createComponent(): SapsanTrainComponent {
        return DaggerSapsanTrainComponent.factory().create(
            appComponent(),
            FragmentModule(this),
            TicketDetailsParams(ticketId, false)
        )
    }

    override fun bindData(model: SapsanViewModel) {
        // The adapter is lateinit and set in onViewCreated, so bindData must only run once the
        // view exists, or it throws UninitializedPropertyAccessException.
        adapter.setData(model.items)
        setTitle(getString(R.string.sapsan_ticket_title))
        // The button label shows the model price formatted together with the passenger count.
        requireView().findViewById<Button>(R.id.btnBuy).text =
            getString(R.string.buy_button_text, PriceUtil.formatPriceWithCurrency(model.price, model.passengersCount))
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

    companion object {

        fun create(ticketHash: String) = SapsanTrainFragment().apply {
            this.ticketId = ticketHash
        }
    }
}
