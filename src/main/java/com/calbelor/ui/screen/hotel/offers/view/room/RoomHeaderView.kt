/*
 * Renders the header row of a room group. It shows the room name, an offers count sentence that
 * embeds a nights phrase, and a RoomPreviewPhotoView built from the group's first room photo.
 * bindTo runs three independent fill steps. A click on the photo emits OnShowRoomPhotos with all
 * the photos into the relay assigned in create. That relay must be set before any click.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_item_view_room_header.view.*

class RoomHeaderView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<ListItem.RoomHeaderListItem> {

    companion object {
        fun create(parent: ViewGroup, uiActions: PublishRelay<OffersUiAction>): RoomHeaderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast requires the layout root to be a RoomHeaderView; the relay is set before
            // binding.
            return (inflater.inflate(R.layout.hl_item_view_room_header, parent, false) as RoomHeaderView).apply {
                this.uiActions = uiActions
            }
        }
    }

    private lateinit var uiActions: PublishRelay<OffersUiAction>

    override fun bindTo(model: ListItem.RoomHeaderListItem) {
        fillRoomName(model)
        fillRoomPhoto(model)
        fillOffersCount(model)
    }

    private fun fillOffersCount(model: ListItem.RoomHeaderListItem) {
        // The nights plural is formatted first and then passed as the second argument of the
        // offers plural. For example, with nights 3 and offersCount 2, the plural form for 2 is
        // chosen and receives 2 and the nights text.
        val nightsText = context.resources.getQuantityString(R.plurals.hl_nights, model.nights, model.nights)
        offersCountView.text =
            context.resources.getQuantityString(R.plurals.hl_offers_count, model.offersCount, model.offersCount, nightsText)
    }

    private fun fillRoomName(model: ListItem.RoomHeaderListItem) {
        // A null name shows the generic "not defined" group label.
        roomGroupNameView.text =
            model.name ?: resources.getString(R.string.hl_rooms_group_not_defined)
    }

    private fun fillRoomPhoto(model: ListItem.RoomHeaderListItem) {
        // The listener is recreated on each bind so that it captures the current model's photos.
        roomPhotoView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                uiActions.accept(OffersUiAction.OnShowRoomPhotos(model.roomType, model.roomPhotos))
            }
        })
        roomPhotoView.bindTo(
            if (model.roomPhotos.isNotEmpty() && model.hotelType != null) {
                RoomPhotoModel.Content(
                    hotelType = model.hotelType,
                    hotelPhoto = model.hotelPhoto,
                    roomPhoto = model.roomPhotos[0],
                    roomPhotoCount = model.roomPhotos.size
                )
            } else {
                RoomPhotoModel.Empty
            }
        )
    }
}
