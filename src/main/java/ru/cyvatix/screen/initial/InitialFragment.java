/*
 * Runs the app's startup work from onCreate of a retained fragment. It injects its dependencies,
 * links tokens and updates the security provider, then starts cache refreshes and network loads,
 * most of them as fire-and-forget RxJava chains on the io scheduler. A listener set beforehand is
 * told once this work has been started, not once it has finished. Builds reporting the SDK app
 * type skip the profile, preset, plane, history and similar refreshes. Places, gate scripts and
 * currency rates run for every build, and so does the nearest IATA lookup when the device is
 * online.
 */
package ru.cyvatix.screen.initial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.security.ProviderInstaller;
import com.ixdelia.utils.BuildInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Pair;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.LocaleUtil;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.launch_features.presetdata.PresetDataInterface;
import ru.cyvatix.launch_features.presetdata.PresetDataStore;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.initial.di.DaggerInitialComponent;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppLaunchTracker;

import timber.log.Timber;

public class InitialFragment extends Fragment {

    @Inject AirlinesInfoRepository airlinesInfoRepository;
    @Inject UserIdentificationPrefs userIdentificationPrefs;
    @Inject PersistentCacheInvalidator persistentCacheInvalidator;
    @Inject PlanesRepository planesRepository;
    @Inject PartnersInfoRepository partnersInfoRepository;
    @Inject TicketSubscriptionsRepository subscriptionsRepository;
    @Inject HistoryRepository historyRepository;
    @Inject PlacesRepository placesRepository;
    @Inject CurrencyRatesRepository currencyRatesRepository;
    @Inject AutofillRepository autofillRepository;
    @Inject MobileInfoApi.Service mobileInfoService;

    @Inject RegionProvider regionProvider;
    @Inject AmplitudeTracker amplitudeTracker;

    @Inject GtmManager gtmManager;
    @Inject StatsPrefsRepository statsPrefsRepository;

    @Inject PlaneImageCacher planeImageCacher;

    @Inject GateScriptsRepository gateScriptsRepository;
    @Inject AppPreferences appPreferences;

    @Inject AppBuildInfo appBuildInfo;

    @Inject TokenRelationsInteractor tokenRelationsInteractor;

    @Inject ProfileDataUpdater profileDataUpdater;

    @Inject PlacesService placesService;

    /**
     * Set from AppLaunchTracker once per initAdditionalData run. It is read later by
     * initPresetData and by the first_launch_splash goal, and stays false if that run never
     * happens.
     */
    private boolean isFirstLaunch;
    /**
     * Stays null until setListener is called; init only notifies it if it was set before onCreate
     * ran.
     */
    private AppInitializationListener listener;

    /**
     * Guards initAdditionalData so the heavy startup work runs at most once per fragment instance,
     * even if init is called again.
     */
    private boolean initialized = false;

    /**
     * Lets the host learn that startup work has been launched.
     */
    public interface AppInitializationListener {
        void onApplicationInitialized();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this instance across configuration changes, so onCreate, and with it the whole
        // startup sequence, is not rerun when the activity is recreated.
        setRetainInstance(true);
        // Injection must come before init, because init and every helper it calls read the
        // injected fields.
        inject();
        init();
    }

    /**
     * Call this before the fragment reaches onCreate. A listener set afterwards gets no callback,
     * since init fires it only from onCreate.
     */
    public void setListener(AppInitializationListener listener) {
        this.listener = listener;
    }

    private void inject() {
        // Builds a fresh component from the app-wide AppComponent on each call and fills this
        // fragment's @Inject fields.
        DaggerInitialComponent.factory().create(AppComponent.Companion.get()).inject(this);
    }

    private void init() {
        // Token relations are made on every init call, outside the initialized guard.
        tokenRelationsInteractor.makeTokenRelations();
        updateAndroidSecurityProvider();
        if (!initialized) {
            initAdditionalData();
            initialized = true;
        }

        // Notified right after the work is launched. The Rx chains subscribe on the io scheduler,
        // so this callback can arrive before places, rates or history have finished.
        if (listener != null) {
            listener.onApplicationInitialized();
        }

        // Counts one launch per init call, which means per onCreate of a new instance, whatever
        // the guard above decided.
        statsPrefsRepository.incrementAppLaunchesCount();
    }

