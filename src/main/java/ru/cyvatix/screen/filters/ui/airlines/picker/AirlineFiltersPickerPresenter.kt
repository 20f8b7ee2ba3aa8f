/*
 * Connects the picker view to its interactor and router. Once a view is attached, it subscribes to
 * the row stream on the computation scheduler and delivers lists on the main thread. Checkbox
 * actions go straight to the interactor. Leaving either keeps edits or reverts them first.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import cyvatix.common.navigation.AppRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.filters.ui.FiltersListItem

import timber.log.Timber

class AirlineFiltersPickerPresenter @Inject constructor(
    private val router: AppRouter,
    private val interactor: AirlineFiltersPickerContract.Interactor
) : BasePresenter<AirlineFiltersPickerContract.View>(), AirlineFiltersPickerContract.Presenter {

    override fun attachView(view: AirlineFiltersPickerContract.View) {
        super.attachView(view)
        // Each attach starts a new subscription held in disposables.
        startObserveViewModel()
    }

    private fun startObserveViewModel() {
        interactor.observeViewModel()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.setData(it) },
                Timber::e
            )
            .addTo(disposables)
    }

    override fun upButtonClicked() {
        // Reverting before navigating back restores the filters before the screen is left.
        interactor.revertChangedFilters()
        router.back()
    }

    /**
     * Edits already went into the shared filter objects as they were made, so applying only leaves
     * without reverting.
     */
    override fun applyFiltersClicked() {
        router.back()
    }

    override fun selectLowcostersChecked(checked: Boolean) {
        interactor.checkLowcosters(checked)
    }

    override fun selectAllItemsChecked(checked: Boolean) {
        interactor.checkAllItems(checked)
    }

    override fun alliancePresetChecked(name: String, checked: Boolean) {
        interactor.setAllianceChecked(name, checked)
    }
}
