/*
 * Connects the property-types filter view to its interactor when the view attaches. Interactor
 * view models are produced on the io scheduler and bound to the view on the ui scheduler. Each
 * property-type toggle and each change to the two exclude checkboxes goes back to the interactor
 * on the io scheduler. Every subscription lasts until the view detaches and logs errors as
 * warnings.
 */
package com.calbelor.ui.screen.filters.properties

import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class PropertyTypesFilterPresenter @Inject constructor(
    private val interactor: PropertyTypesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<PropertyTypesFilterContract.View>() {

    override fun attachView(view: PropertyTypesFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { viewModel ->
                    view.bindTo(viewModel)
                },
                onError = Timber::w
            )

        view.togglePropertyType()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = { propertyTypeId ->
                    interactor.togglePropertyType(propertyTypeId)
                },
                onError = Timber::w
            )

        // skip(1) drops the checkbox's current state, which checkedChanges emits on subscribe.
        // Later changes still reach the interactor, including those made by bindTo setting
        // isChecked.
        view.toggleExcludeDormitories()
            .skip(1)
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = interactor::toggleExcludeDormitories,
                onError = Timber::w
            )

        view.toggleExcludeSoldOutProperties()
            .skip(1)
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                onNext = interactor::toggleExcludeSoldOutProperties,
                onError = Timber::w
            )
    }
}
