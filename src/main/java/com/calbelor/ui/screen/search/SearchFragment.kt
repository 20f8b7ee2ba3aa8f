/*
 * Hosts the search results screen. It puts the gates, list, map and filters child fragments into
 * containers, turns taps, root reselects and back presses into ViewAction events that the
 * presenter observes, and applies the presenter's calls back onto the views. bindState stores the
 * state and the skipGates flag, then shows the matching container, so onViewCreated can replay the
 * last state when the view is rebuilt. Side and filters panels exist only in some layouts, so
 * their lookups are nullable and calls on them do nothing when absent. Snapshots save these
 * fields, the activity's persistent bottom sheet and child fragment snapshots, and restoring one
 * fills the fields again and reapplies the bottom sheet.
 */
package com.calbelor.ui.screen.search

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cyvatix.common.navigation.OnBackPressHandler
import cyvatix.common.navigation.OnRootReselectHandler
import cyvatix.common.navigation.backstack.BackStackEntry
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.api.error.ApiRequestError
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.search.SearchScreenView.State
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction
import com.calbelor.ui.screen.search.gates.GatesFragment
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.calbelor.ui.screen.search.map.ResultsMapFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormAppBarView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.removeFragment
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.fap.FloatingActionPanel
import io.reactivex.Observable

