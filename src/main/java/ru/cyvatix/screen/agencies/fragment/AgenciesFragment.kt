/*
 * Shows the agencies offering a proposal. In onCreate, the referring-screen argument written by
 * one of the two factory methods picks which Dagger component builds the presenter. The proposal
 * id and baggage flag from the same arguments are then pushed into that presenter. The presenter
 * calls back through the AgenciesView methods to fill the RecyclerView with either a grouped or a
 * simple adapter and to show toasts and dialogs. The presenter must be assigned before loadArgs or
 * createPresenter use it.
 */
package ru.cyvatix.screen.agencies.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.LinkedList
import kotlinx.android.synthetic.main.fragment_agencies.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.agencies.dependency.DaggerResultAgenciesComponent
import ru.cyvatix.screen.agencies.dependency.DaggerSubscriptionsAgenciesComponent
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.presenter.AgenciesPresenter
import ru.cyvatix.screen.agencies.view.AgenciesView
import ru.cyvatix.screen.agencies.view.adapter.groupedByGates.TermsGroupedByGatesAdapter
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.SimpleAgenciesAdapter
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts

class AgenciesFragment : BaseMvpFragment<AgenciesView, AgenciesPresenter>(), AgenciesView {

    /**
     * Holds "results" or "favourites" as written by the factories; for any other value or no
     * arguments, this class never assigns the presenter.
     */
    private var referringScreen: String? = null
    private var lastSelectedTicketSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so onCreate and the component setup are not
        // repeated and the same presenter stays in use.
        retainInstance = true
        arguments?.let { args ->
            referringScreen = args.getString(EXTRA_REFERRING_SCREEN)
            // The presenter comes from the component matching the screen that opened this one
            when (referringScreen) {
                "results" -> setUpResultComponent()
                "favourites" -> setUpSubscriptionsComponent()
            }
        }
        // Must run after the component setup above, since it calls into the presenter.
        loadArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_agencies, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; the presenter later chooses the adapter through
        // setUpGroupedByGateData or setUpSimpleData.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        setTitle(R.string.all_agencies_header)
    }

    override fun setUpGroupedByGateData(viewModel: GroupedByGateTermsViewModel) {
        // A grouped adapter already attached is reused, so it is replaced only when none is set or
        // the simple adapter is in place.
        if (recyclerView.adapter !is TermsGroupedByGatesAdapter) {
            recyclerView.adapter = TermsGroupedByGatesAdapter()
        }
        val adapter = recyclerView.adapter as TermsGroupedByGatesAdapter
        adapter.setItems(
            LinkedList<AgencyListItem>().apply {
                if (viewModel.showBaggageFilter) {
                    add(AgencyListItem.BaggageFilterModel(viewModel.filterOnlyWithBaggage))
                }
                addAll(viewModel.gateViewModels)
            }
        )
        adapter.notifyDataSetChanged()
    }

    override fun setUpSimpleData(items: List<AgencyItemViewModel>) {
        // Each call attaches a fresh adapter, dropping whichever adapter was there before.
        recyclerView.adapter = SimpleAgenciesAdapter(items)
    }

    override fun createPresenter(): AgenciesPresenter {
        // Returns the presenter already built in onCreate rather than making a new one.
        return presenter
    }

    private fun loadArgs() {
        arguments?.let { args ->
            presenter.setDataSourceId(args.getString(EXTRA_PROPOSAL_ID))
            // Bundle.getBoolean yields false when the key is absent.
            presenter.setFilterOnlyWithBaggage(args.getBoolean(EXTRA_FILTER_ONLY_WITH_BAGGAGE))
            lastSelectedTicketSource = args.getString(EXTRA_LAST_SELECTED_TICKET_SOURCE)
        }
    }

    private fun setUpResultComponent() {
        // The component is built from the app component and a FragmentModule wrapping this
        // fragment, and it hands back the presenter.
        presenter = DaggerResultAgenciesComponent
            .builder()
            .appComponent(this.appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .getAgenciesPresenter()
    }

    private fun setUpSubscriptionsComponent() {
        presenter = DaggerSubscriptionsAgenciesComponent
            .builder()
            .appComponent(this.appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .getAgenciesPresenter()
    }

    override fun showUnknownBuyError(throwable: Throwable) {
        // Any open dialog is closed first so the toast isn't shown behind it.
        dismissDialog()
        Toasts.showUnknownError(application, throwable)
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(activity)
    }

    override fun showTicketOutdatedDialog() {
        createDialog(
            OutdatedTicketsDialog.create(presenter::onUpdateSearchClicked)
        )
    }

    override fun showTicketDatePassedToast() {
        Toasts.Search.showTicketsDatesPassed(activity)
    }

    override fun hideToolbar() {
        appBar.visibility = View.GONE
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press by closing the open dialog; false leaves it to
        // the caller.
        return if (dialogIsVisible()) {
            dismissDialog()
            true
        } else {
            false
        }
    }

    companion object {
        private const val EXTRA_PROPOSAL_ID = "extra_proposal_id"
        private const val EXTRA_FILTER_ONLY_WITH_BAGGAGE = "extra_filter_only_with_baggage"
        private const val EXTRA_LAST_SELECTED_TICKET_SOURCE = "extra_last_selected_ticket_source"
        private const val EXTRA_REFERRING_SCREEN = "extra_referring_screen"

        fun createAgenciesFromResult(proposalId: String, filterOnlyWithBaggage: Boolean): AgenciesFragment {
            // Tags the screen as "results", so onCreate builds the presenter from the results
            // component.
            return AgenciesFragment().apply {
                arguments = bundleOf(
                    EXTRA_PROPOSAL_ID to proposalId,
                    EXTRA_FILTER_ONLY_WITH_BAGGAGE to filterOnlyWithBaggage,
                    EXTRA_REFERRING_SCREEN to "results"
                )
            }
        }

        fun createAgenciesFromSubscriptions(proposalId: String, filterOnlyWithBaggage: Boolean): AgenciesFragment {
            // Tags the screen as "favourites", so onCreate builds the presenter from the
            // subscriptions component.
            return AgenciesFragment().apply {
                arguments = bundleOf(
                    EXTRA_PROPOSAL_ID to proposalId,
                    EXTRA_FILTER_ONLY_WITH_BAGGAGE to filterOnlyWithBaggage,
                    EXTRA_REFERRING_SCREEN to "favourites"
                )
            }
        }
    }
}
