/*
 * Builds the display model for a hotel's info section and publishes it through a relay the UI can
 * observe. Construction starts a subscription: when the search params source yields a value, the
 * model is built with it, and when it yields nothing the model is built with null params, which
 * drops the price group row. Each update combines hotel details, offer badges and the profile
 * currency, then maps the hotel into type, badges and a map of non-empty labelled texts. Errors
 * are logged and replaced by an empty model, and restart clears subscriptions before subscribing
 * again.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.format
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class HotelInfoInteractor @Inject constructor(
    private val colorProvider: ColorProvider,
    private val currencySignFormatter: CurrencySignFormatter,
    private val hotelOffersRepository: HotelOffersRepository,
    private val infoRepository: HotelInfoRepository,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Keeps the latest model and replays it to new subscribers; a relay never terminates, so
     * upstream errors are handled before they reach it.
     */
    val hotelInfoModel = BehaviorRelay.create<HotelInfoModel>()

    init {
        observeHotelInfo()
    }

    fun restart() {
        // Disposing first matters: without it, two chains would push into hotelInfoModel at the
        // same time.
        resetCompositeDisposable()
        observeHotelInfo()
    }

    private fun observeHotelInfo() {
        // The fallback passed to switchIfEmpty is assembled at this point with null params but
        // only subscribed if the mapped stream completes without items.
        hotelOffersRepository.searchParams
            .flatMapObservable { searchParams ->
                createHotelInfoModelObservable(searchParams)
            }
            .switchIfEmpty(createHotelInfoModelObservable(null))
            .subscribe(hotelInfoModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    private fun createHotelInfoModelObservable(searchParams: SearchParams?): Observable<HotelInfoModel> {
        // combineLatest emits only after every source has emitted once; the badge stream starts
        // with an empty list so missing offers don't hold back the model. The currency value is
        // unused and only triggers a rebuild.
        return Observables.combineLatest(
            infoRepository.hotelInfo,
            hotelOffersRepository.hotelDataWithAllOffers
                .map { it.badges }
                .startWith(emptyList<Badge>()),
            profilePreferences.currency.asObservable()
        ) { hotelInfo, badges, _ ->
            hotelInfo.hotel.toHotelInfoModel(searchParams, badges)
        }
            .doOnError { Timber.w(it) }
            .onErrorReturn { HotelInfoModel.Empty }
    }

    private fun Hotel.toHotelInfoModel(
        searchParams: SearchParams?,
        filteredBadges: List<Badge>
    ): HotelInfoModel {
        val type = propertyType
        // An empty badge list, including the initial startWith value, falls back to the hotel's
        // own badges.
        val badges = (if (filteredBadges.isEmpty()) {
            null
        } else {
            filteredBadges
        }) ?: this.badges
        val data: MutableMap<HotelInfoData, CharSequence> = mutableMapOf()
        data[HotelInfoData.NAME] = hotelNameString(this)
        data[HotelInfoData.ROOMS_COUNT] = roomsCountString(this)
        data[HotelInfoData.OPENING_YEAR] = openingYearString(this)
        data[HotelInfoData.RENOVATION_YEAR] = renovationYearString(this)
        // The price group row appears only when both the hotel's price group and the search params
        // exist.
        priceGroup?.toInt()?.let { priceGroup ->
            searchParams?.run {
                data[HotelInfoData.PRICE_GROUP] = priceGroupString(priceGroup, this)
            }
        }
        data[HotelInfoData.STAFF_LANGUAGE] = staffLanguagesString(this)
        data[HotelInfoData.ACCESS_TIME] = accessTime(this)
        // Only the first amenity with this slug is used, and its name becomes the row text.
        amenitiesV2.hotelAmenities.find {
            it.slug == "24_hours_front_desk_service"
        }?.let { amenity: Amenities.Amenity ->
            data[HotelInfoData.AMENITY_24_DESK] = amenity.name
        }
        return HotelInfoModel.LoadedData(
            type = type,
            badges = badges,
            info = data.filterValues { it.isNotEmpty() }
        )
    }

    private fun accessTime(data: Hotel): String {
        val (checkInString, checkOutString) = data.checkIn.takeIf { it != null }?.format() to
                data.checkOut.takeIf { it != null }?.format()
        // Both times must be present; otherwise the empty result drops the row in the filter.
        return if (checkInString != null && checkOutString != null) {
            stringProvider.getString(
                R.string.hl_hotel_info_details_access_time_format,
                checkInString,
                checkOutString
            )
        } else ""
    }

    private fun hotelNameString(data: Hotel): String {
        return data.name
    }

    /**
     * The type name is skipped for OTHER, and the separator is added only when both parts exist:
     * OTHER with 12 rooms gives only the plural text, while any other type with 0 rooms gives only
     * the type name.
     */
    private fun roomsCountString(data: Hotel) = buildString {
        if (data.extendedPropertyType != PropertyType.Extended.OTHER) {
            append(data.extendedPropertyType.propertyName(stringProvider))
        }
        if (isNotEmpty() && data.roomCount > 0) {
            append(", ")
        }
        if (data.roomCount > 0) {
            append(
                stringProvider.getQuantityString(
                    R.plurals.hl_hotel_rooms_count,
                    data.roomCount,
                    data.roomCount
                )
            )
        }
    }

    private fun openingYearString(data: Hotel): String {
        return data.yearOpened?.let { yearOpened ->
            stringProvider.getString(R.string.hl_hotel_opening_year, yearOpened)
        } ?: ""
    }

    private fun renovationYearString(data: Hotel): String {
        return data.yearRenovated?.let { yearRenovated ->
            stringProvider.getString(R.string.hl_hotel_renovation_year, yearRenovated)
        } ?: ""
    }

    private fun priceGroupString(priceGroup: Int, searchParams: SearchParams): CharSequence {
        val sign = currencySignFormatter.getSign(searchParams.additionalData.currency)
        return SpannableStringBuilder().apply {
            // The label is formatted with an empty argument, and the currency signs are appended
            // after it.
            append(stringProvider.getString(R.string.hl_hotel_price_group, ""))
            // Filled signs come first: a price group of 3 gives three dark signs followed by one
            // light sign.
            repeat(priceGroup) {
                val color = colorProvider.getColor(R.color.gray_303030)
                val start = length
                append(sign)
                // Each span covers only the sign just appended, from its start offset to the new
                // length.
                setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            val modGroupPrice = (PRICE_GROUP_MAX - priceGroup)
            // When the group exceeds PRICE_GROUP_MAX this count is negative, and repeat runs zero
            // times.
            repeat(modGroupPrice) {
                val color = colorProvider.getColor(R.color.gray_CACACA)
                val start = length
                append(sign)
                setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun staffLanguagesString(data: Hotel): String {
        val languages = data.amenitiesV2.languageAmenities

        return when {
            // Names are lowercased and blank ones dropped before joining with commas.
            languages.isEmpty() -> ""
            else -> stringProvider.getString(
                R.string.hl_hotel_staff_languages,
                languages
                    .map { it.name.toLowerCase() }
                    .filter { it.isNotBlank() }
                    .joinToString(", ")
            )
        }
    }

    companion object {
        /**
         * Total number of currency signs shown for a price group.
         */
        private const val PRICE_GROUP_MAX = 4
    }
}
