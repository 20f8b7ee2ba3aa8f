/*
 * Builds a per-city summary of favorite hotels from the repository stream and shows it on the
 * attached view. On attach, mapped repository data goes into modelRelay, the view renders what
 * modelRelay holds, and a city click opens that city's favorites screen.
 */
package com.calbelor.feature.favorites

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.api.model.City
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.feature.favorites.FavoritesView.ViewAction
import com.calbelor.feature.favorites.FavoritesView.ViewModel
import com.calbelor.feature.favorites.city.CityFavoritesFragment
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.item.FavoriteItemModel.CityItem
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class FavoritesPresenter @Inject constructor(
    private val component: FavoritesFeatureComponent,
    private val appRouter: AppRouter,
    private val repository: FavoritesRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FavoritesView>() {

    /**
     * Keeps the latest model across attachments, so a reattached view gets it replayed at once.
     */
    private val modelRelay = BehaviorRelay.create<ViewModel>()

    override fun attachView(view: FavoritesView) {
        super.attachView(view)

        // One item per city, carrying the number of favorite hotels in it
        repository.observe()
            .map { list ->
                list.groupBy { it.hotelData.hotel.city.id }
                    .entries.flatMap {
                        // Each groupBy group has at least one entry; e.g. three favorites in one
                        // city and one in another give two items, with counts 3 and 1.
                        listOf(CityItem(it.value[0].hotelData.hotel.city, it.value.size))
                    }
                    .sortedBy { element -> element.city.name }
            }
            .map<ViewModel> { ViewModel.Content(it) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = modelRelay::accept, onError = Timber::w)

        // Loading is pushed only when no model has arrived yet, so a reattached view keeps the
        // previous content.
        if (!modelRelay.hasValue()) modelRelay.accept(ViewModel.Loading)

        modelRelay.observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = view::bindTo, onError = Timber::w)

        view.viewActionsObservable()
            .subscribeUntilDetach(onNext = ::handleViewAction, onError = Timber::w)
    }

    private fun handleViewAction(action: ViewAction) = when (action) {
        is ViewAction.CityClicked -> openCityFavorites(action.city)
    }

    private fun openCityFavorites(city: City) {
        // Binds the clicked city into a child component of this feature's component, which the new
        // screen receives.
        val builder = component.cityComponentBuilder().bindCity(city)
        appRouter.openScreen(CityFavoritesFragment.create(builder.build()))
    }
}
