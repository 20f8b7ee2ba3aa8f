/*
 * Shows a live best offer: title, price, room photo, guests, room name and option rows, plus a
 * progress bar. The companion create inflates the layout, gives the price shimmer the caller's
 * animator and stores the action relay. Button listeners are attached during inflation and send
 * actions through that relay. bindTo updates the progress on every call. It redraws the rest, and
 * replaces the stored model, only for the first model or when the room or gate changes. The book
 * button reads that stored model.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.shimmer.ShimmerLayout
import kotlinx.android.synthetic.main.hl_view_best_offer_content_live.view.*

class BestOfferLiveContentView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet),
    ItemView<BestOfferModel.BestOfferLive> {

    // Assigned only in create, after inflation; the click listeners read it lazily.
    private lateinit var uiActions: PublishRelay<Any>

    // Holds the last model that passed the change check in bindTo, and the book button uses it
    // when clicked.
    private lateinit var model: BestOfferModel.BestOfferLive

    override fun onFinishInflate() {
        super.onFinishInflate()
        offersBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(BestOfferView.Actions.OnShowOffers(isFinal = false))
            }
        })
        bookBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Uses the stored model when the click happens, so a click before the first bindTo
                // would throw.
                uiActions.accept(BestOfferView.Actions.OnBook(model.offer))
            }
        })
    }

    override fun bindTo(model: BestOfferModel.BestOfferLive) {
        // Runs before the change check, so the progress still moves when the offer itself is
        // unchanged; for example, max 100 and 0.5 gives 50.
        progressBar.progress = (progressBar.max * model.progress).toInt()

        // The rest of the content is rebound only when the offer changes
        if (
            !this::model.isInitialized ||
            this.model.offer.roomId != model.offer.roomId ||
            this.model.offer.gate.id != model.offer.gate.id
        ) {
            // The first bind always proceeds. Later binds proceed only when the stored roomId or
            // gate id differs from the new one.
            this@BestOfferLiveContentView.model = model
        } else {
            // An unchanged offer keeps the old text, photo and options, even if other fields of
            // the new model differ.
            return
        }

        bestOfferTitle.text = if (model.offerModel.perNight) {
            resources.getString(R.string.hl_best_price_per_night)
        } else {
            resources.getQuantityString(R.plurals.hl_best_offer_title, model.offerModel.nights, model.offerModel.nights)
        }
        priceGroup.isVisible = model.offerModel.price.isEmpty()
        priceGroup.bindTo(model.priceGroup, model.currencySign)
        price.isVisible = model.offerModel.price.isNotEmpty()
        price.text = model.offerModel.price

        // The listener is replaced on each full rebind and captures this bind's model, so the
        // photos it sends match the current offer.
        roomPreviewPhoto.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(
                    BestOfferView.Actions.OnShowPhotos(
                        roomType = model.offerModel.roomType,
                        roomPhotos = model.roomPhotos
                    )
                )
            }
        })

        // Empty is chosen only when there is no hotel photo id and no room photos; otherwise the
        // first room photo, or null, is passed along with the total count.
        roomPreviewPhoto.bindTo(
            if (model.hotelPhotoId == null && model.roomPhotos.isEmpty()) {
                RoomPhotoModel.Empty
            } else {
                RoomPhotoModel.Content(
                    hotelType = model.hotelPropertyType,
                    hotelPhoto = model.hotelPhotoId,
                    roomPhoto = model.roomPhotos.getOrNull(0),
                    roomPhotoCount = model.roomPhotos.size
                )
            }
        )
        guests.bindTo(
            adults = model.offerModel.adults,
            kids = model.offerModel.kids
        )
        // Measuring with 0 for both specs means UNSPECIFIED, so measuredWidth is the guests view's
        // natural width before layout.
        guests.measure(0, 0)
        // The first-line indent equals the guests width and later lines get no indent, so the room
        // name begins after the guests view and then wraps to the full width.
        roomName.text = SpannableString(model.offerModel.roomName).apply {
            setSpan(
                LeadingMarginSpan.Standard(guests.measuredWidth, 0), 0, length, 0
            )
        }

        // Clearing first keeps option rows from piling up when the view is rebound with a
        // different offer.
        offerOptionsContainer.removeAllViews()
        model.offerModel.options.forEach { optionModel ->
            offerOptionsContainer.addView(
                OptionView.create(offerOptionsContainer).apply { bindTo(optionModel) }
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            animator: ValueAnimator,
            uiActions: PublishRelay<Any>
        ): BestOfferLiveContentView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (layoutInflater.inflate(R.layout.hl_view_best_offer_content_live, parent, false) as BestOfferLiveContentView)
                .apply {
                    // Only the price container gets the animator here.
                    findViewById<ShimmerLayout>(R.id.priceContainer)
                        .valueAnimator = animator
                    this.uiActions = uiActions
                }
        }
    }
}
