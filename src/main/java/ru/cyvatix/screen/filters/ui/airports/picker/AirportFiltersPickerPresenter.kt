/*
 * Connects the airport filter picker screen to its interactor and router: once a view is attached
 * it streams view models from the interactor to the view on the main thread, and passes segment,
 * select-all and navigation actions back to the interactor.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import cyvatix.common.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class AirportFiltersPickerPresenter @Inject constructor(
    private val interactor: AirportFiltersPickerContract.Interactor,
    private val router: AppRouter
) : BasePresenter<AirportFiltersPickerContract.View>(), AirportFiltersPickerContract.Presenter {

    override fun attachView(view: AirportFiltersPickerContract.View) {
        super.attachView(view)
        startObserveViewModel()
    }


    override fun upButtonClicked() {
        // Leaving by the up button discards the edits made on this screen, while
        // applyFiltersClicked only navigates back and keeps them.
        interactor.revertChangedFilters()
        router.back()
    }

    override fun applyFiltersClicked() {
        router.back()
    }

    override fun segmentIndexSelected(index: Int) {
        interactor.segmentIndex = index
    }

    private fun startObserveViewModel() {
        // The subscription is held in BasePresenter's disposables; errors are only logged, and
        // they end the stream.
        interactor.observeViewModel()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setData(it) }, Timber::e)
            .addTo(disposables)
    }

    override fun selectAllItemsChecked(checked: Boolean) {
        interactor.checkAllAirports(checked)
    }
}