    private void updateAndroidSecurityProvider() {
        try {
            // A synchronous call. Any exception, such as Play Services being missing or outdated,
            // is logged, and startup continues without the update.
            ProviderInstaller.installIfNeeded(getContext());
        } catch (Exception e) {
            Timber.e(e, "SecurityException. Google Play Services not available.");
        }
    }

    private void initAdditionalData() {
        FragmentActivity activity = getActivity();
        // Read first, so initPresetData below sees the first launch.
        isFirstLaunch = AppLaunchTracker.INSTANCE.isFirstLaunch();
        updatePlacesDatabase();
        // SDK builds skip everything inside this branch; gate scripts, currency rates, places and
        // the IATA lookup below still run.
        if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
            profileDataUpdater.actualizeData();

            initPlaneImageCacher();
            initPresetData(activity);
            requestGeoIpRegion();
            updateAutofillGates();

            airlinesInfoRepository.startUpdateAirlinesTask();
            partnersInfoRepository.startUpdatePartnersTask();
            planesRepository.startUpdatePlanesCache();
            updateLocalHistory();
        }
        gateScriptsRepository.startUpdateGateScripts();

        updateCurrencyRates();

        // The nearest IATA is fetched only if there is a connection at this moment; an offline
        // start skips it, and nothing here retries it.
        if (AndroidUtils.isOnline(activity)) {
            IatasFetcherRepository.fetchNearestIata();
        }

        // Uses the flag read at the top, so the goal is pushed only on a first launch.
        if (isFirstLaunch) {
            gtmManager.pushGeneralGoal("first_launch_splash");
        }
    }

    /**
     * The returned Disposable is dropped, so this chain is not tied to the fragment's lifecycle;
     * CheckResult lint is suppressed for that reason.
     */
    @SuppressLint("CheckResult")
    private void updatePlacesDatabase() {
        placesRepository.startPlacesUpdatingProcess()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> persistentCacheInvalidator.invalidatePlanesDB(), Timber::e);
    }

    @SuppressLint("CheckResult")
    private void updateCurrencyRates() {
        // Rates are requested for the locale the server supports, which may differ from the device
        // locale.
        mobileInfoService.loadCurrencyRates(LocaleUtil.INSTANCE.getServerSupportedLocale())
                .subscribeOn(Schedulers.io())
                .subscribe(currencyRates -> {
                    // Runs on the io thread and hands the loaded rates to the repository; errors
                    // go to Timber.
                    currencyRatesRepository.updateCurrencyRates(currencyRates);
                }, Timber::e);
    }

    @SuppressLint("CheckResult")
    private void requestGeoIpRegion() {
        regionProvider.requestGeoIpRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        geoIpRegion -> amplitudeTracker.trackUserProperty(new Pair<>("Device GeoIP Country", geoIpRegion)),
                        Timber::e);
    }

    private void updateAutofillGates() {
        autofillRepository.updateAutofillGates();
    }

    private void updateLocalHistory() {
        // Same fire-and-forget pattern, with an empty completion handler; only errors show up,
        // through Timber.
        historyRepository.updateLocalHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e);
    }

    private void initPlaneImageCacher() {
        planeImageCacher.loadAndCacheImage();
    }

    private void initPresetData(Activity activity) {
        // Preset data is read from the intent that launched the host activity.
        PresetDataStore presetDataStore = new PresetDataStore(activity.getIntent());
        // Applied only on a first launch and only when the store reports valid data; later
        // launches with the same intent leave settings untouched.
        if (isFirstLaunch && presetDataStore.hasValidPresetData()) {
            PresetDataInterface presetData = presetDataStore.getPresetData();
            if (presetData != null) {
                setUpSearchFormParams(presetData.getOrigin(), presetData.getDestination());
                setUpCurrency(presetData.getCurrency());
            }
        }
    }

    private void setUpCurrency(@Nullable String currencyIso) {
        // A null currency leaves the stored currency preference as it is.
        if (currencyIso != null) {
            appPreferences.getCurrency().set(currencyIso);
        }
    }

    private void setUpSearchFormParams(@Nullable String origin, @Nullable String destination) {
        // Both IATA codes are required; if either one is null, neither is saved.
        if (origin != null && destination != null) {
            IatasFetcherRepository.saveIatas(origin, destination);
        }
    }
}
