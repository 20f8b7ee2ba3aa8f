/*
 * Drives the currency picker screen. On attach it loads currencies and listens to view actions,
 * and both subscriptions end when the view detaches. A load maps repository currencies to items,
 * marks the item matching the saved preference as checked, and binds Loading and then Content or
 * Error on the UI thread. Retry runs the load again, and selecting an item saves its code and
 * navigates back.
 */
package com.calbelor.feature.profile.currency

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class CurrencyPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val currencyRepository: CurrencyRepository,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<CurrencyMvpView>() {

    override fun attachView(view: CurrencyMvpView) {
        super.attachView(view)
        loadCurrencies()
        view.observeViewActions().subscribeUntilDetach(
            onNext = ::handleViewActions,
            onError = { Timber.w(it) }
        )
    }

    private fun handleViewActions(viewAction: CurrencyMvpView.ViewAction) {
        when (viewAction) {
            is CurrencyMvpView.ViewAction.RetryClicked -> {
                loadCurrencies()
            }
            is CurrencyMvpView.ViewAction.ItemSelected -> {
                handleItemSelection(viewAction.item)
            }
        }
    }

    private fun loadCurrencies() {
        currencyRepository.observeCurrencies()
            .map { it.toContentModel(profilePreferences.currency.get()) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doOnSubscribe {
                // Loading is bound at subscribe time, so a retry replaces the Error state before
                // the new result arrives.
                view?.bindTo(CurrencyMvpView.ViewModel.Loading)
            }
            .subscribeUntilDetach(
                onSuccess = { view?.bindTo(it) },
                onError = {
                    Timber.w(it, "Failed to load currencies")
                    view?.bindTo(CurrencyMvpView.ViewModel.Error)
                }
            )
    }

    private fun handleItemSelection(item: CurrencyItemModel) {
        profilePreferences.currency.set(item.code)
        appRouter.back()
    }

    private fun List<Currency>.toContentModel(currency: String): CurrencyMvpView.ViewModel {
        val items = map { it.toItemModel(currency) }
        // For example, four currencies with two marked popular give Content with four items and
        // highlightCount 2.
        val popularCount = count { it.popular }
        return CurrencyMvpView.ViewModel.Content(items, popularCount)
    }

    private fun Currency.toItemModel(currency: String): CurrencyItemModel {
        return CurrencyItemModel(
            code = code,
            name = name,
            checked = code == currency
        )
    }
}
