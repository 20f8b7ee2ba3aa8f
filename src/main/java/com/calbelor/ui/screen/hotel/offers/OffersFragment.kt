/*
 * Shows the hotel offers list in a RecyclerView and sends user input to the presenter through the
 * screenActions relay. The presenter drives it through showLoading, bindTo and resetScrollState.
 * bindTo swaps the progress bar for the action panel, sets the top padding for the grouping mode,
 * loads the adapter and updates the filters icon. The component must be set through create or
 * restoreStateFromSnapshot before createPresenter runs. takeSnapshot saves the layout manager
 * state so that a later bindTo can restore the scroll position.
 */
package com.calbelor.ui.screen.hotel.offers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.offers.adapter.OffersAdapter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.fap.FloatingActionPanel
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class OffersFragment : BaseMvpFragment<OffersView, OffersPresenter, OffersFragment.OffersScreenSnapshot>(), OffersView {

    /**
     * Set only by create or restoreStateFromSnapshot; reading it before either one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: OffersComponent

    /**
     * Captured in onViewCreated from the layout before bindTo ever changes the padding, so the
     * non-grouped mode can return to it.
     */
    private var defaultRecyclerViewPaddingTop: Int = 0
    private var priceGroupRecyclerViewPaddingTop: Int = 0

    /**
     * Layout manager state taken from a snapshot; it is reapplied after each bindTo until
     * resetScrollState clears it.
     */
    private var scrollState: Parcelable? = null

    override val screenActions: PublishRelay<OffersUiAction> = PublishRelay.create<OffersUiAction>()

    /**
     * The adapter gets the same relay that is exposed as screenActions, so adapter events and
     * panel clicks share one stream.
     */
    private val offersAdapter: OffersAdapter = OffersAdapter(screenActions)

    override fun createPresenter(): OffersPresenter {
        return component.presenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.hl_fragment_offers
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        priceGroupRecyclerViewPaddingTop = resources.getDimensionPixelSize(R.dimen.hl_offers_list_top_offset)
        defaultRecyclerViewPaddingTop = requireView().findViewById<RecyclerView>(R.id.offersRecyclerView).paddingTop
        component.router().onActivityCreated(activity)
        requireView().findViewById<RecyclerView>(R.id.offersRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = offersAdapter
        }
        // Only the filters item is handled; returning false leaves every other item unconsumed.
        requireView().findViewById<FloatingActionPanel>(R.id.fapActions)!!.onItemSelected = onItemSelected@{ item ->
            if (item.itemId == R.id.action_filters) {
                screenActions.accept(OffersUiAction.OnFiltersClick)
                return@onItemSelected true
            }

            return@onItemSelected false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    override fun bindTo(items: List<ListItem>, groupByPrice: Boolean, isFiltersInInitialState: Boolean) {
        requireView().findViewById<FloatingActionPanel>(R.id.fapActions).isVisible = true
        requireView().findViewById<MaterialProgressBar>(R.id.progressBar).isGone = true
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.offersRecyclerView)
        if (groupByPrice) {
            recyclerView.setPadding(recyclerView.paddingLeft, priceGroupRecyclerViewPaddingTop, recyclerView.paddingRight, recyclerView.paddingBottom)
        } else {
            recyclerView.setPadding(recyclerView.paddingLeft, defaultRecyclerViewPaddingTop, recyclerView.paddingRight, recyclerView.paddingBottom)
        }
        offersAdapter.setData(items)

        val iconResourceId = if (isFiltersInInitialState)
            R.drawable.hl_ic_filters
        else
            R.drawable.hl_ic_filters_selected
        requireView().findViewById<FloatingActionPanel>(R.id.fapActions).menu.findItem(R.id.action_filters)
            ?.setIcon(iconResourceId)

        // Restoring is posted with a 10 ms delay rather than run right after setData. The lambda
        // uses the nullable view because the fragment's view may be destroyed before it runs.
        scrollState?.let { scrollState ->
            requireView().findViewById<RecyclerView>(R.id.offersRecyclerView)
                .postDelayed ({
                    view?.findViewById<RecyclerView>(R.id.offersRecyclerView)?.layoutManager?.onRestoreInstanceState(scrollState)
                }, 10)
        }
    }

    override fun showLoading() {
        requireView().findViewById<FloatingActionPanel>(R.id.fapActions).isGone = true
        requireView().findViewById<MaterialProgressBar>(R.id.progressBar).isVisible = true
    }

    /**
     * Drops any saved position so that later bindTo calls do not jump back to it, then scrolls to
     * the top.
     */
    override fun resetScrollState() {
        scrollState = null
        requireView().findViewById<RecyclerView>(R.id.offersRecyclerView).scrollToPosition(0)
    }

    override fun restoreStateFromSnapshot(snapshot: OffersScreenSnapshot) {
        component = snapshot.component
        scrollState = snapshot.scrollState
    }

    /**
     * Null when the RecyclerView has no layout manager.
     */
    override fun takeSnapshot(): OffersScreenSnapshot {
        val scrollState = requireView()
            .findViewById<RecyclerView>(R.id.offersRecyclerView)
            .layoutManager
            ?.onSaveInstanceState()
        return OffersScreenSnapshot(component, scrollState)
    }

    class OffersScreenSnapshot(
        val component: OffersComponent,
        val scrollState: Parcelable?
    )

    /**
     * The component is assigned directly on the new instance, so it lives only in this object and
     * in the snapshots taken from it.
     */
    companion object Factory {
        fun create(component: OffersComponent): OffersFragment {
            val fragment = OffersFragment()
            fragment.component = component
            return fragment
        }
    }

}
