/*
 * Base for the amenity segments. On creation it subscribes to the repository's hotel info, takes
 * the subclass's amenity list, drops blacklisted slugs, and publishes either a loaded model or an
 * empty model through amenitiesModel. Subclasses supply the list and both model builders, which
 * are only called when hotel info emits.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber

abstract class AmenitiesInteractor<M : AmenitiesModel>(
    private val hotelInfoRepository: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * A BehaviorRelay keeps the latest model and replays it to each new subscriber. It never
     * receives a terminal error.
     */
    val amenitiesModel: BehaviorRelay<M> = BehaviorRelay.create()

    /**
     * This is declared above init so the set exists before the subscription starts.
     */
    private val amenitiesBlackList = mutableSetOf<String>().apply {
        if (AndroidUtils.isCurrentLanguageRussian()) {
            add("lgbt_friendly")
        }
        add("shared_bathroom")
        add("dormitory")
        add("24_hours_front_desk_service")
    }

    init {
        observeHotelAmenities()
    }

    fun restart() {
        // The old subscription is disposed first, so it cannot keep pushing into the relay next to
        // the new one.
        resetCompositeDisposable()
        observeHotelAmenities()
    }

    private fun observeHotelAmenities() {
        // An amenity list that is empty after filtering gives emptyModel, so a hotel whose only
        // amenity is "dormitory" shows as empty. Upstream errors are also turned into emptyModel,
        // so the stream ends with a model rather than an error.
        val disposable = hotelInfoRepository.hotelInfo
            .map { it.hotel.propertyType to amenitiesList(it.hotel).filterNot { amenity -> amenitiesBlackList.contains(amenity.slug) } }
            .map { (hotelType, amenities) -> if (amenities.isNotEmpty()) loadedDataModel(hotelType, amenities) else emptyModel() }
            .onErrorReturn { emptyModel() }
            .subscribe(amenitiesModel::accept, Timber::w)
        disposable.keepUntilDestroy()
    }

    protected abstract fun emptyModel(): M

    protected abstract fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): M

    protected abstract fun amenitiesList(info: Hotel): List<Amenities.Amenity>
}
