/*
 * Drives the country selector screen: init loads the merged country model and shows results or an
 * empty state. While a view is attached, the presenter listens on the event bus for city taps and
 * empty-view button taps. A city tap resolves the city by IATA code on io, then on the main thread
 * it posts an AirportSelectedEvent, saves the city to history and closes the screen. The
 * empty-view button returns to the airport selector and posts a close event.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.CityClickedEvent;
import ru.cyvatix.otto_events.CloseSelectAirportScreenEvent;
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryModel;
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorMvpView;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;

import timber.log.Timber;

public class CountrySelectorPresenter extends BasePresenter<CountrySelectorMvpView> {

    /**
     * This fixed picker type and source tag are put on every AirportSelectedEvent this presenter
     * posts.
     */
    private static final int SOURCE = 301;
    private static final String AIRPORT_SOURCE = "country";

    private CountrySelectorInteractor countrySelectorInteractor;
    private CountrySelectorRouter countrySelectorRouter;

    /**
     * Both are set by init and read when a city is picked, so init must run before a city tap is
     * handled.
     */
    private String countryCode;
    private String requestCode;

    private final SelectAirportInteractor selectAirportInteractor;
    private StatsPrefsRepository statsPrefsRepository;
    private final BusProvider eventBus;

    @Inject
    public CountrySelectorPresenter(CountrySelectorInteractor countrySelectorInteractor,
                                    CountrySelectorRouter countrySelectorRouter,
                                    SelectAirportInteractor selectAirportInteractor,
                                    StatsPrefsRepository statsPrefsRepository,
                                    BusProvider eventBus) {
        this.countrySelectorInteractor = countrySelectorInteractor;
        this.countrySelectorRouter = countrySelectorRouter;
        this.selectAirportInteractor = selectAirportInteractor;
        this.statsPrefsRepository = statsPrefsRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(CountrySelectorMvpView view) {
        super.attachView(view);
        // Registering after super.attachView, and unregistering before super.detachView, means
        // @Subscribe handlers run only while a view is attached.
        eventBus.register(this);
    }

    @Override
    public void detachView(boolean deep) {
        eventBus.unregister(this);
        super.detachView(deep);
    }

    private void handleResult(final CountryModel model) {
        // The list is empty only when the price load fell back to an empty list and the top-cities
        // list was also empty, because a successful price load always adds the header.
        if (model.getCountryItems().isEmpty()) {
            getView().showNoResults();
        } else {
            getView().showResults(model.getCountryItems());
        }
    }

    @Subscribe
    public void onCityClickedEvent(CityClickedEvent event) {
        // The lookup runs on io and its result is handled on the main thread; errors are only
        // logged, so a failed lookup leaves the screen open.
        manageSubscription(selectAirportInteractor.getCityByIata(event.iata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCityLoaded, Timber::e));
    }

    @Subscribe
    public void onEmptyViewButtonClickedEvent(EmptyViewButtonClickedEvent event) {
        countrySelectorRouter.returnToAirportSelectorScreen();
        eventBus.post(new CloseSelectAirportScreenEvent());
    }

    public void init(String countryCode, String requestCode) {
        this.countryCode = countryCode;
        // The progress bar is shown before the load starts, and handleResult then shows results or
        // the empty state; an error is only logged.
        getView().showProgressBar();

        this.requestCode = requestCode;
        manageSubscription(countrySelectorInteractor.getCountryModel(countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, Timber::e));
    }

    public void onBackPressed() {
        countrySelectorRouter.goBack();
    }

    private void onCityLoaded(PlaceAutocompleteItem placeData) {
        sendOnAirportClickedEvent(placeData);
        // The event is posted first; the history save runs asynchronously, so closing the screen
        // does not wait for it.
        saveCityToHistory(placeData);
        countrySelectorRouter.closeScreen();
    }

    private void sendOnAirportClickedEvent(final PlaceAutocompleteItem placeData) {
        // Records the country code given to init together with the pick.
        statsPrefsRepository.saveCountry(countryCode);

        AirportSelectedEvent event = new AirportSelectedEvent.Builder()
                .airportPickerType(SOURCE)
                .requestCode(requestCode)
                .airportSource(AIRPORT_SOURCE)
                .placeData(placeData)
                .build();
        eventBus.post(event);
    }

    private void saveCityToHistory(final PlaceAutocompleteItem placeData) {
        // Completion needs no action, so only errors are handled, by logging.
        getDisposables().add(selectAirportInteractor.saveCityToHistoryWithoutCache(placeData, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e));
    }
}
