/*
 * Connects the open-jaw search form view to OpenJawSearchFormInteractor and the shared event bus.
 * A view click either runs an interactor edit on the io scheduler and pushes the resulting model
 * back to the view on the main thread, or opens an airport picker or the calendar through the
 * router. The picker's answer comes back later as a bus event tagged with OPEN_JAW_REQUEST_CODE.
 * selectedSegmentNumber carries the segment chosen at click time over to that event and is saved
 * and restored with the view state. Starting a search reloads and saves the form and checks its
 * restrictions before handing off to the search.
 */
package ru.cyvatix.screen.searchform.openjaw.presenter;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import cyvatix.common.performance.PerformanceMetric;
import cyvatix.common.performance.PerformanceTracker;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.BusProvider;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.PassengersChangedEvent;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent;
import ru.cyvatix.otto_events.search.StartOpenJawSearchEvent;
import ru.cyvatix.otto_events.search.TripClassSelectedEvent;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor;
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawMvpView;
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView;
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawViewSavedState;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.event.AsStatisticsEvent;

import timber.log.Timber;

public class OpenJawSearchFormPresenter extends BasePresenter<OpenJawMvpView> implements OpenJawView.OpenJawSearchViewListener {

    /**
     * Tag put on picker and calendar requests; incoming events with any other tag belong to other
     * forms and are ignored.
     */
    private static final String OPEN_JAW_REQUEST_CODE = "open_jaw_request_code";
    private OpenJawSearchFormInteractor openJawSearchInteractor;
    private CommonSearchViewInteractor commonSearchViewInteractor;
    private SearchFormRouter searchFormRouter;
    private AsAppStatistics appStatistics;
    /**
     * Segment whose picker or calendar is open; set on click and read when the result event
     * arrives.
     */
    private int selectedSegmentNumber;
    private PerformanceTracker performanceTracker;

    @Inject
    public OpenJawSearchFormPresenter(OpenJawSearchFormInteractor openJawSearchInteractor,
                                      CommonSearchViewInteractor commonSearchViewInteractor,
                                      SearchFormRouter searchFormRouter,
                                      AsAppStatistics appStatistics,
                                      PerformanceTracker performanceTracker) {
        this.openJawSearchInteractor = openJawSearchInteractor;
        this.commonSearchViewInteractor = commonSearchViewInteractor;
        this.searchFormRouter = searchFormRouter;
        this.appStatistics = appStatistics;
        this.performanceTracker = performanceTracker;
    }

    @Override
    public void attachView(OpenJawMvpView view) {
        // The bus and the listener are set up only after super.attachView has taken the view,
        // because the handlers and the load call getView().
        super.attachView(view);
        BusProvider.getInstance().register(this);
        getView().setOpenJawSearchViewListener(this);
        loadOpenJawSearchViewModel();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before the view is released, so bus events stop reaching handlers that would
        // call getView().
        BusProvider.getInstance().unregister(this);
        super.detachView(retainInstance);
    }

