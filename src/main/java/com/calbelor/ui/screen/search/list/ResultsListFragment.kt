/*
 * Shows hotel search results in a RecyclerView and connects it to a presenter built from the
 * injected ResultsListComponent. The presenter drives the screen through the ResultsListView
 * methods, such as binding content, scrolling to the top, changing selection and showing dialogs.
 * User events go back to it through one merged stream, made of the fragment's own relay and the
 * adapter's UI actions. The component and adapter are kept in a Snapshot, so a recreated fragment
 * reuses both.
 */
package com.calbelor.ui.screen.search.list

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.OnRootReselectHandler
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.hotel.HotelLinearLayoutManager
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.recycler.VisibleItemsScrollListener
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import com.calbelor.ui.screen.search.list.ResultsListView.ViewModel

class ResultsListFragment :
    BaseMvpFragment<ResultsListView, ResultsListPresenter, ResultsListFragment.Snapshot>(),
    ResultsListView,
    OnRootReselectHandler {

    companion object {
        /**
         * The component is lateinit, so it must be set here, or restored from a Snapshot, before
         * createPresenter reads it.
         */
        fun create(component: ResultsListComponent): ResultsListFragment =
            ResultsListFragment().also { it.component = component }
    }

    /**
     * Carries events that start in the fragment itself: scroll impressions, a search-restart
     * request and a confirmed favorites removal.
     */
    private val viewActions = PublishRelay.create<Any>()
    private lateinit var component: ResultsListComponent
    private lateinit var resultsAdapter: ResultsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The side card is hidden only on a fresh start, and after a state restore its visibility
        // is left alone; the lookup is nullable, so a layout without the card is skipped.
        if (savedInstanceState == null) {
            requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
        }
        configureList()
    }

    private fun configureList() {
        with(requireView().findViewById<RecyclerView>(R.id.resultsList)) {
            layoutManager = HotelLinearLayoutManager(context)
            addItemDecoration(HotelListItemDecoration(context.resources))
            adapter = resultsAdapter
            // Zero change and move durations make item changes and moves take effect without an
            // animation.
            itemAnimator?.run {
                changeDuration = 0
                moveDuration = 0
            }
        }
        // When scrolling stops, the visible positions are mapped to hotels and non-hotel rows are
        // dropped; for example, with first=2 and last=5 and a non-hotel row at 3, positions 2, 4
        // and 5 are reported, and if the adapter has no items an empty list is still sent.
        requireView().findViewById<RecyclerView>(R.id.resultsList).addOnScrollListener(VisibleItemsScrollListener(
            recyclerView = requireView().findViewById(R.id.resultsList),
            // Reports the hotels shown in the visible range of positions
            onScrollStop = { (first, last) ->
                val impressions = (first..last)
                    .mapNotNull { position ->
                        (resultsAdapter.items?.getOrNull(position) as? HotelListItemViewModel)
                            ?.let { position to it.hotel }
                    }
                viewActions.accept(ResultsListView.ViewAction.ListScrolled(impressions))
            }
        ))
    }

    /**
     * Returns true, consuming the reselect, only when the list is not at the top and a smooth
     * scroll to position 0 begins; at the top it returns false.
     */
    override fun onReselect(): Boolean {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.resultsList)
        return if (recyclerView.canScrollVertically(-1)) {
            recyclerView.smoothScrollToPosition(0)
            true
        } else false
    }

    override fun handleSortChanged() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).scrollToPosition(0)
    }

    override fun selectHotel(hotelId: Int) {
        resultsAdapter.selectHotel(hotelId)
    }

    override fun handleSelectionReset() {
        resultsAdapter.clearSelection()
    }

    override fun showSearchPrefsChangedNotification() {
        Dialogs.showSearchPrefsChangedDialog(
            requireActivity(),
            OnDismissDialogListener { viewActions.accept(ResultsListView.ViewAction.RestartSearchRequested) }
        )
    }

    /**
     * The when covers every case of the sealed ViewModel, which has just Content.
     */
    override fun bindTo(model: ViewModel) = when (model) {
        is ViewModel.Content -> bindContent(model)
    }

    private fun bindContent(
        model: ViewModel.Content
    ) {
        resultsAdapter.bindTo(model.items, model.showSwipeHintAnimation)
    }

    override fun disableSwipeAnimation() {
        resultsAdapter.disableSwipeAnimation()
    }

    override fun handleFiltersChanged() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).scrollToPosition(0)
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        activity?.let { activity ->
            Dialogs.showDeleteFromFavoritesDialog(activity, model.hotel.hotel.name) {
                viewActions.accept(ResultsListView.ViewAction.OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    /**
     * The fragment's relay and the adapter's UI actions are merged, so the presenter subscribes to
     * one stream of untyped actions.
     */
    override fun observeViewActions(): Observable<Any> =
        Observable.merge(viewActions, resultsAdapter.observeUiActions())

    /**
     * The listeners are cleared and the adapter is detached before the view is torn down, because
     * the same adapter instance is kept in the Snapshot and reused.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.resultsList).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.resultsList).adapter = null
        super.onDestroyView()
    }

    override fun injectDependencies() {
        resultsAdapter = ResultsAdapter()
    }

    override fun createPresenter(): ResultsListPresenter {
        return component.presenter()
    }

    /**
     * The component and the adapter are stored together, so a recreated fragment gets the same
     * presenter source and list contents.
     */
    override fun takeSnapshot(): Snapshot {
        return Snapshot(component, resultsAdapter)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        resultsAdapter = snapshot.adapter
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_results_list

    data class Snapshot(
        val component: ResultsListComponent,
        val adapter: ResultsAdapter
    )
}
