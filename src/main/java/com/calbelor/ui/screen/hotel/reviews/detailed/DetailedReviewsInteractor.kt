/*
 * Builds the detailed reviews screen's list model by combining the hotel's reviews, its ratings
 * and the selected review gate into one stream. Reviews are grouped by gate, with booking gates
 * sorted first, and the first gate becomes the default selection when reviews arrive; the user's
 * picks then replace it through the relay. Each combined emission yields header rows, the selected
 * gate's reviews, and footer rows with a gate logo and link. The initial scroll position follows
 * the review the screen was opened from until the user picks a gate.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import cyvatix.common.di.scope.ScreenScope

import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.model.HotelReview.Gate as HotelReviewsGate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.reviews.isBooking
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

@ScreenScope
class DetailedReviewsInteractor @Inject constructor(
    private val valueProvider: ValueProvider,
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val reviewsRepo: HotelReviewsRepository,
    private val deviceInfo: DeviceInfo
) {

    /**
     * Holds the current gate and replays it to new subscribers; it stays empty until reviews first
     * arrive, so combineLatest emits nothing before that.
     */
    private val selectedGateStream: BehaviorRelay<HotelReviewsGate> = BehaviorRelay.create()
    /**
     * Only ever set to true and never reset, so the scroll-to-review behaviour ends for good after
     * the first manual pick.
     */
    private var gateChanged = false

    fun viewModel(): Observable<DetailedReviewsModel.ViewModel> {
        // The doOnNext seeds the relay before the reviews value reaches combineLatest, so the
        // first reviews emission already has a gate to pair with.
        return Observables.combineLatest(
            reviewsRepo.hotelReviews
                .map(::prepareHotelReviewsData)
                .doOnNext { selectDefaultGate(it.gates) },
            ratingsRepo.hotelRatings,
            selectedGateStream,
            ::prepareViewModel
        )
    }

    fun handleGateSelect(gate: HotelReviewsGate) {
        // The relay delivers synchronously, so gateChanged is set first for the view model built
        // for this selection to see it as true.
        gateChanged = true
        selectedGateStream.accept(gate)
    }

    private fun selectDefaultGate(gates: List<HotelReviewsGate>) {
        // Seeds only once, so later reviews emissions keep whatever gate is currently selected.
        if (!selectedGateStream.hasValue()) {
            // An empty review list makes first() throw NoSuchElementException.
            selectedGateStream.accept(gates.first())
        }
    }

    private fun prepareHotelReviewsData(reviews: List<HotelReview>): HotelReviewsData {
        val gates = collectGates(reviews)
        return HotelReviewsData(reviews, gates)
    }

    private fun prepareViewModel(
        reviewsData: HotelReviewsData,
        ratingsData: HotelRatingsData,
        selectedGate: HotelReviewsGate
    ): DetailedReviewsModel.ViewModel {
        val headerItems = prepareHeaderItems(reviewsData, ratingsData, selectedGate)
        val reviewItems = prepareReviewItems(reviewsData, selectedGate)
        val footerItems = prepareFooterItems(reviewsData, selectedGate)

        // Scrolls to the review the screen was opened from, but only until the user picks a gate
        // and while its gate is selected.
        // The offset skips the header rows: with 2 header items and the review at index 3 of the
        // selected gate's reviews, the position is 5. If the review is absent, indexOf gives -1
        // and the position lands one row above the reviews.
        val selectedPosition = when {
            (initialData is ReviewsInitialData.FromReview) && !gateChanged &&
                initialData.item.gate == selectedGate ->
                headerItems.size + reviewsData.reviews
                    .filter { selectedGate == it.gate }
                    .indexOf(initialData.item)
            else -> 0
        }

        return DetailedReviewsModel.ViewModel(
            items = headerItems + reviewItems + footerItems,
            initialPosition = selectedPosition
        )
    }

    /**
     * Gates keep their order of first appearance, and the stable sort moves booking gates to the
     * front, so reviews from A, B (booking), A, C give B, A, C.
     */
    private fun collectGates(reviews: List<HotelReview>): List<HotelReviewsGate> {
        return reviews
            .distinctBy { it.gate }
            .map { it.gate }
            .sortedByDescending { it.isBooking() }
    }

    private data class HotelReviewsData(
        val reviews: List<HotelReview>,
        val gates: List<HotelReviewsGate>
    )

    private fun prepareHeaderItems(
        reviewsData: HotelReviewsData,
        ratingsData: HotelRatingsData,
        selectedGate: HotelReviewsGate
    ): MutableList<DetailedReviewsModel.ViewModel.Item> {
        val items = mutableListOf<DetailedReviewsModel.ViewModel.Item>()

        items += DetailedReviewsModel.ViewModel.Item.Header(ratingsData.summaryData)

        /**
         * The selector appears only when there are at least two gates and at least one of them is
         * booking.
         */
        if (reviewsData.gates.size > 1) {
            val hasBookingReviews = reviewsData.gates.any { it.isBooking() }
            if (hasBookingReviews) {
                items += DetailedReviewsModel.ViewModel.Item.GateSelector(
                    gates = reviewsData.gates,
                    selectedGate = selectedGate
                )
            }
        }

        return items
    }

    private fun prepareReviewItems(
        reviewsData: HotelReviewsData,
        selectedGate: HotelReviewsGate
    ): List<DetailedReviewsModel.ViewModel.Item.Review> =
        reviewsData.reviews
            .filter { selectedGate == it.gate }
            .map { DetailedReviewsModel.ViewModel.Item.Review(it) }

    private fun prepareFooterItems(
        reviewsData: HotelReviewsData,
        selectedGate: HotelReviewsGate
    ) = mutableListOf<DetailedReviewsModel.ViewModel.Item>().apply {
        // A logo row is added for a selected booking gate, or for the first gate when no gate is
        // booking; selecting a non-booking gate while a booking gate exists adds none.
        when {
            selectedGate.isBooking() -> {
                add(DetailedReviewsModel.ViewModel.Item.TrustedGate(getLogoUrl(selectedGate)))
            }
            reviewsData.gates.isNotEmpty() -> {
                val bookingReview = reviewsData.gates.find { it.isBooking() }
                if (bookingReview == null) {
                    val firstGate = reviewsData.gates.first()
                    add(DetailedReviewsModel.ViewModel.Item.TrustedGate(getLogoUrl(firstGate)))
                }
            }
        }

        // The footer row appears only for a gate with a non-null, non-empty link.
        if (selectedGate.link.isNullOrEmpty().not()) {
            add(DetailedReviewsModel.ViewModel.Item.Footer(selectedGate))
        }
    }

    private fun getLogoUrl(gate: HotelReviewsGate): String {
        val width = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_width)
        val height = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_height)
        // Anchors the logo image west in right-to-left layouts and east otherwise.
        val gravity = if (deviceInfo.isRtl) ImageUrlProvider.Gravity.WEST else ImageUrlProvider.Gravity.EAST
        return ImageUrlProvider.gateLogoImage(
            gateId = gate.id,
            width = width,
            height = height,
            gravity = gravity
        )
    }
}
