/*
 * Gives the root search form access to the stored passengers and trip class, the open-jaw segment
 * count and device connectivity. Reads are returned as a Single and writes as a deferred
 * Completable, so callers choose the threads. getPassengersAndTripClass also keeps the last
 * emitted model in a field.
 */
package ru.cyvatix.screen.searchform.rootsearchform.interactor;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel;
import ru.cyvatix.source.DeviceDataProvider;

public class CommonSearchViewInteractor {

    private SearchParamsStorage searchParamsStorage;
    private DeviceDataProvider deviceDataProvider;

    private PassengersAndTripClassModel model;

    @Inject
    public CommonSearchViewInteractor(SearchParamsStorage searchParamsStorage, DeviceDataProvider deviceDataProvider) {
        this.searchParamsStorage = searchParamsStorage;
        this.deviceDataProvider = deviceDataProvider;
    }

    @Nonnull
    public Single<PassengersAndTripClassModel> getPassengersAndTripClass() {
        // Storage is read when this method is called, not when the Single is subscribed, because
        // Single.just takes a value that is already built. A later subscribeOn therefore does not
        // move these two reads off the caller's thread.
        return Single.just(new PassengersAndTripClassModel(
                searchParamsStorage.loadPassengers(),
                searchParamsStorage.loadTripClass()))
                .doOnSuccess(model -> this.model = model);
    }

    public boolean isInternetAvailable() {
        return deviceDataProvider.isInternetAvailable();
    }

    public int getNumberOfOpenJawSegments() {
        return searchParamsStorage.getOpenJawSegmentsCount();
    }

    public Completable savePassengers(Passengers passengers) {
        // fromAction defers the write until subscription, so nothing is saved unless the
        // Completable is subscribed. If storage throws, the Completable ends with onError.
        return Completable.fromAction(() -> searchParamsStorage.savePassengers(passengers));
    }

    public Completable saveTripClass(String tripClass) {
        return Completable.fromAction(() -> searchParamsStorage.saveTripClass(tripClass));
    }
}
