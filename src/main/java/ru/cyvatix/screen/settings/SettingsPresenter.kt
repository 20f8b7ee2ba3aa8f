/*
 * Drives the settings screen: on attach it pushes the current values into the view, reapplies
 * server settings for authorized users, and subscribes to setting streams so later changes reach
 * the view. Click handlers usually send a stats event, change the setting through the interactor
 * and ask the router for dialogs, widget updates or tab switches. Every subscription goes into the
 * shared disposables, and most of them do their work on the io scheduler and deliver results on
 * the main thread. A currency change also refreshes subscriptions, the widget and any running
 * searches, while a region change ends by recreating the activity.
 */
package ru.cyvatix.screen.settings

import com.ixdelia.utils.distance.UnitSystemFormatter
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.currencies.CurrenciesInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

class SettingsPresenter @Inject constructor(
    private val router: SettingsRouter,
    private val buildInfo: AppBuildInfo,
    private val currenciesInteractor: CurrenciesInteractor,
    private val profileInteractor: ProfileInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val statsInteractor: SettingsStatsInteractor,
    private val unitSystemFormatter: UnitSystemFormatter,
    private val searchHotelsInteractor: HotelsSearchInteractor
) : BasePresenter<SettingsMvpView>() {

    /**
     * The bus delivers AirportSelectedEvent to onAirportSelected only while this presenter is
     * registered, between attachView and detachView.
     */
    private val eventBus = BusProvider.getInstance()

    override fun attachView(view: SettingsMvpView) {
        super.attachView(view)
        eventBus.register(this)
        // The order matters: local values fill the view first, then server settings may redraw it,
        // and only then are the live streams attached.
        showSettings()
        updateSettings()
        observeSettings()
    }

    override fun detachView(retainInstance: Boolean) {
        // This pairs with the register call in attachView; without it the presenter would stay
        // subscribed to the bus after detach.
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Reloads local and, when authorized, server settings; the streams from observeSettings are
     * not subscribed again.
     */
    fun onNeedToUpdate() {
        showSettings()
        updateSettings()
    }

    fun onTotalPricePerPassengerClicked() {
        statsInteractor.sendFlightsPriceDisplayChange()
        // The result is only logged; the view is not updated here but through the
        // observeTotalPricePerPassenger stream in observeSettings.
        settingsInteractor.toggleTotalPricePerPassenger()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("Night Pushes state changed successfully")
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    fun onTotalPricePerNightClicked() {
        settingsInteractor.toggleTotalPricePerNight()
    }

    fun onUnitSystemClicked() {
        statsInteractor.sendMeasuresChangeEvent()
        settingsInteractor.toggleUnitSystem()
    }

    fun onCurrencyButtonClicked() {
        // The router receives onCurrencyChanged as a callback, so the currency work runs only once
        // the dialog returns a code.
        router.showCurrenciesDialog(::onCurrencyChanged)
        statsInteractor.sendCurrencyButtonClicked()
    }

    fun onlyDirectFlightsChecked(isChecked: Boolean) {
        settingsInteractor.toggleWidgetDirectState(isChecked)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("Widget direct state changed successfully")
            }, { Timber.e(it) })
            .addTo(disposables)
        // The widget update is requested right after subscribing, without waiting for the toggle
        // to finish.
        router.updateWidget()
    }

    fun onWidgetOriginButtonClicked() {
        router.openAirportSelector()
    }

    fun onRegionButtonClicked() {
        // Only the country code of the chosen locale is passed on.
        router.showRegionsDialog { locale -> onRegionSelected(locale.country) }
    }

    private fun onRegionSelected(newRegion: String) {
        router.dismissDialog()
        val oldRegion = Locale.getDefault().country
        // An empty code or the current default country does nothing after the dismiss; choosing
        // "DE" while the default locale's country is "DE" skips the sync.
        if (newRegion.isNotEmpty() && newRegion != oldRegion) {
            // The progress dialog is dismissed on both error and completion, and only success
            // recreates the activity.
            router.showProgressDialog()
            statsInteractor.sendCountryChangedEvent(oldRegion, newRegion)
            settingsInteractor.setNewRegionAndSyncApp(newRegion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                        router.dismissDialog()
                    },
                    onComplete = {
                        router.dismissDialog()
                        router.recreateActivity()
                    }
                )
                .addTo(disposables)
        }
    }

    fun onDeleteProfileClick() {
        statsInteractor.sendProfileDeleteEvent()
        router.sendDeleteProfileEmail()
    }

    fun onExportProfileClick() {
        statsInteractor.sendGdprRequestEvent()
        router.sendExportProfileEmail()
    }

    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        // A null code is ignored by setUpWidgetForIata.
        setUpWidgetForIata(event.placeData.code)
    }

    private fun updateSubscriptionsSettings() {
        settingsInteractor.updateSubscriptionsSettings()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("Subscriptions settings successfully updated")
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun onCurrencyChanged(currency: String) {
        // The old currency is read before updateAppCurrency runs, so the event records both the
        // previous and the new value.
        statsInteractor.sendCurrencyChangedEvent(settingsInteractor.getAppCurrency(), currency)
        // The lookup runs only after the update completes, and the view then receives the resolved
        // currency object.
        settingsInteractor.updateAppCurrency(currency)
            .andThen(currenciesInteractor.getCurrencyByCode(currency))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::updateCurrencyView, { Timber.e(it) })
            .addTo(disposables)

        // These steps run at once, not after the currency save finishes.
        updateSubscriptionsSettings()
        router.updateWidget()
        restartSearchesIfNeeded()
    }

    private fun showSettings() {
        view.run {
            setUpDirectCheckBox(settingsInteractor.getWidgetDirectState())
            setUpSelectedCountry(settingsInteractor.getSelectedRegionName())
            setUpBuildTypeFeatures(buildInfo)
            setUpProfileSectionVisibility(settingsInteractor.needToShowProfileSection())
            setUpForUserAuthorized(settingsInteractor.isAuthorized())
        }

        // The stream keeps the widget city label current after the first fill.
        settingsInteractor.observeWidgetOriginIata()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ place -> view.setUpWidgetAirport(place.cityName) }, { Timber.e(it) })
            .addTo(disposables)

        updateCurrencyView()
    }

    private fun updateCurrencyView() {
        currenciesInteractor.getCurrentCurrency()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateCurrencyView(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun observeSettings() {
        settingsInteractor.observeTotalPricePerPassenger().subscribeBy(
            onError = { Timber.w(it) },
            onNext = view::setUpTotalPricePerPassenger
        ).addTo(disposables)
        settingsInteractor.observeTotalPricePerNight().subscribeBy(
            onError = { Timber.w(it) },
            onNext = view::setUpTotalPricePerNight
        ).addTo(disposables)
        settingsInteractor.observeHotelsTabEnabled().subscribeBy(
            onError = { Timber.w(it) },
            onNext = view::setUpTotalPricePerNightVisibility
        ).addTo(disposables)
        // Each unit system value is turned into display text by the formatter before it reaches
        // the view.
        settingsInteractor.observeUnitSystem().map { unitSystemFormatter.getString(it) }.subscribeBy(
            onError = { Timber.w(it) },
            onNext = view::setUpUnitSystem
        ).addTo(disposables)
    }

    private fun updateSettings() {
        // Users who are not authorized see only the locally stored settings.
        if (!profileInteractor.isAuthorized()) {
            return
        }

        profileInteractor.applyServerSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showSettings() }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun setUpWidgetAirport(cityName: String, iata: String) {
        // Falls back to the code itself: an empty city name with "LED" shows "LED".
        if (cityName.isEmpty()) {
            view.setUpWidgetAirport(iata)
        } else {
            view.setUpWidgetAirport(cityName)
        }
    }

    private fun setUpWidgetForIata(iata: String?) {
        if (iata == null) return

        // The origin is saved locally and the widget refreshed only after the city lookup
        // succeeds; on error nothing is stored.
        settingsInteractor.getCityNameForIata(iata)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cityName ->
                setUpWidgetAirport(cityName, iata)
                settingsInteractor.setWidgetOrigin(iata)
                router.updateWidget()
            }, { Timber.e(it) })
            .addTo(disposables)

        // The server save does not wait for the lookup or depend on its result, and it runs only
        // for authorized users.
        if (!profileInteractor.isAuthorized()) return

        settingsInteractor.saveWidgetOriginOnServer(iata)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun restartSearchesIfNeeded() {
        // Each search restarts on its own; the tabs are reset once if either was running, and the
        // flight tab is chosen when both were running.
        val isFlightSearchLaunched = settingsInteractor.isSearchLaunched()
        if (isFlightSearchLaunched) {
            settingsInteractor.restartSearch()
        }

        val isHotelSearchStarted = searchHotelsInteractor.isSearchStarted()
        if (isHotelSearchStarted) {
            searchHotelsInteractor.restartHotelsSearch()
        }

        if (isHotelSearchStarted || isFlightSearchLaunched) {
            router.resetSearchingTabs()
        }

        if (isFlightSearchLaunched) {
            router.selectSearchTab()
        } else if (isHotelSearchStarted) {
            router.selectHotelsTab()
        }
    }
}
