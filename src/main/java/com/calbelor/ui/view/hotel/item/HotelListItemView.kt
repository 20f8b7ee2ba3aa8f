/*
 * Renders one hotel card in a search-results list and turns taps and photo swipes on it into
 * actions pushed to a shared relay. The companion factories inflate the layout and inject the
 * relay and an optional width cap, bindTo fills every sub-view from a view model, and the
 * attach/detach callbacks open and dispose the Rx subscriptions. bindTo must run before any event
 * arrives, because the subscriptions read the lateinit model when they fire. Price rendering
 * branches on room availability, and every branch resets the visibility of all price views, so a
 * rebind never keeps state from the previous one.
 */
package com.calbelor.ui.view.hotel.item

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getDrawable
import cyvatix.common.ui.util.getQuantityString
import cyvatix.common.ui.util.getSize
import cyvatix.common.ui.util.getString
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.MultipleLocations
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.ui.utils.kotlin.badgeTitle
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.PriceGroupView
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.badge.BadgeLayoutViewModel.HotelBadge
import com.calbelor.ui.view.badge.HotelStarRatingView
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewPayload
import com.calbelor.ui.view.hotel.R
import com.calbelor.ui.view.image.HotelPhotoViewAction
import com.calbelor.ui.view.image.ImageListData
import com.calbelor.ui.view.image.ImageRecyclerView
import com.calbelor.ui.view.swipeanimation.ScrollingAnimationView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.kotlin.short_
import io.reactivex.Observable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import timber.log.Timber

