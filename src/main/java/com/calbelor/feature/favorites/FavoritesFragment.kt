/*
 * Shows favorite cities in a grid and feeds them from an MVP presenter built by a Dagger
 * component. The fragment must come from create() or get a snapshot restored, because the
 * presenter is read from the lateinit component. The adapter is made in injectDependencies and
 * attached in onViewCreated. The snapshot carries the component and adapter so they can be reused.
 * Presenter view models reach the adapter through bindTo, and adapter clicks flow back as city
 * actions.
 */
package com.calbelor.feature.favorites

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.favorites.di.DaggerFavoritesFeatureComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.recycler.decoration.GridItemDecoration
import io.reactivex.Observable

class FavoritesFragment : BaseMvpFragment<FavoritesView, FavoritesPresenter, FavoritesFragment.Snapshot>(),
    FavoritesView {

    /**
     * Holds the component and adapter so restoreStateFromSnapshot can reuse the same instances.
     */
    data class Snapshot(
        val component: FavoritesFeatureComponent,
        val adapter: FavoritesAdapter
    )

    private lateinit var component: FavoritesFeatureComponent
    private lateinit var citiesAdapter: FavoritesAdapter

    override fun getLayoutId(): Int = R.layout.hl_fragment_favorites

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cities = requireView().findViewById<RecyclerView>(R.id.cities)
        val context = cities.context
        val manager = GridLayoutManager(
            context,
            cities.resources.getInteger(R.integer.hl_fav_city_span)
        ).apply {
            // The adapter decides each row's width out of the span count from resources, so mixed
            // items can fill the whole row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return citiesAdapter.spanSize(position, spanCount)
                }
            }
        }
        cities.layoutManager = manager
        cities.adapter = citiesAdapter
        cities.addItemDecoration(object : GridItemDecoration(context, 8) {
            override fun shouldApplyOffset(position: Int): Boolean {
                // getOrNull yields null for an out-of-range position, so only positions holding a
                // city item get an offset.
                return citiesAdapter.items.getOrNull(position) is FavoriteItemModel.CityItem
            }
        })
    }

    override fun onDestroyView() {
        // Index 0 is the only decoration added in onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.cities).removeItemDecorationAt(0)
        // Detaching the adapter matters because the same adapter instance may be handed to a later
        // view through the snapshot.
        requireView().findViewById<RecyclerView>(R.id.cities).adapter = null
        super.onDestroyView()
    }

    override fun createPresenter(): FavoritesPresenter {
        return component.presenter()
    }

    override fun injectDependencies() {
        citiesAdapter = FavoritesAdapter()
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component, citiesAdapter)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
        this.citiesAdapter = snapshot.adapter
    }

    override fun bindTo(model: FavoritesView.ViewModel) {
        when (model) {
            is FavoritesView.ViewModel.Content -> citiesAdapter.bindTo(model.items)
            FavoritesView.ViewModel.Loading -> citiesAdapter.bindToLoading()
        }
    }

    override fun viewActionsObservable(): Observable<FavoritesView.ViewAction> {
        // Each click becomes one CityClicked action carrying the clicked item's city.
        return citiesAdapter.observeClicks()
            .map { FavoritesView.ViewAction.CityClicked(it.city) }
    }

    companion object {
        fun create(dependencies: FavoritesFeatureDependencies): FavoritesFragment {
            return FavoritesFragment().also {
                it.component = DaggerFavoritesFeatureComponent.factory().create(dependencies)
            }
        }
    }
}
