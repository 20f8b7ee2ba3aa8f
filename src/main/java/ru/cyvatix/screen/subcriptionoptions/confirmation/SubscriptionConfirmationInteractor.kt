/*
 * Supplies the subscription confirmation screen's data and actions, each keyed on the current
 * search parameters held by SearchParamsRepository. It builds the view model from two city lookups
 * and the stored subscription. It also changes that subscription's flexibility and removes the
 * subscription.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation

import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import timber.log.Timber

class SubscriptionConfirmationInteractor @Inject constructor(
    private val searchParamsRepository: SearchParamsRepository,
    private val placesRepository: PlacesRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val rxSchedulers: RxSchedulers
) {

    /**
     * Looks up the direction on the io scheduler, then writes flexibility 3 when enabled or 0 when
     * not. A failed lookup is only logged, and the caller owns the returned Disposable.
     */
    fun changeSubscriptionFlexibility(
        hasFlexibility: Boolean,
        source: String,
        referringScreen: String
    ): Disposable = directionSubscriptionsRepository
        .loadDirection(searchParamsRepository.searchParams)
        .subscribeOn(rxSchedulers.io())
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
                directionSubscriptionsRepository.changeFlexibilty(
                    it.directionId,
                    if (hasFlexibility) 3 else 0,
                    source,
                    referringScreen)
            })

    /**
     * Removes the subscription matching the current search parameters, passing source and
     * referring screen through.
     */
    fun unsubscribe(source: String, referenceScreen: String) {
        val searchParams = searchParamsRepository.searchParams
        directionSubscriptionsRepository.removeDirection(searchParams, source, referenceScreen)
    }

    fun getSubscriptionConfirmationViewModel(): Single<SubscriptionConfirmationViewModel> {
        // zip waits for all three lookups and fails as a whole if any one fails; no scheduler is
        // set here, so the subscriber picks one.
        return Single.zip(
            placesRepository.getCityForIata(searchParamsRepository.originIata),
            placesRepository.getCityForIata(searchParamsRepository.destinationIata),
            directionSubscriptionsRepository
                .loadDirectionBySearchParams(searchParamsRepository.searchParams),
            Function3 { placeFrom: PlaceAutocompleteItem,
                        placeTo: PlaceAutocompleteItem,
                        subscriptionDBModel: DirectionSubscriptionDBModel ->
                Triple(placeFrom, placeTo, subscriptionDBModel)
            })
            .map {
                val (placeFrom, placeTo, subscriptionDBModel) = it
                // A city without a name falls back to its IATA code. The switch shows checked only
                // when the stored flexibility is exactly 3, the value
                // changeSubscriptionFlexibility writes when flexibility is enabled.
                SubscriptionConfirmationViewModel(
                    originCityName = placeFrom.cityName ?: searchParamsRepository.originIata,
                    destinationCityName = placeTo.cityName ?: searchParamsRepository.destinationIata,
                    isComplex = searchParamsRepository.isComplexSearch(),
                    departDate = searchParamsRepository.departDate,
                    returnDate = searchParamsRepository.returnDate,
                    isFlexibleSubscription =
                    subscriptionDBModel.flexibility == 3
                )
            }
    }
}
