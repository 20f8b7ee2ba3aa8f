/*
 * Drives the airport-picker screen. On attach it joins the event bus and loads items for the
 * stored search text. Non-empty text runs an interactor search, and empty text loads start-screen
 * items chosen by picker type and build type. Each new load disposes the one before it. Picks are
 * announced as AirportSelectedEvent on the bus; most also save the place to history and close the
 * picker once the save completes. The first load already reads the picker type and place types, so
 * their setters belong before attachView.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.presenter;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.ArrayUtils;
import com.ixdelia.utils.BuildInfo;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.ExploreStatisticsEvent;
import ru.cyvatix.api.places.entity.AutocompleteItem;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.constants.AnywhereReferrer;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.CloseSelectAirportScreenEvent;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.autocomplete_airport.router.SelectAirportRouter;
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportMvpView;
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.SelectAirportAdapter;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;
import ru.cyvatix.statistics.ExploreStatistics;
import ru.cyvatix.utils.AppBuildInfo;

import timber.log.Timber;

public class SelectAirportPresenter extends BasePresenter<SelectAirportMvpView> implements SelectAirportAdapter.Callback {
    /**
     * Starts empty, so the first attach shows the start screen rather than search results.
     */
    private String searchString = "";
    /**
     * Starts as an already-empty Disposable, so the first dispose() in loadPlaces has something
     * non-null to act on.
     */
    private Disposable placesDisposable = Disposables.empty();
    /**
     * Compared against 301, 302, 303 and 304 below. Any other value takes the default branches
     * throughout.
     */
    private int airportPickerType;
    private String[] placeTypes;
    private String requestCode;
    private SelectAirportInteractor selectAirportInteractor;
    private SelectAirportRouter selectAirportRouter;
    private StatsPrefsRepository statsPrefsRepository;
    private AppBuildInfo appBuildInfo;
    private final ExploreStatistics exploreStatistics;

    @Inject
    public SelectAirportPresenter(
            SelectAirportInteractor selectAirportInteractor,
            SelectAirportRouter selectAirportRouter,
            StatsPrefsRepository statsPrefsRepository,
            AppBuildInfo appBuildInfo,
            ExploreStatistics exploreStatistics) {
        this.selectAirportInteractor = selectAirportInteractor;
        this.selectAirportRouter = selectAirportRouter;
        this.statsPrefsRepository = statsPrefsRepository;
        this.appBuildInfo = appBuildInfo;
        this.exploreStatistics = exploreStatistics;
    }

    @Override
    public void attachView(SelectAirportMvpView view) {
        super.attachView(view);
        BusProvider.getInstance().register(this);
        // Reloads with the last stored text, so a view reattached after a config change shows the
        // same query's results.
        loadPlaces(searchString);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before the view is detached, so no bus event reaches this presenter once the
        // view is gone. It pairs with the register in attachView.
        BusProvider.getInstance().unregister(this);
        super.detachView(retainInstance);
    }

    @Subscribe
    public void onCloseSelectAirportScreenEvent(CloseSelectAirportScreenEvent event) {
        selectAirportRouter.closeAirportsPicker();
    }

    public void onSearchTextChanged(String text) {
        // The text is stored before loading so a later attachView reruns this same query.
        this.searchString = text;
        loadPlaces(searchString);
    }

    public void setPickerType(int pickerType) {
        airportPickerType = pickerType;
    }

    public void setPlacesType(String[] placesType) {
        this.placeTypes = placesType;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void onBackPressed() {
        getView().hideKeyboard();
        selectAirportRouter.closeAirportsPicker();
    }

    @Override
    public void onAirportClicked(@NotNull PlaceAutocompleteItem item) {
        getView().hideKeyboard();
        // A country pick never saves history. With "selectable_country" in placeTypes, the country
        // itself is posted and the picker closes at once, without an airportSource. Otherwise the
        // country selector opens with the code, name and requestCode, and this picker stays open.
        if (item.getType().equals("country")) {
            if (ArrayUtils.contains(placeTypes, "selectable_country")) {
                BusProvider.getInstance().post(new AirportSelectedEvent.Builder()
                        .airportPickerType(airportPickerType)
                        .requestCode(requestCode)
                        .placeData(item)
                        .build());
                selectAirportRouter.closeAirportsPicker();
            } else {
                selectAirportRouter.openCountrySelector(item.getCode(), item.getName(), requestCode);
            }
        } else {
            // The event is posted and stats reset right away, but the picker closes only after the
            // history save completes. If the save fails, the error is logged and the picker stays
            // open.
            sendOnAirportClickedEvent(item, airportPickerType, "usual");
            resetStatsPlaceSource(airportPickerType);
            saveCityToHistory(item, searchInSearchableOnly());
        }
    }

    @Override
    public void onClosestItemClicked(@NotNull AutocompleteItem.ClosestPlaceItem item) {
        getView().hideKeyboard();
        // 302 is the origin picker, 301 the destination picker
        if (airportPickerType == 302) {
            // Only picker types 301 and 302 record the city code; other types skip straight to the
            // event.
            statsPrefsRepository.saveOriginNoAirportsCity(item.getCityCode());
        } else if (airportPickerType == 301) {
            statsPrefsRepository.saveDestinationNoAirportsCity(item.getCityCode());
        }

        PlaceAutocompleteItem placeItem = item.getAirport();
        // Posts the airport nested in the closest item, not the item itself, tagged
        // "no_airports_city". Unlike onAirportClicked, no stats source is reset here.
        sendOnAirportClickedEvent(placeItem, airportPickerType, "no_airports_city");
        saveCityToHistory(placeItem, searchInSearchableOnly());
    }

    @Override
    public void onButtonAnywhereClicked(@NonNull PlaceAutocompleteItem cityWithoutAirport) {
        getView().hideKeyboard();
        // Opens the discover screen without closing this picker or posting a selection event.
        selectAirportRouter.openDiscover(cityWithoutAirport);
        exploreStatistics.sendEvent(new ExploreStatisticsEvent.AnywhereOpen(AnywhereReferrer.SEARCH_FORM));
    }

    private void resetStatsPlaceSource(int airportPickerType) {
        // Mirrors the picker codes: 301 resets the destination source, 302 the origin source, and
        // every other type resets nothing.
        if (airportPickerType == 301) {
            statsPrefsRepository.resetDestinationSource();
        } else if (airportPickerType == 302) {
            statsPrefsRepository.resetOriginSource();
        }
    }

    private void saveCityToHistory(final PlaceAutocompleteItem selectedItem, final boolean removeTitleFieldAndParents) {
        // The save runs on the io scheduler, and its completion handler runs on the main thread,
        // where it may touch the view. The disposable goes to BasePresenter's manageSubscription.
        Disposable subscription = selectAirportInteractor.saveCityToHistoryWithCache(selectedItem, removeTitleFieldAndParents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            getView().hideKeyboard();
                            selectAirportRouter.closeAirportsPicker();
                        },
                        Timber::e);
        manageSubscription(subscription);
    }

    private void sendOnAirportClickedEvent(PlaceAutocompleteItem selectedItem, int airportPickerType, String autocompleteSource) {
        // requestCode is included so the receiver can match this selection to the request that
        // opened the picker.
        BusProvider.getInstance().post(new AirportSelectedEvent.Builder().airportPickerType(airportPickerType)
                .requestCode(requestCode)
                .airportSource(autocompleteSource)
                .placeData(selectedItem)
                .build());
    }

    private void loadPlaces(String searchString) {
        // Cancels the previous search or start-screen load first, so a slow earlier query cannot
        // overwrite newer results. Typing "Mo" then "Mos" disposes the "Mo" request before "Mos"
        // starts.
        placesDisposable.dispose();
        // Text must not be null, since length() is called on it. An empty string falls back to the
        // start screen without animation.
        if (searchString.length() > 0) {
            placesDisposable = selectAirportInteractor.loadPlaces(searchString, placeTypes, searchInSearchableOnly())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            items -> getView().updateItemsWithoutAnimation(items, searchString),
                            this::handleSearchPlacesError);
        } else {
            // loadStartScreen reassigns placesDisposable, so the next keystroke cancels this load
            // as well.
            loadStartScreen(false);
        }
    }

    private boolean searchInSearchableOnly() {
        // Only picker type 303 widens the search beyond searchable-only places; every other type
        // passes true.
        return airportPickerType != 303;
    }

    private void loadStartScreen(boolean animate) {
        // Start-screen errors are only logged, unlike search errors, which also show a toast.
        placesDisposable = loadStartItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> getView().updateItemsWithAnimation(items, animate),
                        Timber::e);
    }

    private void handleSearchPlacesError(Throwable e) {
        Timber.e(e);
        getView().showErrorLoadingToast(e);
    }

    private Observable<List<AutocompleteItem>> loadStartItems() {
        // Types 302 and 303 get history plus geolocation items. Others in the CYVATIX build get
        // history plus routes-by-interest, with the flag true only for 304. Other builds get
        // history only. The last two calls return a different reactive type, converted with
        // toObservable.
        switch (airportPickerType) {
            case 302:
            case 303:
                return selectAirportInteractor.loadHistoryWithGeolocationItems(placeTypes, searchInSearchableOnly());
            default:
                if (appBuildInfo.getAppType() == BuildInfo.AppType.CYVATIX) {
                    return selectAirportInteractor.loadHistoryWithRoutesByInterestItems(placeTypes, searchInSearchableOnly(), airportPickerType == 304).toObservable();
                } else {
                    return selectAirportInteractor.loadHistoryItems(placeTypes, searchInSearchableOnly()).toObservable();
                }
        }
    }
}
