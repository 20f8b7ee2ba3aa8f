/*
 * Presenter for the agency picker screen. On attach it subscribes to the interactor's view-model
 * stream, delivers each emission to the view on the main thread and logs errors. Apply only
 * navigates back and keeps the changed filters, while the up button reverts them before leaving.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import cyvatix.common.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber
import javax.inject.Inject

class AgencyFiltersPickerPresenter @Inject constructor(
    private val interactor: AgencyFiltersPickerContract.Interactor,
    private val router: AppRouter
) : BasePresenter<AgencyFiltersPickerContract.View>(), AgencyFiltersPickerContract.Presenter {

    override fun attachView(view: AgencyFiltersPickerContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }

    override fun applyFiltersClicked() {
        router.back()
    }

    override fun upButtonClicked() {
        // Reverting runs before back(), so edits made on this screen are discarded when leaving
        // through the up button.
        interactor.revertChangedFilters()
        router.back()
    }

    override fun selectAllItemsChecked(checked: Boolean) {
        interactor.checkAllAgencies(checked)
    }
}
