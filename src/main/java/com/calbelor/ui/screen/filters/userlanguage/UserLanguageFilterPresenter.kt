/*
 * Wires the view to the interactor while attached. The view model is built on the io scheduler and
 * handed to bindTo on the ui scheduler. Slider changes and label clicks are moved to io before
 * being written through the interactor. Errors in any of the three streams are logged as warnings.
 */
package com.calbelor.ui.screen.filters.userlanguage

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter

import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

import javax.inject.Inject

@ScreenScope
class UserLanguageFilterPresenter @Inject constructor(
    private val interactor: UserLanguageFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<UserLanguageFilterContract.View>() {

    override fun attachView(view: UserLanguageFilterContract.View) {
        super.attachView(view)

        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { viewModel -> view.bindTo(viewModel) },
                { error -> Timber.w(error) }
            )

        // Filter writes run on io, off the thread that produced the view events.
        view.sliderValueChanges()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { value -> interactor.changeSliderValue(value) },
                { error -> Timber.w(error) }
            )

        view.labelsClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { state -> interactor.changeState(state) },
                { error -> Timber.w(error) }
            )
    }
}
