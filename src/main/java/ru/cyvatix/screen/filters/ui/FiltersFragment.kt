/*
 * Hosts the ticket filters screen. It builds its presenter through a Dagger component, shows
 * filter rows in a RecyclerView, and forwards apply, reset and back presses to the presenter. The
 * presenter answers through showLoading and setData. setData fills and reveals the list, sets the
 * apply button's text and enabled state, shows or hides reset, and applies a saved scroll position
 * once. The instance is retained, so the adapter and layout manager outlive each rebuilt view.
 */
package ru.cyvatix.screen.filters.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.fragment_ticket_filters.*

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.DaggerTicketFiltersComponent
import ru.cyvatix.screen.filters.TicketFiltersComponent
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment

class FiltersFragment : BaseMvpFragment<FiltersContract.View, FiltersContract.Presenter>(),
    FiltersContract.View,
    GoofyDialog.OnDialogActionCallback {

    private lateinit var component: TicketFiltersComponent
    private lateinit var adapter: FiltersListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var savedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the instance is retained, the component, presenter, adapter and layout manager
        // created below survive configuration changes while views are rebuilt.
        retainInstance = true

        // Scroll state written by onSaveInstanceState is kept here until the first setData, after
        // the adapter has items.
        savedState = savedInstanceState?.getParcelable(SAVED_SCROLL_STATE)
        component = DaggerTicketFiltersComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()

        component.inject(this)
        // createPresenter returns this same field, so the MVP base works with the injected
        // instance.
        presenter = component.presenter

        // The presenter doubles as the adapter's callback, because the contract's Presenter
        // extends FiltersListAdapter.Callback, so row actions go straight to it.
        adapter = FiltersListAdapter(presenter)
        layoutManager = LinearLayoutManager(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(SAVED_SCROLL_STATE, layoutManager.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): android.view.View? = inflater.inflate(R.layout.fragment_ticket_filters, container, false)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnApply.setText(R.string.filters_btn_apply)
        // Apply stays disabled until setData reports a nonzero ticket count.
        btnApply.isEnabled = false
        rlFiltersList.adapter = adapter
        rlFiltersList.layoutManager = layoutManager

        btnApply.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: android.view.View) {
                presenter.applyFiltersClicked()
            }
        })

        btnReset.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: android.view.View) {
                presenter.resetFiltersClicked()
            }
        })
    }

    override fun onDestroyView() {
        // Detaching lets the retained layout manager attach to the next RecyclerView, since one
        // layout manager cannot belong to two RecyclerViews.
        rlFiltersList.layoutManager = null
        rlFiltersList.adapter = null
        super.onDestroyView()
    }

    override fun createPresenter(): FiltersContract.Presenter = presenter

    override fun onBackPressed(): Boolean {
        // The presenter is notified first, and the back result is left to the base class.
        presenter.onBackPressed()
        return super.onBackPressed()
    }

    override fun setData(data: FiltersContract.ViewModel) {
        adapter.setItems(data.items)
        progressBar.visibility = android.view.View.GONE
        rlFiltersList.visibility = android.view.View.VISIBLE

        val ticketCount = data.filteredTicketsCount
        val isSoftFiltered = data.isSoftFiltered
        setTicketsCount(ticketCount, isSoftFiltered)

        btnReset.visibility = if (data.isFilterEnabled) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }

        // Applied only on the first update after creation. Clearing it keeps later data updates
        // from jumping the list back.
        savedState?.let {
            layoutManager.onRestoreInstanceState(it)
            savedState = null
        }
    }

    override fun showSightseeingFilterInfo() {
        val dialog = GoofyDialog.create(
            getString(R.string.sightseeing_filter_info_title),
            getString(R.string.sightseeing_filter_info_message),
            null,
            getString(R.string.btn_great),
            null,
            this
        )
        dialog.show(requireFragmentManager(), SIGHTSEEING_FILTER_INFO_DIALOG_TAG)
    }

    private fun setTicketsCount(ticketsCount: Int, isSoftFiltered: Boolean) {

        // Soft filtering takes precedence. With isSoftFiltered and a count of 0, the generic label
        // shows but apply stays disabled. A count of 0 without soft filtering shows the no-results
        // label. A count of 5 uses the plural form with 5 as its argument.
        val ticketCountText = when {
            isSoftFiltered -> resources.getString(R.string.filters_label_show_tickets)
            ticketsCount == 0 -> resources.getString(R.string.filters_label_too_strong_no_results)
            else -> resources.getQuantityString(
                R.plurals.filters_show_tickets,
                ticketsCount,
                ticketsCount
            )
        }

        btnApply.text = ticketCountText
        // Enabling depends only on the count, whichever label was chosen.
        btnApply.isEnabled = ticketsCount > 0
    }

    override fun showLoading() {
        progressBar.visibility = android.view.View.VISIBLE
        btnApply.isEnabled = false
        // The list is hidden here, and setData makes it visible again.
        rlFiltersList.visibility = android.view.View.GONE
    }

    /**
     * The sightseeing info dialog is informational, so its actions need no handling.
     */
    override fun onDialogActionEvent(tag: String?, action: GoofyDialog.DialogAction) = Unit

    companion object {
        private const val SAVED_SCROLL_STATE = "saved_scroll_state"

        private const val SIGHTSEEING_FILTER_INFO_DIALOG_TAG = "sightseeing_filter_info_dialog"
    }
}
