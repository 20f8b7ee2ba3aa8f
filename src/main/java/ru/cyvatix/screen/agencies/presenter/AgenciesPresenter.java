/*
 * Drives the agencies screen: it loads the offers for a proposal, reacts to view events and
 * decides how a purchase proceeds. On attach it registers on the event bus and lets the interactor
 * choose one of two loading paths. The first shows simple per-gate data with the toolbar hidden;
 * the second shows data grouped by gate. Both subscribe on the io scheduler and observe on the ui
 * scheduler. Bus events for agency clicks and the baggage filter are handled between attachView
 * and detachView. A click fills purchase statistics and checks connectivity and proposal
 * freshness. It then opens either the assisted booking screen or the purchase browser after saving
 * the buy info.
 */
package ru.cyvatix.screen.agencies.presenter;

import cyvatix.flights.booking.assisted.model.AssistedBookingType;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import ru.cyvatix.BusProvider;
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent;
import ru.cyvatix.otto_events.ticket.AgencyOnlyWithBaggageCheckedEvent;
import ru.cyvatix.repositories.buy.BuyInfo;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.router.AgenciesRouter;
import ru.cyvatix.screen.agencies.statistics.AgenciesStatistics;
import ru.cyvatix.screen.agencies.view.AgenciesView;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.extentions.AssistedBookingExtensionsKt;

import timber.log.Timber;

public class AgenciesPresenter extends BasePresenter<AgenciesView> {

    private final AgenciesInteractor agenciesInteractor;
    private final AgenciesRouter agenciesRouter;
    private final DeviceDataProvider deviceDataProvider;
    private final RxSchedulers rxSchedulers;
    private final AgenciesStatistics statistics;
    private final BusProvider eventBus;
    private final AssistedBookingTypeProvider assistedBookingTypeProvider;
    private final UserIdentificationPrefs userIdentificationPrefs;
    private final SearchDataRepository searchDataRepository;

    @Inject
    public AgenciesPresenter(AgenciesInteractor agenciesInteractor,
                             AgenciesRouter agenciesRouter,
                             DeviceDataProvider deviceDataProvider,
                             RxSchedulers rxSchedulers,
                             AgenciesStatistics statistics,
                             BusProvider eventBus,
                             AssistedBookingTypeProvider assistedBookingTypeProvider,
                             UserIdentificationPrefs userIdentificationPrefs,
                             SearchDataRepository searchDataRepository) {
        this.agenciesInteractor = agenciesInteractor;
        this.agenciesRouter = agenciesRouter;
        this.deviceDataProvider = deviceDataProvider;
        this.rxSchedulers = rxSchedulers;
        this.statistics = statistics;
        this.eventBus = eventBus;
        this.assistedBookingTypeProvider = assistedBookingTypeProvider;
        this.userIdentificationPrefs = userIdentificationPrefs;
        this.searchDataRepository = searchDataRepository;

        // Sent once for each presenter that is constructed, before any view is attached, so the
        // open event is counted even if loading fails later.
        statistics.sendTicketDealsOpen();
    }

    public void setDataSourceId(@Nullable String dataSourceId) {
        // A null id is never passed to the interactor; the view instead shows a buy error that
        // wraps an IllegalArgumentException.
        if (dataSourceId != null) {
            agenciesInteractor.setDataSourceId(dataSourceId);
        } else {
            getView().showUnknownBuyError(new IllegalArgumentException("Proposal id is null"));
        }
    }

    public void setFilterOnlyWithBaggage(boolean onlyBaggage) {
        // Only stores the filter and triggers no reload, unlike the bus handler for the baggage
        // checkbox, which also reloads.
        agenciesInteractor.setFilterOnlyWithBaggage(onlyBaggage);
    }

    @Override
    public void attachView(AgenciesView view) {
        super.attachView(view);

        // Registration comes after the base attach, so the bus handlers, which call getView(), run
        // only once a view has been set.
        eventBus.register(this);

        // The interactor chooses the layout on every attach. For example, if
        // needToUseSimpleAgencies() returns true, the toolbar is hidden and per-gate data is
        // loaded; otherwise grouped data is loaded.
        if (agenciesInteractor.needToUseSimpleAgencies()) {
            view.hideToolbar();
            loadSimpleGateData();
        } else {
            loadGroupedByGateData();
        }
    }

