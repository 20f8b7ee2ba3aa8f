/*
 * Presenter for the gate selector bottom sheet. On attach it first renders the initial
 * GateSelector data. Then, for each selection, it passes the chosen gate to the interactor and
 * closes the modal bottom sheet. Stream errors are logged as warnings through Timber.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor

import javax.inject.Inject

import timber.log.Timber

class ReviewGateSelectorPresenter @Inject constructor(
    private val initialData: ReviewGateSelectorComponent.InitialData,
    private val router: AppRouter,
    private val interactor: DetailedReviewsInteractor
) : BasePresenter<ReviewGateSelectorMvpView>() {

    override fun attachView(view: ReviewGateSelectorMvpView) {
        super.attachView(view)
        view.bindTo(initialData.data)
        view.observeSelections()
            .subscribeUntilDetach(
                onNext = {
                    interactor.handleGateSelect(it.gate)
                    router.closeModalBottomSheet()
                },
                onError = Timber::w
            )
    }
}