    /**
     * Rereads the form from storage; also run whenever search params change elsewhere.
     */
    public void loadOpenJawSearchViewModel() {
        manageSubscription(openJawSearchInteractor.loadViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    @Override
    public void onAddOpenJawSegmentClicked() {
        // Like every edit here, it runs on the io scheduler, renders the returned model on the
        // main thread, and only logs errors.
        manageSubscription(openJawSearchInteractor.addNewSegment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    @Override
    public void onRemoveOpenJawSegmentClicked() {
        manageSubscription(openJawSearchInteractor.removeLastSegment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    @Override
    public void onOpenJawDepartPlaceClicked(int segmentNumber) {
        // Remembers the segment so the AirportSelectedEvent answering this request is applied to
        // it.
        this.selectedSegmentNumber = segmentNumber;
        searchFormRouter.openOriginAirportPickerScreen(OPEN_JAW_REQUEST_CODE);
    }

    @Override
    public void onOpenJawArrivalPlaceClicked(int segmentNumber) {
        this.selectedSegmentNumber = segmentNumber;
        searchFormRouter.openDestinationAirportPickerScreen(OPEN_JAW_REQUEST_CODE);
    }

    @Override
    public void onOpenJawDateClicked(int segmentNumber) {

        // Reads the current model, cached if already loaded, to work out the calendar's lower
        // bound and the dates already chosen.
        manageSubscription(openJawSearchInteractor.getViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> openOpenJawSearchCalendarScreen(segmentNumber, viewModel),
                        Timber::e));
    }

    @Override
    public void onSearchButtonClicked() {
        // Without a connection the search is not started: a toast is shown and a statistics event
        // is sent.
        if (!commonSearchViewInteractor.isInternetAvailable()) {
            getView().showNoInternetToast();
            appStatistics.sendEvent(AsStatisticsEvent.NoConnection.INSTANCE);
        } else {
            // Both traces start before the model is loaded, so they also cover loading, saving and
            // validation.
            performanceTracker.startTracing(PerformanceMetric.SEARCH_STARTUP);
            performanceTracker.startTracing(PerformanceMetric.SEARCH_TIME);
            // Reloads from storage and persists the loaded builder before startOpenJawSearch,
            // because the interactor's startSearch reads its parameters from storage.
            manageSubscription(openJawSearchInteractor.loadViewModel()
                    .doOnSuccess(vm -> openJawSearchInteractor.saveOpenJawSearch())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startOpenJawSearch, Timber::e));
        }
    }

    @SuppressLint("SwitchIntDef")
    @Subscribe
    public void onCalendarPickerDateSelectedEvent(CalendarPickerDateSelectedEvent event) {
        // The null check comes first because the tag may be absent; only results tagged for this
        // form are handled.
        if (event.requestCode != null && event.requestCode.equals(OPEN_JAW_REQUEST_CODE)) {
            openJawCalendarDateSelected(event);
        }
    }

    @Subscribe
    public void onAirportSelectedEvent(AirportSelectedEvent event) {
        if (event.requestCode != null && event.requestCode.equals(OPEN_JAW_REQUEST_CODE)) {
            saveOpenJawSelectedAirport(event);
        }
    }

    @Subscribe
    public void onStartOpenJawSearchEvent(StartOpenJawSearchEvent event) {
        // Same load, save and start sequence as the search button, without the connectivity check
        // and the two search traces.
        manageSubscription(openJawSearchInteractor.loadViewModel()
                .doOnSuccess(vm -> openJawSearchInteractor.saveOpenJawSearch())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startOpenJawSearch, Timber::e));
    }

    @Subscribe
    public void onUpdateSearchParamsEvent(SearchParamsChangedEvent event) {
        loadOpenJawSearchViewModel();
    }

    @Subscribe
    public void onPassengersChangedEvent(PassengersChangedEvent event) {
        // Passengers are persisted first and the form is then reloaded, so the rendered model
        // includes the new passengers and refreshed validation.
        manageSubscription(commonSearchViewInteractor.savePassengers(event.passengers)
                .andThen(openJawSearchInteractor.loadViewModel())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    @Subscribe
    public void onTripClassSelectedEvent(TripClassSelectedEvent event) {
        // Same pattern as passengers: save the trip class, then reload and render.
        manageSubscription(commonSearchViewInteractor.saveTripClass(event.getTripClass())
                .andThen(openJawSearchInteractor.loadViewModel())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    /**
     * Runs on the main thread. Only a model that passes the restrictions posts
     * SearchStartedSuccessfullyEvent, starts the search and opens the searching screen; otherwise
     * the validator's message is shown. The OPEN_JAW_SEARCH_STARTUP trace covers both outcomes.
     */
    private void startOpenJawSearch(OpenJawSearchFormViewModel openJawSearchFormViewModel) {
        performanceTracker.startTracing(PerformanceMetric.OPEN_JAW_SEARCH_STARTUP);
        ValidationResult validationResult = openJawSearchInteractor.validateSearchModelForRestrictions(openJawSearchFormViewModel);
        if (validationResult.isValid) {
            BusProvider.getInstance().post(new SearchStartedSuccessfullyEvent());
            openJawSearchInteractor.startSearch(SearchSource.SearchForm.INSTANCE);
            searchFormRouter.showSearchingScreen();
        } else {
            getView().showErrorToast(validationResult.errorMessage);
        }
        performanceTracker.stopTracing(PerformanceMetric.OPEN_JAW_SEARCH_STARTUP);
    }

    private void openJawCalendarDateSelected(CalendarPickerDateSelectedEvent event) {
        // Applies the date to the segment remembered when the calendar was opened.
        manageSubscription(openJawSearchInteractor.saveCalendarDate(event.date, selectedSegmentNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    private void saveOpenJawSelectedAirport(AirportSelectedEvent event) {
        // The picker type decides whether departure or arrival is written; the segment comes from
        // the last place click.
        manageSubscription(openJawSearchInteractor.saveSelectedAirport(
                event.placeData,
                event.airportPickerType,
                selectedSegmentNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openJawSearchFormViewModel -> getView().updateView(openJawSearchFormViewModel),
                        Timber::e));
    }

    private void openOpenJawSearchCalendarScreen(int segmentNumber, OpenJawSearchFormViewModel viewModel) {
        // The segment is stored before navigating so the date event is applied to it. The calendar
        // receives the nearest earlier segment date as its minimum, all chosen dates, and this
        // segment's current date, which may be null.
        this.selectedSegmentNumber = segmentNumber;
        searchFormRouter.showOpenJawSearchCalendarScreen(
                openJawSearchInteractor.getMinAvailableDate(viewModel, segmentNumber),
                openJawSearchInteractor.getSelectedDateList(viewModel),
                viewModel.segments.get(segmentNumber).date,
                OPEN_JAW_REQUEST_CODE);
    }

    @NotNull
    public Parcelable onSaveInstanceState(@NotNull OpenJawViewSavedState superState) {
        // Keeps the chosen segment in the saved state so a picker result handled after restoring
        // still goes to the right segment.
        superState.setSelectedSegment(selectedSegmentNumber);
        return superState;
    }

    public void onRestoreInstanceState(@NotNull OpenJawViewSavedState state) {
        selectedSegmentNumber = state.getSelectedSegment();
    }

}
