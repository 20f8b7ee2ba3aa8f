/*
 * Drives the aircraft filter picker screen. Once a view is attached, each view model the
 * interactor emits is handed to the view's setData on the main thread, errors are only logged, and
 * the subscription is kept in the presenter's disposables.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import cyvatix.common.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class AircraftFiltersPickerPresenter @Inject constructor(
    private val interactor: AircraftFiltersPickerContract.Interactor,
    private val router: AppRouter
) : BasePresenter<AircraftFiltersPickerContract.View>(),
    AircraftFiltersPickerContract.Presenter {

    override fun attachView(view: AircraftFiltersPickerContract.View) {
        super.attachView(view)

        interactor
            .observeViewModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }

    override fun applyFiltersClicked() {
        router.back()
    }

    /**
     * Unlike applying, leaving through the up button first asks the interactor to revert the
     * changed filters, so edits made on this screen are not kept.
     */
    override fun upButtonClicked() {
        interactor.revertChangedFilters()
        router.back()
    }

    override fun selectAllItemsChecked(checked: Boolean) {
        interactor.checkAllAircrafts(checked)
    }
}
