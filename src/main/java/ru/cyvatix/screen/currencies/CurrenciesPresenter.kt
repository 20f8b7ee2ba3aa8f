/*
 * Drives the currency picker screen. Each search text goes into a relay: a blank query builds the
 * full list, and any other query asks the interactor to search. The resulting items are cached in
 * a behavior relay and shown on the main thread. attachView adds both subscriptions to
 * disposables, seeds an empty query so the full list loads at once, and registers with the event
 * bus, which detachView unregisters. Selecting a currency leaves the screen when it is already
 * current, asks for confirmation while either search is running, and otherwise applies the change
 * directly.
 */
package ru.cyvatix.screen.currencies

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.BusProvider
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.misc.Currency
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.search.SearchManager
import timber.log.Timber
import javax.inject.Inject

class CurrenciesPresenter @Inject constructor(
    private val appPreferences: AppPreferences,
    private val currenciesInteractor: CurrenciesInteractor,
    private val searchManager: SearchManager,
    private val searchHotelsInteractor: HotelsSearchInteractor,
    private val router: CurrenciesRouter
) : BasePresenter<CurrenciesMvpView>() {

    private val eventBus = BusProvider.getInstance()

    private val searchQueryRelay = PublishRelay.create<String>()
    private val viewModelRelay = BehaviorRelay.create<List<CurrencyListItem>>()

    override fun attachView(view: CurrenciesMvpView) {
        super.attachView(view)
        // switchMapSingle drops the pending result of an older query when a newer one arrives, so
        // typing fast never shows stale matches; an error is only logged, and it ends this
        // subscription.
        searchQueryRelay.switchMapSingle {
            if (it.isBlank()) getAllCurrencies() else getFilteredCurrencies(it)
        }.subscribe(viewModelRelay::accept, Timber::w).addTo(disposables)
        viewModelRelay.observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::displayItems)
            .addTo(disposables)
        // This is sent only after both subscriptions exist, because a PublishRelay keeps no value
        // and an earlier emission would be lost.
        searchQueryRelay.accept("")
        eventBus.register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        eventBus.unregister(this)
    }

    fun goBack() {
        router.goBack()
    }

    fun onSearchTextChanged(text: String) {
        searchQueryRelay.accept(text)
    }

    fun onCurrencySelected(currency: String) {
        when {
            isCurrencyNotChanged(currency) -> goBack()
            isNeedToConfirmChanging() -> view.requestConfirmation { view.applyChanges(currency) }
            else -> view.applyChanges(currency)
        }
    }

    private fun isCurrencyNotChanged(currency: String): Boolean {
        // A null current currency makes this false, so the selection goes on to be applied.
        return currency == currenciesInteractor.getCurrentCurrencySync()?.code
    }

    private fun isNeedToConfirmChanging(): Boolean {
        return searchManager.isSearchLaunched || searchHotelsInteractor.isSearchStarted()
    }

    private fun getAllCurrencies(): Single<List<CurrencyListItem>> {
        return Singles.zip(
            currenciesInteractor.getDefaultCurrencies(),
            currenciesInteractor.getUserRegionCurrency().optional(),
            currenciesInteractor.getSystemRegionCurrency().optional(),
            currenciesInteractor.getCurrentCurrency(),
            currenciesInteractor.getAllCurrencies()
        ) { defaultCurrencies, userRegionCurrency, systemRegionCurrency, currentCurrency, otherCurrencies ->

            val defaultCurrenciesVM = defaultCurrencies +
                userRegionCurrency.getOrNull() +
                systemRegionCurrency.getOrNull() +
                currentCurrency

            // distinctBy keeps the first item for each code, so the order is defaults, user
            // region, system region, then current; for example, a current currency with a
            // default's code appears once, at the default's place.
            val distinctDefaultCurrencies = defaultCurrenciesVM
                .filterNotNull()
                .distinctBy { it.code }

            // Removal here uses Currency equality, not the code comparison used above.
            val otherCurrenciesVM = otherCurrencies
                .filterNot { it in distinctDefaultCurrencies }
                .sortedBy { it.name }

            distinctDefaultCurrencies.toViewModel() +
                CurrencyListItem.CurrencyDivider +
                otherCurrenciesVM.toViewModel()
        }
    }

    private fun getFilteredCurrencies(query: String): Single<List<CurrencyListItem>> {
        return currenciesInteractor.searchCurrencies(query).map { currencies ->
            currencies.toViewModel().sortedBy { it.name }
        }
    }

    private fun Currency.toViewModel(): CurrencyListItem.CurrencyViewModel {
        return CurrencyListItem.CurrencyViewModel(
            name,
            code,
            appPreferences.currency.get().equals(code, true)
        )
    }

    private fun Collection<Currency>.toViewModel(): List<CurrencyListItem.CurrencyViewModel> {
        return map { it.toViewModel() }
    }

    // An empty Maybe turns into a failed Result so that zip still emits
    private fun Maybe<Currency>.optional(): Single<Result<Currency>> {
        return map { Result.success(it) }
            .toSingle(Result.failure(IllegalArgumentException()))
    }
}
