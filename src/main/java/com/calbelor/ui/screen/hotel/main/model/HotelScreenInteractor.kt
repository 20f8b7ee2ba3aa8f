/*
 * Builds the hotel screen's single model stream from many segment interactors and picks which
 * segments to combine based on the current load phase. At construction it subscribes to the phase
 * stream. Each new phase switches to a combineLatest over that phase's set of segment relays, and
 * every combined HotelScreenModel is pushed into hotelScreenModel. The retry methods reset
 * repositories and restart segments. resetCompositeDisposable tears down this component's
 * subscriptions and those of the segments and the offers repository.
 */
package com.calbelor.ui.screen.hotel.main.model

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.main.modelcombiner.BasicModelCombiner
import com.calbelor.ui.screen.hotel.main.modelcombiner.ErrorModelCombiner
import com.calbelor.ui.screen.hotel.main.modelcombiner.FullModelCombiner
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Scoped to the feature component, so everything injected in that scope shares this instance and
 * its relay.
 */
@FeatureScope
class HotelScreenInteractor @Inject constructor(
    private val bestOfferInteractor: BestOfferInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val hotelAmenitiesInteractor: HotelAmenitiesInteractor,
    private val hotelAppBarInteractor: HotelAppBarInteractor,
    private val hotelBannerInteractor: HotelBannerInteractor,
    private val hotelCardInteractor: HotelCardInteractor,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoInteractor: HotelInfoInteractor,
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelLocationInteractor: HotelLocationInteractor,
    private val hotelRatingsRepository: HotelRatingsRepository,
    private val hotelReviewsRepository: HotelReviewsRepository,
    private val hotelScreenPhaseInteractor: HotelScreenPhaseInteractor,
    private val ratingsSegmentInteractor: RatingsInteractor,
    private val reviewsInteractor: ReviewsInteractor,
    private val roomAmenitiesInteractor: RoomAmenitiesInteractor,
    private val suggestionsInteractor: SuggestionsInteractor
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Replays the latest combined model to new subscribers, and stays empty until each relay of
     * the current phase has emitted at least once, because combineLatest waits for all of its
     * sources.
     */
    val hotelScreenModel: BehaviorRelay<HotelScreenModel> = BehaviorRelay.create()

    init {
        // Subscribes as soon as the instance is built, so no separate start call is needed.
        observeHotelScreenModel()
    }

    /**
     * Beyond its own subscriptions, this cascades to the phase interactor, each of the twelve
     * segment interactors combined in either phase, and the offers repository.
     */
    override fun resetCompositeDisposable() {
        super.resetCompositeDisposable()
        hotelScreenPhaseInteractor.dispose()
        bestOfferInteractor.resetCompositeDisposable()
        hotelLocationInteractor.resetCompositeDisposable()
        hotelCardInteractor.resetCompositeDisposable()
        hotelAppBarInteractor.resetCompositeDisposable()
        favoriteInteractor.resetCompositeDisposable()
        ratingsSegmentInteractor.resetCompositeDisposable()
        reviewsInteractor.resetCompositeDisposable()
        hotelInfoInteractor.resetCompositeDisposable()
        hotelBannerInteractor.resetCompositeDisposable()
        hotelAmenitiesInteractor.resetCompositeDisposable()
        roomAmenitiesInteractor.resetCompositeDisposable()
        suggestionsInteractor.resetCompositeDisposable()
        hotelOffersRepository.resetCompositeDisposable()
    }

    private fun observeHotelScreenModel() {
        hotelScreenPhaseInteractor
            .phaseModel
            .switchMap(this::switchModelOnStageChange)
            .subscribe(hotelScreenModel::accept, Timber::e)
            .keepUntilDestroy()
    }

    /**
     * BasicContent and ErrorContent combine the same five relays with different combiners, while
     * FullContent combines twelve.
     */
    private fun switchModelOnStageChange(state: PhaseModel): Observable<HotelScreenModel> {
        return when (state) {
            is PhaseModel.BasicContent -> {
                Observable.combineLatest(setOfBasicModels(), BasicModelCombiner())
            }
            is PhaseModel.ErrorContent -> {
                Observable.combineLatest(setOfBasicModels(), ErrorModelCombiner())
            }
            is PhaseModel.FullContent -> {
                Observable.combineLatest(setOfFullModels(), FullModelCombiner())
            }
        }
    }

    /**
     * Combiners receive the latest values as an array in set order, which setOf keeps as insertion
     * order, so reordering entries changes which index each combiner reads; a relay listed twice
     * would appear only once.
     */
    private fun setOfBasicModels(): Set<BehaviorRelay<*>> {
        return setOf(
            bestOfferInteractor.bestOfferModel,
            hotelLocationInteractor.hotelLocationModel,
            hotelCardInteractor.hotelCardModel,
            favoriteInteractor.hotelFavoriteModel,
            hotelAppBarInteractor.hotelAppBarModel
        )
    }

    private fun setOfFullModels(): Set<BehaviorRelay<*>> {
        return setOf(
            bestOfferInteractor.bestOfferModel,
            hotelLocationInteractor.hotelLocationModel,
            ratingsSegmentInteractor.ratingsModel,
            reviewsInteractor.reviewsModel,
            hotelInfoInteractor.hotelInfoModel,
            hotelAmenitiesInteractor.amenitiesModel,
            roomAmenitiesInteractor.amenitiesModel,
            suggestionsInteractor.getSuggestionsModel(),
            hotelCardInteractor.hotelCardModel,
            hotelAppBarInteractor.hotelAppBarModel,
            favoriteInteractor.hotelFavoriteModel,
            hotelBannerInteractor.hotelBannerModel
        )
    }

    /**
     * Restarts the detail segments after a failure, leaving best offer, location, card, app bar
     * and favorite running; the phase is restarted last, so any phase it emits is combined over
     * segments that are already restarted.
     */
    fun retryAfterError() {
        hotelInfoRepository.reset()
        hotelInfoInteractor.restart()
        hotelBannerInteractor.restart()
        roomAmenitiesInteractor.restart()
        hotelAmenitiesInteractor.restart()
        ratingsSegmentInteractor.restart()
        retryReviewsSearch()
        retrySuggestionsSearch()
        hotelScreenPhaseInteractor.restart()
    }

    /**
     * Resets both the reviews and ratings repositories but restarts only the reviews segment; the
     * ratings segment is restarted only by retryAfterError.
     */
    fun retryReviewsSearch() {
        hotelReviewsRepository.reset()
        hotelRatingsRepository.reset()
        reviewsInteractor.restart()
    }

    fun retrySuggestionsSearch() {
        suggestionsInteractor.restart()
    }

    /**
     * Delegates to the favorite segment; SwitchFavoriteStateAuthProcessor calls this after login
     * and ignores the Boolean.
     */
    fun switchFavoriteState(): Single<Boolean> = favoriteInteractor.switchFavoriteState()

    /**
     * Handled by the best offer segment, whose relay is combined in every phase.
     */
    fun switchUpsaleState(upsaleModel: UpsaleModel) {
        bestOfferInteractor.switchUpsaleState(upsaleModel)
    }
}
