package ru.cyvatix.api.mobile_intelligence;

import android.annotation.SuppressLint;
import android.app.Application;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import ru.cyvatix.api.mobile_intelligence.params.EquipmentTransitRequest;
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo;
import ru.cyvatix.core.clientinfo.ClientInfo;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import timber.log.Timber;

/**
 * Keeps what the mobile intelligence service tells about the current search: which sports
 * equipment (bicycle, diving, winter) each airline carries.
 */
public class MobileIntelligenceRepository {

    private final Application app;
    private final MobileIntelligenceApi.Service service;
    private final ClientInfo.Builder clientInfoBuilder;
    private final CurrenciesRepository currenciesRepository;

    /**
     * Volatile because the io thread writes it and any thread reads it. The map is always replaced
     * whole and never changed in place.
     */
    private volatile Map<String, List<String>> equipmentTransitInfo = Collections.emptyMap();

    public MobileIntelligenceRepository(Application app,
                                        MobileIntelligenceApi.Service service,
                                        ClientInfo.Builder clientInfoBuilder,
                                        CurrenciesRepository currenciesRepository) {
        this.app = app;
        this.service = service;
        this.clientInfoBuilder = clientInfoBuilder;
        this.currenciesRepository = currenciesRepository;
    }

    /**
     * Equipment kinds by airline IATA code, for the last search; empty until loaded.
     */
    public Map<String, List<String>> getEquipmentTransitInfo() {
        return equipmentTransitInfo;
    }

    /**
     * Loads the equipment rules of the airlines of the search; the previous ones are dropped at
     * once, and kept empty when the request fails.
     */
    @SuppressLint("CheckResult")
    public void loadWinterEquipment(SearchParams searchParams) {
        // Cleared first, so readers never see the previous search's rules while this request runs.
        equipmentTransitInfo = Collections.emptyMap();
        // A fresh client info and the current currency are built for every request.
        EquipmentTransitRequest request = new EquipmentTransitRequest(
                clientInfoBuilder.build(),
                new SearchInfo(searchParams),
                currenciesRepository.getCurrentCurrencyCode());
        service.getEquipmentTransitInfo(request)
                .subscribeOn(Schedulers.io())
                .subscribe(info -> equipmentTransitInfo = info, Timber::w);
    }
}
