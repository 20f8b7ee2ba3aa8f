/*
 * Renders one hotel as a wide list card from a HotelListItemViewModel: photo, badges, price block,
 * stay dates, title, debug panel and a filter overlay. Instances come from the companion create,
 * which inflates the layout and hands in the shared action relay. bindTo stores the model and runs
 * each bind step; the click subscriptions made while attached read that stored model, so bindTo
 * has to run before any click can be delivered. The price block branches on rooms availability,
 * and when rooms exist it picks discount, special offer or default styling. Subscriptions live
 * only while the view is attached.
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
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getQuantityString
import cyvatix.common.ui.util.getString
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewPayload
import com.calbelor.ui.view.hotel.R
import com.calbelor.ui.view.option.mealOptionModel
import com.calbelor.ui.view.option.priceOptionModel
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.short_
import kotlinx.android.synthetic.main.hl_view_hotel_list_item_wide.view.*
import timber.log.Timber

class HotelListItemWideView(
    context: Context,
    attrs: AttributeSet? = null
) : HotelListItemDelegate.HotelListCardView(context, attrs), CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Shared relay set by create; every click action from this card is pushed here for the list's
     * owner to handle.
     */
    private lateinit var uiActions: PublishRelay<Any>
    /**
     * Last model passed to bindTo, reported back with click actions.
     */
    private lateinit var model: HotelListItemViewModel
    /**
     * Colors are resolved once at construction and reused on every bind.
     */
    private val priceColorDefault = getColor(android.R.color.black)
    private val priceDetailsColorDefault = getColor(R.color.gray_797A7C)
    private val priceColorSpecialOffer = getColor(R.color.red_B3D0021A)
    private val priceColorDiscount = getColor(R.color.blue_00A6F4)
    private val soldOutColorDefault = getColor(R.color.hl_hotel_sold_out_text)
    private val soldOutDetailsColorDefault = getColor(R.color.hl_hotel_sold_out_text)
    private val priceFormatter = CoreSearchComponent.get().priceFormatter()
    private val currencySignFormatter = CoreSearchComponent.get().currencySignFormatter()
    /**
     * This preference is read on each bindDebugInfo call, so a change takes effect on the next
     * bind.
     */
    private val showHotelListItemDebugViewPref = CoreDeveloperComponent.get().developerPreferences().showHotelListItemDebugView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Whole-card clicks always send 0 as the second argument of Clicked.
        singleClicks()
            .map { 0 }
            .subscribe({
                uiActions.accept(HotelListItemViewAction.Clicked(model, it))
            }, Timber::w)
            .keepUntilDestroy()
        favoriteIcon.singleClicks()
            .subscribe({
                uiActions.accept(HotelListItemViewAction.LikeClicked(model))
            }, Timber::w)
            .keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        // Subscriptions are disposed before super runs, so no click can reach the relay once
        // detaching has begun.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    override fun bindTo(model: HotelListItemViewModel, payloads: List<Any>) {
        this.model = model
        // Only the first payload counts, and only when it is a HotelListItemViewPayload; otherwise
        // it is null and the defaults apply (not selected, photo 0).
        val payload = payloads.firstOrNull() as? HotelListItemViewPayload
        // Elvis binds tighter than &&, so this reads isTablet && (isSelected ?: false); on a phone
        // the card is never selected.
        isSelected = AndroidUtils.isTablet(context) && payload?.isSelected ?: false
        favoriteIcon.isVisible = model.isFavoriteAvailable
        favoriteIcon.isSelected = model.isFavorite
        bindPhotos(model, payload?.photoPosition ?: 0)
        bindBadges(model)
        bindPrice(model)
        bindDates(model)
        bindTitle(model)
        bindDebugInfo(model)
        // The overlay background, icon and text all follow model.isFiltered.
        invalidFiltersBackground.isVisible = model.isFiltered
        invalidFiltersIcon.isVisible = model.isFiltered
        invalidFiltersTextView.isGone = !model.isFiltered

    }

    private fun bindPhotos(model: HotelListItemViewModel, photoPosition: Int) {
        val photoIds = model.hotel.hotel.photoIds
        noPhotoView.isVisible = photoIds.isEmpty()
        photoView.isGone = photoIds.isEmpty()
        if (photoIds.isNotEmpty()) {
            // photoPosition is used directly as an index, so it must lie within photoIds; the
            // default is 0.
            photoView.bindTo(photoIds[photoPosition])
        }
    }

    private fun bindBadges(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        // discount is the change percentage only when the cheapest offer has a valid discount,
        // else 0. The distance badge exists only when there is a distance target, with the
        // distance truncated to Int or 0 when it cannot be computed. A property type name is shown
        // only for zero-star hotels whose extended type is not OTHER; a 3-star hotel gets null.
        badgesLayout.bindTo(
            model = BadgeLayoutViewModel(
                badges = model.hotel.searchCardBadges.map {
                    BadgeLayoutViewModel.HotelBadge(
                        text = it.label,
                        color = it.color
                    )
                },
                rating = hotel.rating,
                discount = model.hotel.minPriceOffer?.takeIf(Proposal::hasValidDiscount)?.discount?.changePercentage ?: 0,
                distanceBadge = model.distanceTarget?.let { target ->
                    BadgeLayoutViewModel.DistanceBadge(
                        distanceTarget = target,
                        unitSystem = model.unitSystem,
                        distance = target.distanceTo(hotel)?.toInt() ?: 0,
                        cityId = hotel.city.id
                    )
                },
                stars = hotel.stars,
                propertyType = hotel.extendedPropertyType
                    .takeIf { hotel.stars == 0 && it != PropertyType.Extended.OTHER }
                    ?.propertyName(resources),
                reviewsCount = model.hotel.hotel.ratingReviewsCount,
                showReviewsCount = model.showReviewsCountBadge
            )
        )
        // The city name badge is shown and bound only for hotels outside the searched city.
        cityNameBadgeView.isGone = !model.isExternalCityHotel
        if (model.isExternalCityHotel) {
            cityNameBadgeView.bindCity(hotel.city.name)
        }
    }

    private fun bindPrice(model: HotelListItemViewModel) {
        // The when covers every RoomsAvailability value; LOADING and UNKNOWN share a binder that
        // differs only in the spinner and the details text.
        when (model.hotel.roomsAvailability) {
            RoomsAvailability.HAS_ROOMS -> bindOffers(model)
            RoomsAvailability.SOLD_OUT -> bindSoldOut()
            RoomsAvailability.NO_ROOMS -> bindNoOffers()
            RoomsAvailability.LOADING -> bindPriceUnknown(model, true)
            RoomsAvailability.UNKNOWN -> bindPriceUnknown(model, false)
        }
    }

    private fun bindPriceUnknown(model: HotelListItemViewModel, isLoading: Boolean) {
        priceProgress.isVisible = isLoading
        // With no offers, price is kept invisible (it still takes space) and the price group shows
        // instead; with offers, the price shows and the group is hidden.
        price.isInvisible = model.hotel.offers.isEmpty()
        priceGroup.isVisible = model.hotel.offers.isEmpty()
        // Text falls back to "-" when there is no cheapest offer or no search params.
        price.text = model.hotel.minPriceOffer?.let { minPriceOffer ->
            model.searchParams?.let { searchParams ->
                priceFormatter.format(
                    priceValue(
                        price = minPriceOffer.price,
                        totalPricePerNight = model.totalPricePerNight,
                        numNights = searchParams.calendarData.nightsCount
                    ),
                    currency = model.searchParams!!.additionalData.currency
                )
            }
        } ?: "-"
        // A missing price group becomes 0, and the currency sign comes from the search params or,
        // failing that, model.currency.
        priceGroup.bindTo(
            priceGroup = model.hotel.hotel.priceGroup ?: 0,
            currencySign = currencySignFormatter.getSign(model.searchParams?.additionalData?.currency ?: model.currency)
        )
        optionPrice.isGone = true
        optionMeal.isGone = true
        // While loading, the live-search text is used if a cheapest offer is already known, else
        // the plain searching text; when not loading, the unknown text is used.
        priceDetails.text = if (isLoading) {
            getString(
                if (model.hotel.minPriceOffer != null) R.string.hl_hotel_prices_searching_live
                else R.string.hl_hotel_prices_searching
            )
        } else {
            getString(R.string.hl_hotel_prices_unknown)
        }
        // Color and drawable are reset because views are reused, and a previous special-offer or
        // discount binding would otherwise remain.
        price.setTextColor(priceColorDefault)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.setTextColor(priceDetailsColorDefault)
    }

    /**
     * Like bindNoOffers and bindOffers, this hides the spinner and price group and sets every
     * price view itself, so no state from an earlier availability stays behind.
     */
    private fun bindSoldOut() {
        priceProgress.isGone = true
        price.isVisible = true
        priceGroup.isGone = true
        optionPrice.isGone = true
        optionMeal.isGone = true
        price.text = getString(R.string.hl_hotel_price_sold_out)
        price.setTextColor(soldOutColorDefault)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.text = getString(R.string.hl_hotel_price_sold_out_description_wide)
        priceDetails.setTextColor(soldOutDetailsColorDefault)
    }

    private fun bindNoOffers() {
        priceProgress.isGone = true
        price.isVisible = true
        priceGroup.isGone = true
        optionPrice.isGone = true
        optionMeal.isGone = true
        price.text = getString(R.string.hl_hotel_price_no_rooms)
        price.setTextColor(priceColorDefault)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.text = getString(R.string.hl_on_these_dates_wide)
        // Details here use the default price color, not the gray details color.
        priceDetails.setTextColor(priceColorDefault)
    }

    private fun bindOffers(model: HotelListItemViewModel) {
        priceProgress.isGone = true
        price.isVisible = true
        priceGroup.isGone = true
        // Option rows are shown only when there is a cheapest offer; they are bound further down.
        optionPrice.isVisible = model.hotel.minPriceOffer != null
        optionMeal.isVisible = model.hotel.minPriceOffer != null
        val minPriceOffer = model.hotel.minPriceOffer
        // Search params are required here; when they are null this throws IllegalStateException.
        val searchParams = model.searchParams ?: error("Required value was null.")
        val nightsCount = searchParams.calendarData.nightsCount
        val priceText = minPriceOffer?.let {
            priceFormatter.format(
                priceValue(
                    price = it.price,
                    totalPricePerNight = model.totalPricePerNight,
                    numNights = nightsCount
                ),
                currency = searchParams.additionalData.currency
            )
        } ?: "-"
        // Discount is checked first, so an offer with both a valid discount and a special offer
        // gets the discount styling.
        when {
            minPriceOffer != null && minPriceOffer.hasValidDiscount() ->
                bindDiscountPrice(
                    priceText,
                    searchParams.additionalData.currency,
                    minPriceOffer.discount ?: error("Required value was null."),
                    model.totalPricePerNight,
                    nightsCount
                )
            minPriceOffer != null && minPriceOffer.hasSpecialOffer() -> bindSpecialOfferPrice(priceText)
            else -> bindDefaultPrice(priceText, model.totalPricePerNight, nightsCount)
        }
        // Options are bound only for a cheapest offer, matching the visibility set above.
        model.hotel.minPriceOffer?.let {
            optionPrice.bindTo(it.options.priceOptionModel(resources))
            optionMeal.bindTo(it.options.mealOptionModel(resources, model.hotel.offers))
        }
    }

    /**
     * With per-night display, a price of 300 over 3 nights gives 100; otherwise the total is
     * returned unchanged.
     */
    private fun priceValue(price: Double, totalPricePerNight: Boolean, numNights: Int): Double =
        if (totalPricePerNight) price / numNights else price

    private fun bindDiscountPrice(
        priceText: String,
        currency: String,
        discount: SearchResultResponse.Discount,
        totalPricePerNight: Boolean,
        numNights: Int
    ) {
        // The old price goes through the same per-night conversion so it can be compared with the
        // current price.
        val oldPriceText = priceFormatter.format(priceValue(discount.oldPrice, totalPricePerNight, numNights), currency)
        val nightsText = numNightsText(totalPricePerNight, numNights)
        price.text = priceText
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // The strikethrough covers only the old price, from 0 to its length; for a 5-character old
        // price, characters 0 to 5 are struck and the nights text after the space is not.
        priceDetails.text = "$oldPriceText $nightsText".let {
            SpannableString(it).also { spannable ->
                spannable.setSpan(StrikethroughSpan(), 0, oldPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        price.setTextColor(priceColorDiscount)
        priceDetails.setTextColor(priceColorDiscount)
    }

    private fun bindSpecialOfferPrice(priceText: String) {
        price.text = priceText
        // The flash icon is placed at the start; every other price binder clears it with zeros.
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hl_ic_flash_large, 0, 0, 0)
        priceDetails.text = getString(R.string.hl_special_offer, "")
        price.setTextColor(priceColorSpecialOffer)
        priceDetails.setTextColor(priceColorSpecialOffer)
    }

    private fun bindDefaultPrice(priceText: String, totalPricePerNight: Boolean, numNights: Int) {
        price.text = priceText
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.text = numNightsText(totalPricePerNight, numNights)
        price.setTextColor(priceColorDefault)
        priceDetails.setTextColor(priceDetailsColorDefault)
    }

    /**
     * Per-night mode uses a fixed string; otherwise numNights is both the plural selector and the
     * format argument, so 3 nights picks the plural form for 3.
     */
    private fun numNightsText(totalPricePerNight: Boolean, numNights: Int): String =
        if (totalPricePerNight) {
            getString(R.string.hl_per_night)
        } else {
            getQuantityString(R.plurals.hl_for_nights, numNights, numNights)
        }

    private fun bindDates(model: HotelListItemViewModel) {
        val params = model.searchParams
        // Dates appear only for cards from favorites that have search params; safe calls do
        // nothing when datesTextView is null.
        if (model.fromFavorites && params != null) {
            datesTextView?.text = getString(
                R.string.hl_short_dates,
                params.calendarData.checkIn.short_(),
                params.calendarData.checkOut.short_()
            )
            datesTextView?.isVisible = true
        } else {
            datesTextView?.isVisible = false
        }
    }

    private fun bindTitle(model: HotelListItemViewModel) {
        name.text = model.hotel.hotel.name
    }

    private fun bindDebugInfo(model: HotelListItemViewModel) {
        // The debug panel shows only when the developer preference is on and the card is not from
        // favorites.
        if (showHotelListItemDebugViewPref.get() && !model.fromFavorites) {
            debugView.visibility = View.VISIBLE
            debugView.bind(model)
        } else {
            debugView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false so the parent list attaches it later; the layout root
         * must be this class for the cast. uiActions is set before the view is returned, ahead of
         * any attach.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelListItemWideView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_hotel_list_item_wide, parent, false) as HotelListItemWideView)
                .apply { this.uiActions = uiActions }
    }
}
