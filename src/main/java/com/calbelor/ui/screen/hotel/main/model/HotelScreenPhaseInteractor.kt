/*
 * Turns each HotelInfo emitted by the repository into a PhaseModel and pushes it into phaseModel.
 * Because phaseModel is a BehaviorRelay, a new subscriber gets the latest phase at once. The
 * subscription starts at construction, dispose() cancels it, and restart() subscribes again.
 */
package com.calbelor.ui.screen.hotel.main.model

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class HotelScreenPhaseInteractor @Inject constructor(
    val hotelInfoRepository: HotelInfoRepository
) {

    val phaseModel: BehaviorRelay<PhaseModel> = BehaviorRelay.create()

    private var disposable: Disposable? = null

    init {
        observePhaseModel()
    }

    fun restart() {
        observePhaseModel()
    }

    fun dispose() {
        disposable?.dispose()
    }

    private fun observePhaseModel() {
        // An upstream error is only logged and ends this subscription. phaseModel keeps its last
        // value, and nothing new arrives until restart().
        disposable = hotelInfoRepository.hotelInfo
            .map(::toPhaseModel)
            .subscribeBy(
                onError = Timber::w,
                onNext = phaseModel::accept
            )
    }

    /**
     * Mapping: Initial becomes BasicContent, Error becomes ErrorContent, Full becomes FullContent.
     * This when has no else, so a new HotelInfo subtype must be added here.
     */
    private fun toPhaseModel(hotelInfo: HotelInfo): PhaseModel = when (hotelInfo) {
        is HotelInfo.Initial -> PhaseModel.BasicContent
        is HotelInfo.Error -> PhaseModel.ErrorContent
        is HotelInfo.Full -> PhaseModel.FullContent
    }
}
