/*
 * Drives the simple search form: attachView registers on the event bus, makes the presenter the
 * view's listener and loads the form's view model. Clicks and bus events go to
 * SimpleSearchFormInteractor, whose Rx streams mostly run on the io scheduler and are observed on
 * the main thread. The resulting model is pushed to the view and usually also feeds
 * preloadMinPricesData. Airport and calendar screens are opened with SIMPLE_SEARCH_REQUEST_CODE,
 * and their result events are acted on only when they carry that same code. Every subscription is
 * handed to BasePresenter.manageSubscription.
 */
package ru.cyvatix.screen.searchform.simple.presenter;

import android.annotation.SuppressLint;

import cyvatix.common.performance.PerformanceMetric;
import cyvatix.common.performance.PerformanceTracker;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.CalendarPickerOneWayClickedEvent;
import ru.cyvatix.otto_events.search.PassengersChangedEvent;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent;
import ru.cyvatix.otto_events.search.TripClassSelectedEvent;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor;
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchMvpView;
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.event.AsStatisticsEvent;

import timber.log.Timber;

public class SimpleSearchFormPresenter extends BasePresenter<SimpleSearchMvpView> implements
        SimpleSearchView.SimpleSearchViewListener {

    /**
     * Sent with every picker or calendar screen opened here. onAirportSelectedEvent and
     * onCalendarPickerDateSelectedEvent compare incoming codes against it, so results meant for
     * other forms are dropped.
     */
    private static final String SIMPLE_SEARCH_REQUEST_CODE = "simple_search_request_code";

    private final SearchFormRouter searchFormRouter;
    private final SimpleSearchFormInteractor simpleSearchInteractor;

    private final CommonSearchViewInteractor commonSearchViewInteractor;
    private final AsAppStatistics appStatistics;
    private MinPricesInteractor minPricesInteractor;
    private PerformanceTracker performanceTracker;
    private StatsPrefsRepository statsPrefsRepository;
    private final BusProvider eventBus;

    @Inject
    public SimpleSearchFormPresenter(final SearchFormRouter searchFormRouter,
                                     final SimpleSearchFormInteractor simpleSearchInteractor,
                                     final CommonSearchViewInteractor commonSearchViewInteractor,
                                     final AsAppStatistics appStatistics,
                                     final MinPricesInteractor minPricesInteractor,
                                     final PerformanceTracker performanceTracker,
                                     final StatsPrefsRepository statsPrefsRepository,
                                     final BusProvider eventBus) {
        this.searchFormRouter = searchFormRouter;
        this.simpleSearchInteractor = simpleSearchInteractor;
        this.commonSearchViewInteractor = commonSearchViewInteractor;
        this.appStatistics = appStatistics;
        this.minPricesInteractor = minPricesInteractor;
        this.performanceTracker = performanceTracker;
        this.statsPrefsRepository = statsPrefsRepository;
        this.eventBus = eventBus;
    }

    /**
     * super.attachView runs before bus registration and before the first load, and both of those
     * paths call getView().
     */
    @Override
    public void attachView(SimpleSearchMvpView view) {
        super.attachView(view);

        eventBus.register(this);
        getView().setSimpleSearchViewListener(this);
        loadSimpleSearchViewModel();
    }

    @Override
    public void detachView(boolean removeView) {
        // Unregistering comes before the base detach, so that no bus handler starts new work
        // against a view that is being removed.
        eventBus.unregister(this);
        super.detachView(removeView);
    }

    /**
     * On success, min prices are preloaded and then the view is refreshed. Errors are only logged
     * through Timber, so the form keeps whatever it showed before.
     */
    private void loadSimpleSearchViewModel() {
        manageSubscription(simpleSearchInteractor.loadViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    preloadMinPricesData(model);
                    getView().updateView(model);
                }, Timber::e));
    }

    @Override
    public void onDepartureClicked() {
        // The current form is saved before the picker opens. The chosen airport comes back later
        // as an AirportSelectedEvent tagged with SIMPLE_SEARCH_REQUEST_CODE.
        simpleSearchInteractor.saveSimpleSearch();
        searchFormRouter.openOriginAirportPickerScreen(SIMPLE_SEARCH_REQUEST_CODE);
    }

    @Override
    public void onArrivalClicked() {
        simpleSearchInteractor.saveSimpleSearch();
        searchFormRouter.openDestinationAirportPickerScreen(SIMPLE_SEARCH_REQUEST_CODE);
    }

    @Override
    public void onSwitchDirectionsClicked() {
        // Both recorded place sources are reset before the swap.
        statsPrefsRepository.resetOriginSource();
        statsPrefsRepository.resetDestinationSource();
        manageSubscription(simpleSearchInteractor.switchDirections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    preloadMinPricesData(model);
                    // Only the two swapped places go to the view, not a full updateView of the
                    // model.
                    getView().switchSimpleSearchDirections(model.departurePlace, model.arrivalPlace);
                }, Timber::e));
    }

    @Override
    public void onDirectDateClicked() {
        // The model is saved first, and the departure calendar is opened from the main thread with
        // that saved model.
        manageSubscription(simpleSearchInteractor.getAndSaveViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::openSimpleSearchDepartureCalendarScreen, Timber::e));
    }

    @Override
    public void onReturnDateClicked() {
        manageSubscription(simpleSearchInteractor.getAndSaveViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::openSimpleSearchReturnCalendarScreen, Timber::e));
    }

    @Override
    public void onSearchButtonClicked() {
        // When offline, the method sends the NoConnection statistic, shows a toast and returns
        // before any tracing or saving starts.
        if (!commonSearchViewInteractor.isInternetAvailable()) {
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection.INSTANCE);
            getView().showNoInternetToast();
            return;
        }
        // SEARCH_STARTUP and SEARCH_TIME are started here, but this presenter never stops them.
        // Only SIMPLE_SEARCH_STARTUP is stopped, in startSimpleSearch.
        performanceTracker.startTracing(PerformanceMetric.SEARCH_STARTUP);
        performanceTracker.startTracing(PerformanceMetric.SEARCH_TIME);
        // doOnSuccess sits before observeOn, so saveSimpleSearch runs on the emitting thread
        // before startSimpleSearch receives the model on the main thread.
        manageSubscription(simpleSearchInteractor.getAndSaveViewModel()
                .doOnSuccess(model -> simpleSearchInteractor.saveSimpleSearch())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startSimpleSearch, Timber::e));
    }

    /**
     * Not part of the listener interface. The view must call it itself so the form is saved when
     * it leaves the window.
     */
    public void onDetachedFromWindow() {
        simpleSearchInteractor.saveSimpleSearch();
    }

    @Subscribe
    public void onPassengersChangedEvent(final PassengersChangedEvent event) {
        // savePassengers must complete before andThen subscribes to the reload. No schedulers are
        // set, so the work and updateView run on the emitting thread, and min prices are not
        // preloaded on this path.
        manageSubscription(commonSearchViewInteractor.savePassengers(event.passengers)
                .andThen(simpleSearchInteractor.loadAndSaveViewModel())
                .subscribe(model -> getView().updateView(model), Timber::e));
    }

    @Subscribe
    public void onTripClassSelectedEvent(final TripClassSelectedEvent event) {
        manageSubscription(commonSearchViewInteractor.saveTripClass(event.getTripClass())
                .andThen(simpleSearchInteractor.loadAndSaveViewModel())
                .subscribe(model -> getView().updateView(model), Timber::e));
    }

    /**
     * Shows the return calendar using the saved model plus two interactor queries: the selected
     * dates and whether min prices appear in the calendar.
     */
    private void openSimpleSearchReturnCalendarScreen(final SimpleSearchFormViewModel model) {
        searchFormRouter.showSimpleSearchReturnCalendarScreen(
                model.departDate,
                model.returnDate,
                model.returnDate,
                simpleSearchInteractor.getSelectedDates(model),
                model.returnEnabled,
                simpleSearchInteractor.showMinPricesInCalendar(model),
                SIMPLE_SEARCH_REQUEST_CODE);
    }

    @Override
    public void onRemoveReturnClicked() {
        // The return date is disabled first, and the model is then re-read and saved. No scheduler
        // is set here and no min prices are reloaded.
        manageSubscription(simpleSearchInteractor.disableReturnDate()
                .andThen(simpleSearchInteractor.getAndSaveViewModel())
                .subscribe(model -> getView().updateView(model), Timber::e));
    }

    @Subscribe
    @SuppressLint("SwitchIntDef")
    public void onCalendarPickerDateSelectedEvent(CalendarPickerDateSelectedEvent event) {
        // The requestCode is null-checked before equals. An event without a code, or with another
        // form's code, is ignored.
        if (event.requestCode != null && event.requestCode.equals(SIMPLE_SEARCH_REQUEST_CODE)) {
            simpleSearchCalendarDateSelected(event);
        }
    }

    @Subscribe
    public void onAirportSelectedEvent(AirportSelectedEvent event) {
        if (event.requestCode != null && event.requestCode.equals(SIMPLE_SEARCH_REQUEST_CODE)) {
            saveSimpleSearchSelectedAirport(event);
        }
    }

    @Subscribe
    public void onUpdateSearchParamsEvent(SearchParamsChangedEvent event) {
        // There is no request-code filter here: any SearchParamsChangedEvent reloads the whole
        // model and preloads min prices again.
        loadSimpleSearchViewModel();
    }

    @Subscribe
    public void onCalendarPickerReturnRemovedEvent(CalendarPickerOneWayClickedEvent event) {
        // Choosing one-way in the calendar is handled exactly like the remove-return button.
        onRemoveReturnClicked();
    }

    /**
     * The interactor stores the date under the given calendarType and emits the updated model.
     * Prices are then preloaded for the new dates and the view is refreshed.
     */
    private void simpleSearchCalendarDateSelected(CalendarPickerDateSelectedEvent event) {
        manageSubscription(simpleSearchInteractor.saveCalendarDate(event.date,
                                                                   event.calendarType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    preloadMinPricesData(model);
                    getView().updateView(model);
                }, Timber::e));
    }

    /**
     * Same flow as the calendar date: the interactor saves the place for the given picker type and
     * returns the updated model.
     */
    private void saveSimpleSearchSelectedAirport(AirportSelectedEvent event) {
        manageSubscription(simpleSearchInteractor.saveSelectedAirport(event.placeData, event.airportPickerType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    preloadMinPricesData(model);
                    getView().updateView(model);
                }, Timber::e));
    }

    private void openSimpleSearchDepartureCalendarScreen(final SimpleSearchFormViewModel model) {
        searchFormRouter.showSimpleSearchDepartureCalendarScreen(
                model.returnDate,
                model.departDate,
                simpleSearchInteractor.getSelectedDates(model),
                model.returnEnabled,
                simpleSearchInteractor.showMinPricesInCalendar(model),
                SIMPLE_SEARCH_REQUEST_CODE);
    }

    /**
     * Only SIMPLE_SEARCH_STARTUP is stopped in this method, and it is stopped on both branches, so
     * a failed validation still ends its trace.
     */
    private void startSimpleSearch(final SimpleSearchFormViewModel model) {
        performanceTracker.startTracing(PerformanceMetric.SIMPLE_SEARCH_STARTUP);
        final ValidationResult result = simpleSearchInteractor.validateSearchModelForRestrictions(model);
        // When the model is valid, SearchStartedSuccessfullyEvent is posted before the search
        // starts and the searching screen opens. When it is invalid, only the validator's
        // errorMessage is shown.
        if (result.isValid) {
            eventBus.post(new SearchStartedSuccessfullyEvent());
            simpleSearchInteractor.startSearch(SearchSource.SearchForm.INSTANCE);
            searchFormRouter.showSearchingScreen();
        } else {
            getView().showErrorToast(result.errorMessage);
        }
        performanceTracker.stopTracing(PerformanceMetric.SIMPLE_SEARCH_STARTUP);
    }

    /**
     * The cache is cleared first so that prices from the previous route or dates do not survive.
     * Departure prices are always requested; return prices are requested only when returnEnabled.
     */
    private void preloadMinPricesData(final SimpleSearchFormViewModel model) {
        minPricesInteractor.clearMinPricesCache();
        // The emitted list is ignored and only errors are logged. Nothing here touches the view,
        // so there is no observeOn.
        manageSubscription(minPricesInteractor.preloadDepartPrices(model)
                                   .subscribeOn(Schedulers.io())
                                   .subscribe(list -> {
                                   }, Timber::e));
        if (model.returnEnabled) {
            manageSubscription(minPricesInteractor.preloadReturnPrices(model)
                                       .subscribeOn(Schedulers.io())
                                       .subscribe(list -> {
                                       }, Timber::e));
        }
    }
}
