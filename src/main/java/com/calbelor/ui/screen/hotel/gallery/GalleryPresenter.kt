/*
 * Builds the photo groups the gallery shows and pushes them to the attached view. On attach, the
 * injected initial data decides whether one group is built (hotel photos) or two (room photos,
 * then hotel photos). Each hotelInfo emission rebuilds the whole list, which is delivered on the
 * UI scheduler.
 */
package com.calbelor.ui.screen.hotel.gallery

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter

import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toGalleryTitle
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

import javax.inject.Inject

@ScreenScope
class GalleryPresenter @Inject constructor(
    private val galleryData: GalleryInitialData,
    private val stringProvider: StringProvider,
    private val infoRepository: HotelInfoRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<GalleryView>() {

    override fun attachView(view: GalleryView) {
        super.attachView(view)
        when (galleryData) {
            is GalleryInitialData.HotelPhotos -> observeHotelPhotos()
            is GalleryInitialData.RoomPhotos -> observeRoomPhotos(galleryData.roomType, galleryData.photos)
        }
    }

    /**
     * Produces a single group titled from the hotel's property type.
     */
    private fun observeHotelPhotos() {
        val groupsObservable = infoRepository.hotelInfo
            .map { hotelInfo ->
                listOf(hotelInfo.hotel.propertyType.toGalleryTitle(stringProvider) to hotelInfo.hotel.photoIds)
            }
            .observeOn(rxSchedulers.ui())
        // view is nullable, so results arriving while no view is attached are dropped; errors are
        // only logged.
        subscribeUntilDetach(groupsObservable, onNext = { view?.bindTo(it) }, onError = Timber::e)
    }

    private fun observeRoomPhotos(roomType: RoomType?, roomPhotos: List<Long>) {
        val groupsObservable = infoRepository.hotelInfo
            .map { hotelInfo ->
                listOf(
                    (roomType?.name ?: stringProvider.getString(R.string.hl_room_photos)) to roomPhotos,
                    hotelInfo.hotel.propertyType.toGalleryTitle(stringProvider) to hotelInfo.hotel.photoIds
                )
            }
            .observeOn(rxSchedulers.ui())
        subscribeUntilDetach(groupsObservable, onNext = { view?.bindTo(it) }, onError = Timber::e)
    }
}