    private void loadGroupedByGateData() {
        // Loading is subscribed on the io scheduler and observed on the ui scheduler, so the view
        // callbacks run on the latter; the subscription is handed to the base presenter's
        // manageSubscription.
        manageSubscription(agenciesInteractor.loadAgencies()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                        agenciesViewModels -> getView().setUpGroupedByGateData(agenciesViewModels),
                        (Throwable throwable) -> {
                            // Any loading failure is shown as a buy error and logged with Timber.
                            getView().showUnknownBuyError(throwable);
                            Timber.e(throwable);
                        }
                )
        );
    }

    private void loadSimpleGateData() {
        // Uses the same scheduling and error handling as the grouped load, but the results go to
        // setUpSimpleData.
        manageSubscription(agenciesInteractor.loadSimpleGateData()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                        gateViewModels -> getView().setUpSimpleData(gateViewModels),
                        (Throwable throwable) -> {
                            getView().showUnknownBuyError(throwable);
                            Timber.e(throwable);
                        }
                )
        );
    }

    @Override
    public void detachView(boolean onStop) {
        // Unregistering before the base detach stops bus events from reaching the handlers while
        // the view is released.
        eventBus.unregister(this);
        super.detachView(onStop);
    }

    @Subscribe
    public void onAgencyClickedEvent(AgencyItemClickedEvent event) {
        // Passes on the event's keys and position indexes unchanged; the two indexes are used only
        // to build statistics parameters.
        onBuyButtonClicked(
                event.getGateKey(),
                event.getTermsKey(),
                event.getIndexInAgencies(),
                event.getItemInAgencyRow()
        );
    }

    @Subscribe
    public void onAgencyOnlyWithBaggageCheckedEvent(AgencyOnlyWithBaggageCheckedEvent event) {
        // Updates the filter and then always reloads the grouped layout, whichever layout
        // attachView chose.
        agenciesInteractor.setFilterOnlyWithBaggage(event.isChecked());
        loadGroupedByGateData();
    }

    private void onBuyButtonClicked(String gateKey, String termsKey,
                                    int indexInAgencies, int itemInAgencyRow) {
        // Statistics are filled before any check, so they are recorded even when the purchase
        // stops below because there is no internet or the proposal is outdated.
        statistics.fillBuyStatisticsPersistentData(
                agenciesInteractor.generateBoughtTicketStatsParams(
                        gateKey,
                        termsKey,
                        indexInAgencies,
                        itemInAgencyRow
                )
        );

        // Without connectivity the click ends with a toast and a no-connection event, and no buy
        // info is created or saved.
        if (!deviceDataProvider.isInternetAvailable()) {
            getView().showNoInternetToast();
            statistics.sendNoConnection();
            return;
        }

        // An outdated proposal ends the flow before the gate is looked up, so neither the assisted
        // screen nor the browser opens.
        if (!agenciesInteractor.isProposalActual()) {
            statistics.sendTicketOutdated();
            getView().showTicketOutdatedDialog();
            return;
        }

        final GateData gate = agenciesInteractor.gate(gateKey);
        // The gate's assisted booking type chooses the route: a NativeAssisted type opens the
        // in-app assisted screen, and any other type goes to startBuyingProcess.
        final AssistedBookingType assistedBookingType = assistedBookingTypeProvider.typeOf(gate);
        if (assistedBookingType instanceof AssistedBookingType.NativeAssisted) {

            final SearchData searchData = searchDataRepository.getSearchData();
            // Holds the search data's airports under their original keys, each value converted
            // with toAssistedBookingAirport. When no search data is stored, the map stays empty
            // and is still passed to the router.
            final Map mappedAirports = new HashMap();

            if (searchData != null) {
                for (Map.Entry<String, AirportData> entry : searchData.getAirports().entrySet()) {
                    mappedAirports.put(entry.getKey(), AssistedBookingExtensionsKt.toAssistedBookingAirport(entry.getValue()));
                }
            }

            // In this branch the buy info is only read, to supply the router arguments; it is not
            // saved through the interactor.
            final BuyInfo buyInfo = agenciesInteractor.createBuyInfo(gateKey, termsKey);

            // The cast matches the instanceof check above. The label and assisted API version come
            // from the gate, and the marker comes from the user identification prefs.
            agenciesRouter.openAssistedScreen(
                    agenciesInteractor.searchId(),
                    agenciesInteractor.proposalId(gateKey, termsKey),
                    buyInfo.getUnifiedPrice(),
                    buyInfo.getPrice(),
                    buyInfo.getCurrency(),
                    buyInfo.getPassengersCount(),
                    buyInfo.getHost(),
                    buyInfo.getSource(),
                    userIdentificationPrefs.getMarker(),
                    buyInfo.getProposalSign(),
                    buyInfo.getGateKey(),
                    buyInfo.getTermsKey(),
                    buyInfo.getUrl(),
                    gate.getLabel(),
                    mappedAirports,
                    (AssistedBookingType.NativeAssisted) assistedBookingType,
                    gate.getAssistedApiVersion()
            );
        } else {
            startBuyingProcess(gate, termsKey);
        }
    }

    public void onUpdateSearchClicked() {
        // A search whose date has passed is not restarted. The user gets a toast and returns to
        // the search form of the interactor's page type; otherwise a new search starts and the
        // searching screen opens.
        if (agenciesInteractor.isCurrentSearchDatePassed()) {
            getView().showTicketDatePassedToast();
            agenciesRouter.returnToSearchForm(agenciesInteractor.getSearchFormPageType());
        } else {
            agenciesInteractor.startSearch();
            agenciesRouter.openSearchingScreen();
        }
    }

    private void startBuyingProcess(GateData gate, String termsKey) {
        // Buy info is saved through the interactor before the browser is opened, so it is already
        // stored when the purchase browser is shown.
        final BuyInfo buyInfo = agenciesInteractor.createBuyInfo(gate.getId(), termsKey);
        agenciesInteractor.saveBuyInfo(buyInfo);
        agenciesRouter.openPurchaseBrowser(gate.getLabel());
    }

}