class HotelListItemView(context: Context, attrs: AttributeSet? = null) :
    HotelListItemDelegate.HotelListCardView(context, attrs),
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    companion object {
        /**
         * Inflates the card without attaching it to the parent and sets the relay and width cap on
         * it. The layout root must be this class or the cast throws. A view built any other way
         * leaves the lateinit uiActions unset, so the first emitted action would throw.
         */
        fun create(
            parent: ViewGroup,
            uiActions: PublishRelay<Any>,
            maxWidth: Int? = null
        ): HotelListItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_view_hotel_list_item, parent, false) as HotelListItemView).apply {
                this.uiActions = uiActions
                this.maxWidth = maxWidth
            }
        }

        /**
         * Same as create, except nested scrolling is turned off on the photo pager.
         */
        fun createForGroup(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelListItemView {
            val view = create(parent, uiActions)
            val photosViewPager = view.findViewById<ImageRecyclerView>(R.id.photosViewPager)
            photosViewPager.isNestedScrollingEnabled = false
            return view
        }
    }

    private lateinit var uiActions: PublishRelay<Any>
    /**
     * Optional width cap applied in onMeasure. Null, zero or negative values leave measurement
     * untouched.
     */
    private var maxWidth: Int? = null
    private lateinit var model: HotelListItemViewModel
    /**
     * Set per bind and read by startSwipeHintAnimation. It is only the request for the hint;
     * hintAnimationRunning guards against starting it twice.
     */
    private var showSwipeHintAnimation = false
    private var hintAnimationRunning = false
    /**
     * Colours and the padding are resolved once at construction. The label backgrounds are created
     * lazily, and each one is a single instance reused across binds.
     */
    private val priceColorDefault = getColor(R.color.gray_303030)
    private val priceColorDiscount = getColor(R.color.blue_2196F3)
    private val priceColorSpecialOffer = getColor(R.color.red_D0021B)
    private val priceColorSoldOut = getColor(R.color.red_D0021B)
    private val priceLabelDiscountBackground by lazy { getDrawable(R.drawable.hl_sr_item_label_discount_background) }
    private val priceLabelLastRoomsBackground by lazy { getDrawable(R.drawable.hl_sr_item_label_last_rooms_background) }
    private val priceLabelSpecialOfferBackground by lazy { getDrawable(R.drawable.hl_sr_item_label_special_offer_background) }
    private val priceDrawablePadding = getSize(R.dimen.hl_sr_item_price_drawable_padding)
    private val priceFormatter = CoreSearchComponent.get().priceFormatter()
    private val currencySignFormatter = CoreSearchComponent.get().currencySignFormatter()
    /**
     * Developer preference that gates the debug overlay. bindDebugInfo reads its current value on
     * every bind.
     */
    private val showHotelListItemDebugViewPref = CoreDeveloperComponent.get().developerPreferences().showHotelListItemDebugView

    /**
     * Opens four subscriptions, all kept until resetCompositeDisposable in onDetachedFromWindow.
     * Photo clicks and no-photo clicks merge into one Clicked action carrying a photo index.
     * indexOf gives -1 if the id is not in the current model's photo list. A click on the
     * empty-photo placeholder always reports index 0.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Observable.merge(
            findViewById<ImageRecyclerView>(R.id.photosViewPager)
                .observePhotoActions()
                .ofType(HotelPhotoViewAction.PhotoClicked::class.java)
                .map { model.hotel.hotel.photoIds.indexOf(it.id) },
            findViewById<View>(R.id.noPhotoContainer)
                .singleClicks()
                .map { 0 }
        )
            .subscribe({ uiActions.accept(HotelListItemViewAction.Clicked(model, it)) }, Timber::w)
            .keepUntilDestroy()
        // Every photo view emits PhotoSwiped. Only photos other than the first also emit
        // InteractionHappened. For example, swiping to index 2 sends both actions, and returning
        // to index 0 sends PhotoSwiped alone.
        findViewById<ImageRecyclerView>(R.id.photosViewPager)
            .observePhotoActions()
            .ofType(HotelPhotoViewAction.PhotoViewed::class.java)
            .map { model.hotel.hotel.photoIds.indexOf(it.id) }
            .doOnNext { uiActions.accept(HotelListItemViewAction.PhotoSwiped(model, it)) }
            .filter { it != 0 }
            .subscribe({ uiActions.accept(HotelListItemViewAction.InteractionHappened(model, it)) }, Timber::w)
            .keepUntilDestroy()
        // The hint animation waits until the first photo has loaded. startSwipeHintAnimation then
        // decides whether it actually runs.
        findViewById<ImageRecyclerView>(R.id.photosViewPager)
            .observePhotoActions()
            .ofType(HotelPhotoViewAction.PhotoLoaded::class.java)
            .filter { it.position == 0 }
            .subscribe({ startSwipeHintAnimation() }, Timber::w)
            .keepUntilDestroy()

        findViewById<ImageView>(R.id.favoriteBadgeView)
            .singleClicks()
            .subscribe({ uiActions.accept(HotelListItemViewAction.LikeClicked(model)) }, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Narrows the width spec only when the cap is positive and below the offered size, and keeps
     * the parent's measure mode. For example, a cap of 600 with 1080 offered measures at 600. A
     * cap of 1200, or a cap of 0, passes the original spec through.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenW = MeasureSpec.getSize(widthMeasureSpec)
        var width = widthMeasureSpec
        maxWidth?.let { maxW ->
            if (maxW in 1 until screenW) {
                width = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthMeasureSpec))
            }
        }
        super.onMeasure(width, heightMeasureSpec)
    }

    /**
     * Runs at most one overlay at a time. The running flag is cleared and SwipeAnimationHintShown
     * is emitted only from the end listener. The overlay is attached to the inner card view and
     * uses the card's corner radius so it matches the card's shape.
     */
    private fun startSwipeHintAnimation() {
        if (!showSwipeHintAnimation || hintAnimationRunning) return
        hintAnimationRunning = true
        val animationView = ScrollingAnimationView(context).also {
            it.cornerRadius = it.resources.getDimensionPixelSize(R.dimen.hl_sr_item_corner_radius).toFloat()
            it.onAnimationEndListener = {
                hintAnimationRunning = false
                uiActions.accept(HotelListItemViewAction.SwipeAnimationHintShown)
            }
        }
        animationView.attachTo(findViewById<CardView>(R.id.cardView))
    }

    override fun onDetachedFromWindow() {
        // Disposes the subscriptions before the framework detach work, so no action fires for a
        // card that is leaving the window.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    /**
     * Only the first payload is used, and only if it is a HotelListItemViewPayload. Without one,
     * photos start at position 0 and selection and the hint are off.
     */
    override fun bindTo(model: HotelListItemViewModel, payloads: List<Any>) {
        this.model = model
        val payload = payloads.firstOrNull() as? HotelListItemViewPayload
        val isTablet = AndroidUtils.isTablet(context)
        // The selected state is shown only on tablets.
        isSelected = isTablet && payload?.isSelected == true
        // Becomes true only if it was false before, the device is not a tablet, the payload asks
        // for the hint and there are at least two photos. A second consecutive bind that asks
        // again therefore leaves it false.
        this.showSwipeHintAnimation = !this.showSwipeHintAnimation && !isTablet
            && payload?.showSwipeHintAnimation == true
            && model.hotel.hotel.photoIds.size > 1
        // The heart shows only when the hotel is a favourite and favourites are available.
        findViewById<ImageView>(R.id.favoriteBadgeView).isVisible = model.isFavorite && model.isFavoriteAvailable
        bindPhotos(model, photoPosition = payload?.photoPosition ?: 0)
        bindBadges(model)
        bindLocationBadge(model)
        bindDistanceBadge(model)
        bindPrice(model)
        bindDates(model)
        bindTitle(model)
        bindDebugInfo(model)
        // The invalid-filters overlay consists of three views toggled together by
        // model.isFiltered.
        findViewById<View>(R.id.invalidFiltersBackground).isVisible = model.isFiltered
        findViewById<ImageView>(R.id.invalidFiltersIcon).isVisible = model.isFiltered
        findViewById<TextView>(R.id.invalidFiltersTextView).isVisible = model.isFiltered
    }

    /**
     * Exactly one of the two groups is visible. The pager is bound only when there are photos, and
     * it starts at the given position.
     */
    private fun bindPhotos(model: HotelListItemViewModel, photoPosition: Int) {
        val photoIds = model.hotel.hotel.photoIds
        findViewById<Group>(R.id.noPhotoGroup).isVisible = photoIds.isEmpty()
        findViewById<Group>(R.id.photoGroup).isVisible = photoIds.isNotEmpty()
        if (photoIds.isNotEmpty()) {
            findViewById<ImageRecyclerView>(R.id.photosViewPager)
                .bindTo(ImageListData(photoIds, photoPosition))
        }
    }

    /**
     * Shows at most one text badge. The first badge of type "overall" wins, otherwise the first of
     * type "vibe", otherwise none. The rating and review count are passed through in every case.
     */
    private fun bindBadges(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        val badges = model
            .hotel
            .searchCardBadges
            .firstOrNull { it.type == "overall" }
            ?.let { listOf(it) }
            ?: model
                .hotel
                .searchCardBadges
                .firstOrNull { it.type == "vibe" }
                ?.let { listOf(it) }
            ?: emptyList()

        findViewById<BadgeFlexboxLayout>(R.id.badgesLayout).bindTo(
            BadgeLayoutViewModel(
                badges = badges.map { HotelBadge(it.label, it.color) },
                rating = hotel.rating,
                reviewsCount = hotel.ratingReviewsCount
            )
        )
    }

    /**
     * For hotels from an external city, shows the city name. Otherwise shows the first district's
     * name. The badge is gone when no district exists.
     */
    private fun bindLocationBadge(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        val isShownSimilarHotelExternalCity = model.isExternalCityHotel
        val locationName = hotel.city.name.takeIf { isShownSimilarHotelExternalCity }
            ?: hotel.districts.firstOrNull()?.name
        findViewById<TextView>(R.id.locationBadgeView).apply {
            if (locationName != null) {
                isVisible = true
                text = locationName
            } else {
                isGone = true
            }
        }
    }

    /**
     * Chooses a badge source in priority order: the nearest metro station, then the model's
     * distance target, otherwise no badge. The target's distance is truncated to Int before
     * formatting.
     */
    private fun bindDistanceBadge(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        val distanceTarget = model.distanceTarget
        val distance = distanceTarget?.distanceTo(hotel)?.toInt()

        // The metro branch needs three things: the model flag on, distanceToCenter above 5000, and
        // a metro entry whose distance is under 900. In each entry, first is the POI and second is
        // its distance. A hotel at 6000 with a metro at 400 shows the metro even if a distance
        // target is set.
        if (model.showDistanceToMetroBadge
            && hotel.distanceToCenter > 5000
            && hotel.nearestPoisByCategory["metro_station"]?.second?.let { it < 900 } == true
        ) {
            findViewById<TextView>(R.id.distanceBadgeView).isVisible = true
            bindDistanceBadge(
                unitSystem = model.unitSystem,
                badgeIcon = distanceBadgeIcon(
                    category = hotel.nearestPoisByCategory["metro_station"]!!.first.category,
                    locationId = hotel.city.id
                ),
                badgeTitle = hotel.nearestPoisByCategory["metro_station"]!!.first.name,
                distance = hotel.nearestPoisByCategory["metro_station"]!!.second
            )
        } else if (distanceTarget != null && distance != null) {
            findViewById<TextView>(R.id.distanceBadgeView).isVisible = true
            bindDistanceBadge(
                unitSystem = model.unitSystem,
                badgeIcon = distanceBadgeIcon(distanceTarget, hotel.city.id),
                badgeTitle = distanceTarget.badgeTitle(resources, hotel),
                distance = distance
            )
        } else {
            findViewById<TextView>(R.id.distanceBadgeView).isGone = true
        }
    }

    /**
     * Sets the icon at the text's start and writes the text as "<formatted distance> - <title>".
     */
    private fun bindDistanceBadge(
        unitSystem: UnitSystem,
        @DrawableRes badgeIcon: Int,
        badgeTitle: String,
        distance: Int
    ) {
        findViewById<TextView>(R.id.distanceBadgeView).setCompoundDrawablesRelativeWithIntrinsicBounds(
            getDrawable(badgeIcon), null, null, null
        )
        findViewById<TextView>(R.id.distanceBadgeView).text = DistanceFormatter(resources)
            .formatShortWithFirstKmScaledToMeters(distance, unitSystem) + " - " + badgeTitle
    }

    /**
     * Maps each distance target kind to a category string, then reuses the category overload.
     * Search points and map points share "search_location". POI and multi-location targets pass
     * their own category.
     */
    @DrawableRes
    private fun distanceBadgeIcon(distanceTarget: DistanceTarget, locationId: Int): Int = when (distanceTarget) {
        is SingleLocation.UserLocation -> distanceBadgeIcon("my_location", locationId)
        is SingleLocation.Airport -> distanceBadgeIcon("airport", locationId)
        is SingleLocation.CityCenter -> distanceBadgeIcon("city_center", locationId)
        is SingleLocation.SearchPoint -> distanceBadgeIcon("search_location", locationId)
        is SingleLocation.MapPoint -> distanceBadgeIcon("search_location", locationId)
        is SingleLocation.Hotel -> distanceBadgeIcon("hotel", locationId)
        is SingleLocation.Poi -> distanceBadgeIcon(distanceTarget.poi.category, locationId)
        is MultipleLocations -> distanceBadgeIcon(distanceTarget.category, locationId)
    }

    /**
     * Unknown categories fall back to the pin drawable, which is also used for sights, hotels and
     * search locations.
     */
    @DrawableRes
    private fun distanceBadgeIcon(category: String, locationId: Int): Int = when (category) {
        "sight" -> R.drawable.hl_sr_item_distance_pin
        "metro_station" -> when (locationId) {
            12153 -> R.drawable.hl_sr_item_distance_metro_station_msk
            12196 -> R.drawable.hl_sr_item_distance_metro_station_spb
            else -> R.drawable.hl_sr_item_distance_metro_station
        }
        "hotel" -> R.drawable.hl_sr_item_distance_pin
        "train_station" -> R.drawable.hl_sr_item_distance_train_station
        "airport" -> R.drawable.hl_sr_item_distance_airport
        "ski_lift" -> R.drawable.hl_sr_item_distance_ski_lift
        "beach" -> R.drawable.hl_sr_item_distance_beach
        "city_center" -> R.drawable.hl_sr_item_distance_city_center
        "my_location" -> R.drawable.hl_sr_item_distance_location
        "search_location" -> R.drawable.hl_sr_item_distance_pin
        else -> R.drawable.hl_sr_item_distance_pin
    }

    /**
     * Exactly one branch runs per availability value. Each branch sets every price-area view so
     * that no state from a previous bind remains.
     */
    private fun bindPrice(model: HotelListItemViewModel) {
        when (model.hotel.roomsAvailability) {
            RoomsAvailability.HAS_ROOMS -> {
                bindOffers(model)
            }
            RoomsAvailability.SOLD_OUT -> {
                bindSoldOut()
            }
            RoomsAvailability.NO_ROOMS -> {
                bindNoOffers()
            }
            RoomsAvailability.LOADING -> {
                bindPriceUnknown(isLoading = true, model = model)
            }
            RoomsAvailability.UNKNOWN -> {
                bindPriceUnknown(isLoading = false, model = model)
            }
        }
    }

    /**
     * The price text and the price-group view are complementary. With no offers, the price text is
     * invisible and the price group shows instead. The text reads "-" when there is no cheapest
     * offer or no search params.
     */
    private fun bindPriceUnknown(isLoading: Boolean, model: HotelListItemViewModel) {
        findViewById<MaterialProgressBar>(R.id.priceProgress).isVisible = isLoading
        findViewById<ImageView>(R.id.priceChevronRightIcon).isGone = true
        findViewById<Group>(R.id.priceLabelGroup).isGone = true
        findViewById<TextView>(R.id.priceDiscountView).isGone = true
        // Safe calls are used because findViewById returns null when this layout variant lacks the
        // view. In that case the call is skipped.
        findViewById<TextView>(R.id.priceOptionsView)?.isVisible = false
        findViewById<TextView>(R.id.priceUpsaleView)?.isVisible = false
        findViewById<TextView>(R.id.price).apply {
            isInvisible = model.hotel.offers.isEmpty()
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            setTextColor(priceColorDefault)
            text = model.hotel.minPriceOffer?.let { minPriceOffer ->
                val searchParams = model.searchParams
                searchParams?.let {
                    priceFormatter.format(
                        price = priceValue(
                            price = minPriceOffer.price,
                            totalPricePerNight = model.totalPricePerNight,
                            numNights = searchParams.calendarData.nightsCount
                        ),
                        currency = searchParams.additionalData.currency
                    )
                }
            } ?: "-"
        }
        // The price group falls back to 0. Its currency comes from the search params when present,
        // otherwise from model.currency.
        findViewById<PriceGroupView>(R.id.priceGroup).apply {
            isVisible = model.hotel.offers.isEmpty()
            setTextColor(priceColorDefault)
            bindTo(
                priceGroup = model.hotel.hotel.priceGroup ?: 0,
                currencySign = currencySignFormatter
                    .getSign(currency = model.searchParams?.additionalData?.currency ?: model.currency)
            )
        }
        // While loading, the wording depends on whether a cheapest offer already exists. Once
        // loading has finished, the fixed "unknown" text is shown.
        findViewById<TextView>(R.id.priceDetails).apply {
            setTextColor(priceColorDefault)
            text = if (isLoading) {
                getString(
                    if (model.hotel.minPriceOffer != null) R.string.hl_hotel_prices_searching_live
                    else R.string.hl_hotel_prices_searching
                )
            } else {
                getString(R.string.hl_hotel_prices_unknown)
            }
        }
    }

    /**
     * Hides every price extra and shows only the sold-out text in the sold-out colour. The
     * compound icon and its padding are cleared, because a special-offer bind may have set them.
     */
    private fun bindSoldOut() {
        findViewById<MaterialProgressBar>(R.id.priceProgress).isGone = true
        findViewById<ImageView>(R.id.priceChevronRightIcon).isGone = true
        findViewById<TextView>(R.id.price).isVisible = true
        findViewById<PriceGroupView>(R.id.priceGroup).isGone = true
        findViewById<Group>(R.id.priceLabelGroup).isGone = true
        findViewById<TextView>(R.id.priceDiscountView).isGone = true
        findViewById<TextView>(R.id.priceOptionsView)?.isVisible = false
        findViewById<TextView>(R.id.priceUpsaleView)?.isVisible = false
        findViewById<TextView>(R.id.price).apply {
            text = getString(R.string.hl_hotel_price_sold_out)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            compoundDrawablePadding = 0
            setTextColor(priceColorSoldOut)
        }
        findViewById<TextView>(R.id.priceDetails).apply {
            text = getString(R.string.hl_hotel_price_sold_out_description)
            setTextColor(priceColorSoldOut)
        }
    }

    /**
     * Same layout as sold out, but with the no-rooms text in the default colour and the
     * on-these-dates hint.
     */
    private fun bindNoOffers() {
        findViewById<MaterialProgressBar>(R.id.priceProgress).isGone = true
        findViewById<ImageView>(R.id.priceChevronRightIcon).isGone = true
        findViewById<TextView>(R.id.price).isVisible = true
        findViewById<PriceGroupView>(R.id.priceGroup).isGone = true
        findViewById<Group>(R.id.priceLabelGroup).isGone = true
        findViewById<TextView>(R.id.priceDiscountView).isGone = true
        findViewById<TextView>(R.id.priceOptionsView)?.isVisible = false
        findViewById<TextView>(R.id.priceUpsaleView)?.isVisible = false
        findViewById<TextView>(R.id.price).apply {
            text = getString(R.string.hl_hotel_price_no_rooms)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            compoundDrawablePadding = 0
            setTextColor(priceColorDefault)
        }
        findViewById<TextView>(R.id.priceDetails).apply {
            text = getString(R.string.hl_on_these_dates)
            setTextColor(priceColorDefault)
        }
    }

    /**
     * Starts from a clean state with only the price and chevron visible, then applies one style.
     * Discount wins over special offer, and both win over the default style. checkNotNull makes
     * search params a precondition here and throws when they are missing. The label is written in
     * order: discount or special offer first, then the last-rooms label, which overrides either
     * one.
     */
    private fun bindOffers(model: HotelListItemViewModel) {
        findViewById<MaterialProgressBar>(R.id.priceProgress).isGone = true
        findViewById<ImageView>(R.id.priceChevronRightIcon).isVisible = true
        findViewById<TextView>(R.id.price).isVisible = true
        findViewById<PriceGroupView>(R.id.priceGroup).isGone = true
        findViewById<Group>(R.id.priceLabelGroup).isGone = true
        findViewById<TextView>(R.id.priceDiscountView).isGone = true
        findViewById<TextView>(R.id.priceOptionsView)?.isVisible = false
        findViewById<TextView>(R.id.priceUpsaleView)?.isVisible = false
        val minPriceOffer = model.hotel.minPriceOffer
        val searchParams = checkNotNull(model.searchParams)
        val numNights = searchParams.calendarData.nightsCount
        val src = minPriceOffer
            ?.let {
                priceFormatter.format(
                    priceValue(it.price, model.totalPricePerNight, numNights),
                    searchParams.additionalData.currency
                )
            }
            ?: "-"
        if (minPriceOffer?.hasValidDiscount() ?: false) {
            bindDiscountPrice(
                src,
                searchParams.additionalData.currency,
                checkNotNull(minPriceOffer?.discount),
                model.totalPricePerNight,
                numNights
            )
        } else if (minPriceOffer?.hasSpecialOffer() ?: false) {
            bindSpecialOfferPrice(src, model.totalPricePerNight, numNights)
        } else {
            bindDefaultPrice(src, model.totalPricePerNight, numNights)
        }

        // When rooms are limited, the last-rooms label replaces any earlier label. For example, a
        // discounted offer with 2 rooms left shows the last-rooms label, while the discount
        // percentage stays visible. Options and upsale lines are skipped for suggestion cards.
        minPriceOffer?.let {
            if (it.options.available != 0) {
                findViewById<Group>(R.id.priceLabelGroup).isVisible = true
                findViewById<TextView>(R.id.priceLabel).text = getQuantityString(
                    R.plurals.hl_hotel_list_item_last_rooms,
                    it.options.available,
                    it.options.available
                ).capitalize()
                findViewById<View>(R.id.priceLabelBackground).background = priceLabelLastRoomsBackground
            }
            if (!model.fromSuggestions) {
                bindPriceOptions(it.options)
                bindPriceUpsale(model)
            }
        }
    }

    /**
     * The new price goes in the main line. The old price, converted the same way, goes struck
     * through in the details line. The percentage is shown as given, so changePercentage 20 reads
     * "20%".
     */
    private fun bindDiscountPrice(
        src: String,
        currency: String,
        discount: SearchResultResponse.Discount,
        totalPricePerNight: Boolean,
        numNights: Int
    ) {
        val priceOld = priceFormatter.format(
            price = priceValue(discount.oldPrice, totalPricePerNight, numNights),
            currency = currency
        )
        findViewById<TextView>(R.id.price).apply {
            text = src
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            compoundDrawablePadding = 0
            setTextColor(priceColorDiscount)
        }
        findViewById<TextView>(R.id.priceDetails).apply {
            // The strikethrough span covers the whole old price string.
            text = SpannableString(priceOld).apply {
                setSpan(
                    StrikethroughSpan(),
                    0,
                    priceOld.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setTextColor(priceColorDiscount)
        }
        findViewById<TextView>(R.id.priceDiscountView).apply {
            text = "${discount.changePercentage}%"
            isVisible = true
        }

        findViewById<Group>(R.id.priceLabelGroup).isVisible = true
        findViewById<TextView>(R.id.priceLabel).text = getString(R.string.hl_discount).capitalize()
        findViewById<View>(R.id.priceLabelBackground).background = priceLabelDiscountBackground
    }

    /**
     * Marks the price with the flash icon, the padding and the special-offer colour. The details
     * line still shows the per-night or per-stay text.
     */
    private fun bindSpecialOfferPrice(src: String, totalPricePerNight: Boolean, numNights: Int) {
        findViewById<TextView>(R.id.price).apply {
            text = src
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hl_ic_flash, 0, 0, 0)
            compoundDrawablePadding = priceDrawablePadding
            setTextColor(priceColorSpecialOffer)
        }
        findViewById<TextView>(R.id.priceDetails).apply {
            text = numNightsText(totalPricePerNight, numNights)
            setTextColor(priceColorSpecialOffer)
        }

        findViewById<Group>(R.id.priceLabelGroup).isVisible = true
        findViewById<TextView>(R.id.priceLabel).text = getString(R.string.hl_special_offer, "").capitalize()
        findViewById<View>(R.id.priceLabelBackground).background = priceLabelSpecialOfferBackground
    }

    private fun bindDefaultPrice(src: String, totalPricePerNight: Boolean, numNights: Int) {
        findViewById<TextView>(R.id.price).apply {
            text = src
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            compoundDrawablePadding = 0
            setTextColor(priceColorDefault)
        }
        findViewById<TextView>(R.id.priceDetails).apply {
            text = numNightsText(totalPricePerNight, numNights)
            setTextColor(priceColorDefault)
        }
    }

    /**
     * The per-night flag picks a fixed label. Otherwise a plural is chosen by night count, so 3
     * selects the plural quantity for 3 and formats with 3.
     */
    private fun numNightsText(totalPricePerNight: Boolean, numNights: Int) = if (totalPricePerNight) {
        getString(R.string.hl_per_night)
    } else {
        getQuantityString(R.plurals.hl_for_nights, numNights, numNights)
    }

    /**
     * Dates are shown only on favourites cards that have search params. In every other case they
     * are hidden.
     */
    private fun bindDates(model: HotelListItemViewModel) {
        val searchParams = model.searchParams
        if (model.fromFavorites && searchParams != null) {
            findViewById<TextView>(R.id.datesTextView)?.text = getString(
                R.string.hl_short_dates,
                searchParams.calendarData.checkIn.short_(),
                searchParams.calendarData.checkOut.short_()
            )
            findViewById<TextView>(R.id.datesTextView)?.isVisible = true
        } else {
            findViewById<TextView>(R.id.datesTextView)?.isVisible = false
        }
    }

    /**
     * The stars view shows only when the hotel has a positive star count.
     */
    private fun bindTitle(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        findViewById<TextView>(R.id.name).text = hotel.name
        if (hotel.stars > 0) {
            findViewById<HotelStarRatingView>(R.id.stars).isVisible = true
            findViewById<HotelStarRatingView>(R.id.stars)!!.numStars = hotel.stars
        } else {
            findViewById<HotelStarRatingView>(R.id.stars).isGone = true
        }
    }

    /**
     * Builds at most two lines: the meal type first, then refundability on its own line. For
     * example, BREAKFAST plus refundable gives two lines. NONE with no refund gives an empty
     * string, so the view stays hidden as bindOffers left it.
     */
    private fun bindPriceOptions(options: Proposal.Options) {
        buildString {
            when (options.mealType) {
                Proposal.MealType.ULTRA_ALL_INCLUSIVE ->
                    append(getString(R.string.hl_hotel_room_option_ultra_all_inclusive))
                Proposal.MealType.ALL_INCLUSIVE ->
                    append(getString(R.string.hl_hotel_room_option_all_inclusive))
                Proposal.MealType.FULL_BOARD ->
                    append(getString(R.string.hl_hotel_room_option_full_board))
                Proposal.MealType.HALF_BOARD ->
                    append(getString(R.string.hl_hotel_room_option_half_board))
                Proposal.MealType.BREAKFAST ->
                    append(getString(R.string.hl_hotel_room_option_breakfast_included))
                else -> {
                }
            }
            if (options.refundable) {
                // The line break is added only when a meal line already exists, so a refund-only
                // text has no leading blank line.
                if (isNotEmpty()) appendln()
                append(getString(R.string.hl_hotel_room_option_refund))
            }
        }.takeIf { it.isNotEmpty() }?.let {
            findViewById<TextView>(R.id.priceOptionsView)?.text = it
            findViewById<TextView>(R.id.priceOptionsView)?.isVisible = true
        }
    }

    /**
     * Handles only the upgrade from no meal to breakfast, and returns early when either offer is
     * missing. The shown amount is the price difference, converted per night if needed. For
     * example, 100 against 120 over 4 nights per-night gives 5, shown with a leading " +".
     */
    private fun bindPriceUpsale(model: HotelListItemViewModel) {
        val upsaleOffer = model.hotel.upsaleOfferWithBetterMealOrRefundable() ?: return
        val minPriceOffer = model.hotel.minPriceOffer ?: return
        if (minPriceOffer.options.mealType == Proposal.MealType.NONE
            && upsaleOffer.options.mealType == Proposal.MealType.BREAKFAST
        ) {
            val upsalePrice = upsaleOffer.price - minPriceOffer.price
            val upsalePriceText = priceFormatter.format(
                price = priceValue(
                    price = upsalePrice,
                    totalPricePerNight = model.totalPricePerNight,
                    numNights = checkNotNull(model.searchParams).calendarData.nightsCount
                ),
                currency = checkNotNull(model.searchParams).additionalData.currency
            )
            findViewById<TextView>(R.id.priceUpsaleView)?.isVisible = true
            findViewById<TextView>(R.id.priceUpsaleView)?.text =
                getString(R.string.hl_upsale_breakfast, " +$upsalePriceText")
        }
    }

    /**
     * Shows the debug overlay when the developer preference is on, except on favourites cards.
     */
    private fun bindDebugInfo(model: HotelListItemViewModel) {
        if (showHotelListItemDebugViewPref.get() && !model.fromFavorites) {
            findViewById<HotelListItemDebugView>(R.id.debugView).isVisible = true
            findViewById<HotelListItemDebugView>(R.id.debugView).bind(model)
        } else {
            findViewById<HotelListItemDebugView>(R.id.debugView).isGone = true
        }
    }

    /**
     * Converts a stay total into the displayed amount. In per-night mode the total is divided by
     * the night count, so 300 for 3 nights shows 100. Otherwise the total is returned unchanged.
     */
    private fun priceValue(price: Double, totalPricePerNight: Boolean, numNights: Int): Double = if (totalPricePerNight) {
        price / numNights
    } else {
        price
    }
}
