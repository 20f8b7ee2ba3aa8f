/*
 * Shows one city's favorite hotels as a list. It also shows a placeholder when the list is empty,
 * a restart-search control and, where the layout has one, a side container for hotel details. The
 * presenter pushes view models into bindTo. User actions go back to it as one stream that merges
 * this fragment's relay with the adapter's UI actions. While the view exists, the component's
 * router uses this fragment as its navigator to open or clear detail fragments. Across recreation,
 * the relay, component, search params, adapter and child-fragment state are carried in a Snapshot
 * rather than rebuilt.
 */
package com.calbelor.feature.favorites.city

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.api.model.City
import com.calbelor.feature.favorites.R
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewAction.OnRemoveFromFavoritesConfirm
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewAction.RestartSearchClicked
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewModel
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.hotel.HotelLinearLayoutManager
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.utils.kotlin.removeFragment
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class CityFavoritesFragment :
    BaseMvpFragment<CityFavoritesView, CityFavoritesPresenter, CityFavoritesFragment.Snapshot>(),
    CityFavoritesView,
    CityFavoritesTabletNavigator {

    /**
     * Holds live instances rather than copied data, so a restored fragment reuses the same relay,
     * component and adapter.
     */
    data class Snapshot(
        val viewActions: PublishRelay<Any>,
        val component: CityFavoritesComponent,
        val searchParams: SearchParams?,
        val adapter: SimpleHotelListAdapter,
        val childSnapshots: Map<String, Any?>
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Registered here and cleared in onDestroyView, so the router only reaches this fragment
         * while its view exists.
         */
        component.router().tabletNavigator = this

        /**
         * The side pane and restart control are hidden only on a fresh start, not when recreated
         * with saved state.
         */
        if (savedInstanceState == null) {
            sideContainer?.isVisible = false
            setRestartSearchVisible(isVisible = false)
        }

        /**
         * The row and its text send the same action, so tapping either one restarts the search.
         */
        restartSearch?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                handleRestartSearchClick()
            }
        })
        restartSearchText?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                handleRestartSearchClick()
            }
        })
        with(hotels) {
            layoutManager = HotelLinearLayoutManager(context)
            addItemDecoration(HotelListItemDecoration(context.resources))
            // With no item animator, rebinding the list with new items shows no change animations.
            itemAnimator = null
            adapter = hotelsAdapter
        }
    }

    /**
     * Sends the last params stored by bindContent or a snapshot; before either has run, they are
     * null.
     */
    private fun handleRestartSearchClick() {
        viewActions.accept(RestartSearchClicked(searchParams))
    }

    override fun onDestroyView() {
        // The adapter outlives the view through the snapshot, so it is detached from the
        // RecyclerView that is being destroyed.
        hotels.adapter = null
        component.router().tabletNavigator = null
        super.onDestroyView()
    }

    override fun viewActionsObservable(): Observable<Any> = Observable.merge(
        viewActions,
        hotelsAdapter.observeUiActions()
    )

    /**
     * Empty hides the list and clears details. Initial only sets the city name and hides restart.
     * Content fills the list.
     */
    override fun bindTo(model: ViewModel) = when (model) {
        ViewModel.Empty ->
            bindEmpty()
        is ViewModel.Initial ->
            bindInitial(model.city)
        is ViewModel.Content ->
            bindContent(model.items, model.searchParams)
    }

    override fun selectHotel(model: HotelListItemViewModel) {
        hotelsAdapter.selectHotel(model)
    }

    override val selectedHotelId: Int?
        get() = hotelsAdapter.selectedHotelId

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        activity?.let {
            Dialogs.showDeleteFromFavoritesDialog(it, model.hotel.hotel.name) {
                viewActions.accept(OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    private lateinit var hotelsAdapter: SimpleHotelListAdapter

    /**
     * Leaves the placeholder, progress and list visibility as they were.
     */
    private fun bindInitial(city: City) {
        cityName.text = city.name
        setRestartSearchVisible(isVisible = false)
    }

    /**
     * Also closes any open detail pane, which drops the list selection.
     */
    private fun bindEmpty() {
        placeholderGroup.visibility = View.VISIBLE
        progress.visibility = View.GONE
        setRestartSearchVisible(isVisible = false)
        hotels.visibility = View.GONE
        clearDetails()

    }

    /**
     * Kept so the restart action can carry the params of the shown content.
     */
    private var searchParams: SearchParams? = null
    private fun bindContent(items: List<HotelListItemViewModel>, searchParams: SearchParams?) {
        hotelsAdapter.bindTo(items)
        this.searchParams = searchParams

        placeholderGroup.visibility = View.GONE
        restartSearchText!!.text = getString(R.string.hl_btn_restart_search)
        setRestartSearchVisible(isVisible = true)
        progress.visibility = View.GONE
        hotels.visibility = View.VISIBLE
    }

    /**
     * Does nothing when the layout has no side container.
     */
    override fun showHotelDetails(fragment: Fragment) {
        sideContainer?.let { container ->
            attachTo(fragment, containerId = container.id)
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Without a side container this is a no-op, so the adapter's selection is not cleared either.
     */
    override fun clearDetails() {
        sideContainer?.let { container ->
            removeFragment(containerId = container.id)
            hotelsAdapter.clearSelection()
            container.visibility = View.GONE
        }
    }

    /**
     * Replace swaps out any detail fragment already in the container.
     */
    private fun attachTo(fragment: Fragment, @IdRes containerId: Int) {
        childFragmentManager
            .beginTransaction()
            .replace(containerId, fragment)
            .commit()
    }

    /**
     * Each getter looks up its view on every access and throws if there is no view. The nullable
     * ones are absent from some layouts.
     */
    private val root: View get() = requireView()
    private val hotels: RecyclerView get() = root.findViewById(R.id.hotels)
    private val progress: MaterialProgressBar get() = root.findViewById(R.id.progress)
    private val restartSearch: LinearLayout? get() = root.findViewById(R.id.restartSearch)
    private val restartSearchText: TextView? get() = root.findViewById(R.id.restartSearchText)
    private val cityName: TextView get() = root.findViewById(R.id.cityName)
    private val placeholderGroup: Group get() = root.findViewById(R.id.placeholderGroup)
    private val sideContainer: CardView? get() = root.findViewById(R.id.sideContainer)

    private fun setRestartSearchVisible(isVisible: Boolean) {
        restartSearch?.isVisible = isVisible
        restartSearchText?.isVisible = isVisible
    }

    private lateinit var viewActions: PublishRelay<Any>
    private lateinit var component: CityFavoritesComponent

    /**
     * Fresh instances for a new fragment; restoreStateFromSnapshot replaces them with the saved
     * ones.
     */
    override fun injectDependencies() {
        hotelsAdapter = SimpleHotelListAdapter()
        viewActions = PublishRelay.create()
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_favorites_city

    /**
     * The component must already be set by create or by a snapshot, or this lateinit read throws.
     */
    override fun createPresenter() = component.presenter()

    override fun takeSnapshot() = Snapshot(
        viewActions, component, searchParams, hotelsAdapter, takeChildSnapshots()
    )

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        viewActions = snapshot.viewActions
        component = snapshot.component
        searchParams = snapshot.searchParams
        hotelsAdapter = snapshot.adapter
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    companion object {
        /**
         * Supplies the component, which injectDependencies does not create.
         */
        fun create(component: CityFavoritesComponent): CityFavoritesFragment {
            val fragment = CityFavoritesFragment()
            fragment.component = component
            return fragment
        }
    }
}