class SearchFragment : BaseMvpFragment<SearchScreenView, SearchPresenter, SearchFragment.Snapshot>(),
    SearchScreenView, SearchTabletNavigator, OnBackPressHandler, OnRootReselectHandler {

    /**
     * Must be set by create or restoreStateFromSnapshot before createPresenter or onViewCreated
     * runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: SearchFeatureComponent
    /**
     * Last state passed to bindState, null until the first bind; onViewCreated replays it and
     * onReselect checks it.
     */
    private var currentState: State? = null
    /**
     * When true, the Progress state shows the list container instead of the gates container.
     */
    private var skipGates = false
    /**
     * Read only by the replay in onViewCreated; it changes only through a snapshot restore and
     * starts as true, which matches the default of filters shown.
     */
    private var filtersOpened = true
    /**
     * A PublishRelay keeps no events for later subscribers, so actions emitted while the presenter
     * is not subscribed are dropped.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    /**
     * Looked up by tag in the parent fragment manager; it is null when detached or when no such
     * dialog exists. bindEmptyResults and bindError use it to avoid stacking a second dialog.
     */
    private val errorDialog: DialogFragment?
        get() = fragmentManager?.findFragmentByTag("ERROR_DIALOG") as DialogFragment?

    override fun getLayoutId(): Int = R.layout.hl_fragment_search

    /**
     * Depends on component already being assigned.
     */
    override fun createPresenter(): SearchPresenter = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only while the view exists; onDestroyView clears it.
        component.router().tabletNavigator = this
        // On recreation the child fragment manager restores the children itself, so attaching
        // again here would replace them with fresh instances and drop their state.
        if (savedInstanceState == null) {
            // Default panel layout: filters visible, side details hidden.
            requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
            requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = true
            attachTo(GatesFragment.create(), R.id.gatesContainer)
            attachTo(ResultsListFragment.create(component.resultsListComponent()), R.id.listContainer)
            attachTo(ResultsMapFragment.create(component.resultsMapComponent()), R.id.mapContainer)
            // The filters fragment goes in only when the layout has that container; committing to
            // a missing container id makes the fragment manager throw.
            if (requireView().findViewById<CardView?>(R.id.filtersContainer) != null) {
                attachTo(FiltersFragment(), R.id.filtersContainer)
            }
        }
        // The floating panel is shown only on phones; on other devices the inline buttons below
        // carry the same actions.
        requireView().findViewById<FloatingActionPanel?>(R.id.fapActions)?.isVisible =
            AndroidUtils.isPhone(context)
        // Returning true marks the item as handled; unknown item ids return false.
        requireView().findViewById<FloatingActionPanel?>(R.id.fapActions)?.onItemSelected = { item ->
            when (item.itemId) {
                R.id.action_filters -> {
                    viewActions.accept(ViewAction.OnFiltersClicked)
                    true
                }
                R.id.action_results_mode -> {
                    viewActions.accept(ViewAction.OnStateSwitchClicked)
                    true
                }
                else -> false
            }
        }
        requireView().findViewById<LinearLayout?>(R.id.sortButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnSortClicked)
            }
        })
        requireView().findViewById<LinearLayout?>(R.id.filtersButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnFiltersClicked)
            }
        })
        requireView().findViewById<LinearLayout?>(R.id.stateButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnStateSwitchClicked)
            }
        })
        // Looked up as non-null, so every layout must contain this container; onDestroyView does
        // the same lookup to detach the listener.
        requireView().findViewById<LinearLayout>(R.id.searchAppBarContainer).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnSearchFormRequested(false))
            }
        })
        // Analytics are refreshed on every view creation, so rotation and multi-window changes are
        // recorded again.
        AppAnalyticsComponent.get().appAnalyticsData().screenOrientation.setData(AndroidUtils.isPortrait(activity))
        AppAnalyticsComponent.get().appAnalyticsData().splitView.set(AndroidUtils.isInMultiWindowMode(activity))
        // Replays the last bound state onto the rebuilt view, placing the filters and side panels
        // from filtersOpened.
        currentState?.let {
            requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = !filtersOpened
            requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = filtersOpened
            bindState(it, skipGates)
        }
    }

    /**
     * Runs before super.onDestroyView while the view is still present, so requireView succeeds; a
     * visible error dialog is dismissed so it does not outlive the view it reports for.
     */
    override fun onDestroyView() {
        requireView().findViewById<LinearLayout>(R.id.searchAppBarContainer).setOnClickListener(null)
        errorDialog?.takeIf { it.isVisible }?.dismiss()
        component.router().tabletNavigator = null
        super.onDestroyView()
    }

    /**
     * replace removes whatever fragment already sits in the container; commit is asynchronous and
     * throws if called after the host state is saved.
     */
    private fun attachTo(fragment: Fragment, @IdRes containerId: Int) {
        childFragmentManager
            .beginTransaction()
            .replace(containerId, fragment)
            .commit()
    }

    override fun showIncompleteSearchFiltersMessage() {
        Toasts.showUncompletedSearchErrorFilters(requireContext())
    }

    override fun showIncompleteSearchSortMessage() {
        Toasts.showUncompletedSearchErrorSorting(requireContext())
    }

    override fun showIncompleteSearchMapMessage() {
        Toasts.showUncompletedSearchErrorMap(requireContext())
    }

    override fun bindSearchParams(searchParams: SearchParams) {
        requireView().findViewById<SearchFormAppBarView>(R.id.searchFormStateView)
            .bindTo(searchParams)
    }

    /**
     * Scales the fraction to the bar's max: with max 100 and progress 0.5 the bar is set to 50 and
     * stays visible.
     */
    override fun bindProgress(progress: Float) {
        with(requireView().findViewById<ProgressBar>(R.id.progressBar)) {
            setProgress((max * progress).toInt())
            // Only exactly 1f hides the bar; any other value keeps it visible.
            visibility = if (progress != 1f) View.VISIBLE else View.GONE
        }
    }

    /**
     * Stores the state first so onViewCreated and onReselect see it even when view updates below
     * are skipped by null lookups.
     */
    override fun bindState(state: State, skipGates: Boolean) {
        currentState = state
        this.skipGates = skipGates
        requireView().findViewById<TextView?>(R.id.stateButtonText)
            ?.setText(if (state == State.Results.Map) R.string.hl_results_state_list else R.string.hl_results_state_map)
        requireView().findViewById<ImageView?>(R.id.stateButtonIcon)
            ?.setImageResource(if (state == State.Results.Map) R.drawable.hl_ic_results_list else R.drawable.hl_ic_results_map)
        requireView().findViewById<FrameLayout>(R.id.mapContainer).visibility =
            if (state == State.Results.Map) View.VISIBLE else View.GONE
        // With state Progress and skipGates true, the list is visible while the gates and the map
        // are hidden; with skipGates false, only the gates show.
        requireView().findViewById<FrameLayout>(R.id.listContainer).visibility =
            if (state == State.Results.List || (state == State.Progress && skipGates)) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.gatesContainer).visibility =
            if (state == State.Progress && !skipGates) View.VISIBLE else View.GONE
        // The panel stays disabled during Progress; any results state enables it and relabels the
        // mode item the same way as the inline button.
        if (state == State.Progress) {
            requireView().findViewById<FloatingActionPanel?>(R.id.fapActions)?.isEnabled = false
        } else {
            val isMap = state == State.Results.Map
            val title = getString(if (isMap) R.string.hl_results_state_list else R.string.hl_results_state_map)
                .capitalize()
            val icon = if (isMap) R.drawable.hl_ic_results_list else R.drawable.hl_ic_results_map
            requireView().findViewById<FloatingActionPanel?>(R.id.fapActions)?.menu?.findItem(R.id.action_results_mode)
                ?.apply {
                    this.title = title
                    setIcon(icon)
                }
            requireView().findViewById<FloatingActionPanel?>(R.id.fapActions)?.isEnabled = true
        }
    }

    /**
     * Exposes the relay as a plain Observable, so the presenter can only subscribe to it.
     */
    override fun observeViewActions(): Observable<ViewAction> = viewActions

    /**
     * Only the filters icon reflects isActive; nothing else on screen changes here.
     */
    override fun applyFiltersState(isAvailable: Boolean, isActive: Boolean) {
        val icon = if (isActive) R.drawable.hl_ic_filters_selected else R.drawable.hl_ic_filters
        requireView().findViewById<FloatingActionPanel?>(R.id.fapActions)?.menu?.findItem(R.id.action_filters)
            ?.setIcon(icon)
    }

    override fun onReselect(): Boolean {
        // Opens the search form unless the results list consumed the reselect itself
        if (!(currentState == State.Results.List
                && (childFragmentManager.findFragmentById(R.id.listContainer) as? OnRootReselectHandler)?.onReselect() == true)) {
            viewActions.accept(ViewAction.OnSearchFormRequested(false))
        }
        // Always reports the reselect as handled, whichever branch ran.
        return true
    }

    /**
     * The back press is always consumed here and forwarded to the presenter, which decides what it
     * means.
     */
    override fun onBackPressedHandled(): Boolean {
        viewActions.accept(ViewAction.OnBackPressed)
        return true
    }

    /**
     * Skipped when the error dialog is already added, so at most one such dialog stacks up.
     */
    override fun bindEmptyResults() {
        if (errorDialog?.isAdded == true) return
        Dialogs.showNoHotelsDialogWithDeadEnd(
            requireActivity(),
            OnDismissDialogListener { viewActions.accept(ViewAction.OnDismissSearch()) },
            DialogInterface.OnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    dialogInterface.dismiss()
                    viewActions.accept(ViewAction.OnDismissSearch())
                    // Returning true consumes the key so the dialog does not also run its default
                    // back handling.
                    return@OnKeyListener true
                }
                false
            }
        )
    }

    override fun bindError(error: Throwable) {
        if (errorDialog?.isAdded == true) return
        Dialogs.showNetworkErrorDialog(
            requireActivity(),
            error as? ApiRequestError,
            OnDismissDialogListener { viewActions.accept(ViewAction.OnDismissSearch()) },
            DialogInterface.OnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    dialogInterface.dismiss()
                    viewActions.accept(ViewAction.OnDismissSearch())
                    return@OnKeyListener true
                }
                false
            }
        )
    }

    /**
     * The fragment is attached only when the side container exists, then it takes the place of the
     * filters panel.
     */
    override fun showSideDetails(fragment: Fragment) {
        requireView().findViewById<CardView?>(R.id.sideContainer)?.also { attachTo(fragment, R.id.sideContainer) }
        requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = false
        requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = true
    }

    override fun showFiltersDetails() {
        requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = true
        requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
    }

    /**
     * Removes the side fragment and hides its card but does not reopen the filters panel;
     * showFiltersDetails does that.
     */
    override fun closeSideDetails() {
        requireView().findViewById<CardView?>(R.id.sideContainer)?.also { removeFragment(R.id.sideContainer) }
        requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
    }

    override fun closeFiltersDetails() {
        requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = false
    }

    override fun takeSnapshot(): Snapshot {
        // Takes the real visibility; when the layout has no filters container this is false.
        val filtersVisible = requireView().findViewById<CardView?>(R.id.filtersContainer)?.visibility == View.VISIBLE
        return Snapshot(
            component = component,
            filtersOpened = filtersVisible,
            state = currentState,
            skipGates = skipGates,
            bottomSheetSnapshot = takeBottomSheetSnapshot(requireActivity()),
            childSnapshots = takeChildSnapshots()
        )
    }

    /**
     * Records which fragment sits in the activity's persistent bottom sheet frame and the behavior
     * state saved against the coordinator root.
     */
    private fun takeBottomSheetSnapshot(activity: FragmentActivity): BottomSheetSnapshot {
        return BottomSheetSnapshot(
            backStackEntry = currentBottomSheet(activity)?.let { BackStackEntry.create(it, activity.supportFragmentManager) },
            behaviorState = bottomSheetBehavior(activity).onSaveInstanceState(activityRootContainer(requireActivity()), bottomSheetContainer(requireActivity()))
        )
    }

    /**
     * Fields are restored before the bottom sheet and child snapshots so the replay in
     * onViewCreated uses the saved state.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        filtersOpened = snapshot.filtersOpened
        currentState = snapshot.state
        skipGates = snapshot.skipGates
        restoreBottomSheetFromSnapshot(snapshot.bottomSheetSnapshot)
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    private fun restoreBottomSheetFromSnapshot(snapshot: BottomSheetSnapshot) {
        val activity = requireActivity()
        val bottomSheetBehavior = bottomSheetBehavior(activity)

        // The behavior state is applied first, because the container visibility below is derived
        // from the resulting state: a hidden sheet gets GONE.
        snapshot.behaviorState?.let { parcelableState ->
            bottomSheetBehavior.onRestoreInstanceState(activityRootContainer(activity), bottomSheetContainer(activity), parcelableState)
        }
        bottomSheetContainer(activity).visibility =
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) View.VISIBLE else View.GONE

        // commitAllowingStateLoss lets the sheet fragment be placed even after the activity state
        // was saved, but then the transaction can be lost if that saved state is restored later.
        snapshot.backStackEntry?.let { entry ->
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.persistent_bottom_sheet_frame, entry.recreateFragment(requireContext()))
                .commitAllowingStateLoss()
        }
    }

    private fun activityRootContainer(activity: FragmentActivity) = activity.findViewById<CoordinatorLayout>(R.id.root)

    private fun currentBottomSheet(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.persistent_bottom_sheet_frame)

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException when the frame is not a
     * CoordinatorLayout child with a bottom sheet behavior.
     */
    private fun bottomSheetBehavior(activity: FragmentActivity) =
        BottomSheetBehavior.from(bottomSheetContainer(activity))

    private fun bottomSheetContainer(activity: FragmentActivity) =
        activity.findViewById<View>(R.id.persistent_bottom_sheet_frame)

    /**
     * Carries the component itself, so a restored fragment reuses the same dependency graph
     * instead of building a new one.
     */
    data class Snapshot(
        val component: SearchFeatureComponent,
        val filtersOpened: Boolean,
        val state: State?,
        val skipGates: Boolean,
        val bottomSheetSnapshot: BottomSheetSnapshot,
        val childSnapshots: Map<String, Any?>
    )

    data class BottomSheetSnapshot(
        val backStackEntry: BackStackEntry?,
        val behaviorState: Parcelable?
    )

    companion object {
        // Builds a new component from the given dependencies; this is the setup that
        // createPresenter and onViewCreated rely on for a fresh instance.
        fun create(dependencies: SearchFeatureDependencies): SearchFragment = SearchFragment().apply {
            component = DaggerSearchFeatureComponent.factory().create(dependencies)
        }
    }
}
