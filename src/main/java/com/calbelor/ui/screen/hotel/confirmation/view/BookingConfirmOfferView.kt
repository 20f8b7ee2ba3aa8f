/*
 * A booking confirmation item view that shows one offer: the gate name and logo, the guest count
 * with the room title, option chips, a room photo preview and an optional hint. Callers get
 * instances from create, which inflates the layout and stores the relay that reports photo taps.
 * bindTo then fills each section from the given OfferViewModel. The same instance can be bound
 * again, so it clears the option chips it added before and compares gate ids to avoid reloading an
 * unchanged logo.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView.Action
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.OfferViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.GuestCountView
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPreviewPhotoView
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener

class BookingConfirmOfferView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ItemView<OfferViewModel> {

    /**
     * Read once on first use; these pixel sizes set the logo image size requested in getLogoUrl.
     */
    private val gateLogoWidth by lazy { resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_width) }
    private val gateLogoHeight by lazy { resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_height) }

    /**
     * Assigned only in create; it must be set before the photo preview is tapped, because the
     * click listener reads it.
     */
    private lateinit var viewActions: PublishRelay<Action>

    private lateinit var offerViewModel: OfferViewModel

    override fun bindTo(model: OfferViewModel) {
        // fillOptions only appends views, so chips from the previous bind must be removed first or
        // they would pile up.
        findViewById<FlexboxLayout>(R.id.offerOptionsContainer).removeAllViews()
        // Taken before the field is overwritten so fillGate can compare the old and new gates; on
        // the first bind the lateinit is unset and 0 is used instead.
        val prevGateId = if (::offerViewModel.isInitialized) offerViewModel.offer.gate.id else 0
        offerViewModel = model
        fillGate(prevGateId)
        fillRoomTitle()
        fillOptions()
        fillPhotoPreview()
        fillHint()
    }

    private fun fillGate(prevGateId: Int) {
        findViewById<TextView>(R.id.gateName).text = offerViewModel.offer.gate.name
        // Reload the logo only when the gate has changed
        if (offerViewModel.offer.gate.id != prevGateId) {
            // Passing the old controller lets Fresco reuse it; once the final image is set, the
            // listener starts a cross-fade animation between the logo and gate name views.
            findViewById<SimpleDraweeView>(R.id.gateLogo).controller = Fresco.newDraweeControllerBuilder()
                .setUri(getLogoUrl())
                .setOldController(findViewById<SimpleDraweeView>(R.id.gateLogo).controller)
                .setControllerListener(object : BaseControllerListener<Any>() {
                    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                        Animators.createCrossFadeAnimator(
                            findViewById(R.id.gateLogo),
                            findViewById(R.id.gateName),
                            8
                        ).start()
                    }
                }).build()
        }
    }

    private fun fillRoomTitle() {
        // Local copy so the code below uses this bind's model.
        val offerViewModel = offerViewModel

        findViewById<GuestCountView>(R.id.guests).bindTo(
            adults = offerViewModel.guestsData.adults,
            kids = offerViewModel.guestsData.kids.size
        )
        // Zero specs mean MeasureSpec.UNSPECIFIED, so measuredWidth is the guest view's natural
        // width after its bindTo; the room name's first line is indented by that width and later
        // lines (rest margin 0) start at the left edge.
        findViewById<GuestCountView>(R.id.guests).measure(0, 0)
            .apply {
                // Indent the first line of the room name by the width of the guest count view
                findViewById<TextView>(R.id.roomName).text = offerViewModel.offer.nameWithNumRooms(context)
                    .let(::SpannableString)
                    .apply {
                        // The span covers the whole text, from 0 to length, so the indent applies
                        // to the paragraph's first line.
                        setSpan(
                            LeadingMarginSpan.Standard(
                                findViewById<GuestCountView>(R.id.guests).measuredWidth,
                                0
                            ),
                            0, length, 0
                        )
                    }
            }
    }

    private fun fillOptions() {
        for (option in offerViewModel.options) {
            // One new view per option, added in list order.
            val optionView = OptionView.create(findViewById<FlexboxLayout>(R.id.offerOptionsContainer))
            optionView.bindTo(option)
            findViewById<FlexboxLayout>(R.id.offerOptionsContainer).addView(optionView)
        }
    }

    private fun fillPhotoPreview() {
        val offerViewModel = offerViewModel
        // The listener captures the local model, so a tap reports the room type and photos from
        // the bind that set it.
        findViewById<RoomPreviewPhotoView>(R.id.roomPreviewPhoto).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(
                    Action.OnShowPhotos(
                        offerViewModel.offer.roomType,
                        offerViewModel.photos
                    )
                )
            }
        })
        // Empty only when there is neither a hotel photo nor any room photo; for example, a null
        // hotelPhotoId with 3 room photos gives Content with the first photo and a count of 3.
        findViewById<RoomPreviewPhotoView>(R.id.roomPreviewPhoto).bindTo(
            if (offerViewModel.hotelPhotoId == null && offerViewModel.photos.isEmpty()) {
                RoomPhotoModel.Empty
            } else {
                RoomPhotoModel.Content(
                    hotelType = offerViewModel.hotelPropertyType,
                    hotelPhoto = offerViewModel.hotelPhotoId,
                    roomPhoto = offerViewModel.photos.firstOrNull(),
                    roomPhotoCount = offerViewModel.photos.size
                )
            }
        )
    }

    /**
     * The logo is requested at the gate logo dimensions, with EAST gravity for right-to-left
     * layouts and WEST otherwise.
     */
    private fun getLogoUrl(): String {
        return ImageUrlProvider.gateLogoImage(
            gateId = offerViewModel.offer.gate.id,
            width = gateLogoWidth,
            height = gateLogoHeight,
            gravity = if (offerViewModel.isRtl) {
                ImageUrlProvider.Gravity.EAST
            } else {
                ImageUrlProvider.Gravity.WEST
            }
        )
    }

    private fun fillHint() {
        // Hidden first so a hint from the previous bind does not stay visible when offerHint is
        // null.
        findViewById<View>(R.id.offerHintLayout).isVisible = false
        offerViewModel.offerHint
            ?.let { hint ->
                with(findViewById<View>(R.id.offerHintLayout)) {
                    // Inside with, findViewById and isVisible act on the hint layout, so the
                    // description is looked up within it and the layout is shown.
                    findViewById<TextView>(R.id.hintDescription).text = hint
                    isVisible = true
                }
            }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<Action>): BookingConfirmOfferView {
            // Not attached to the parent; the cast requires the layout's root to be this class.
            val itemView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_booking_confirm_offer_view, parent, false) as BookingConfirmOfferView
            // The relay is stored right after inflation, before any bind or tap.
            return itemView.also { it.viewActions = viewActions }
        }
    }
}
