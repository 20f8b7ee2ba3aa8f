/*
 * Renders one hotel offer row (gate name and logo, guest counter, room name, price and option
 * rows) and turns a tap into an offers UI action. Instances come from create, which inflates the
 * layout and stores the action relay; bindTo must then run before any click, since the click
 * handler reads both the relay and the bound model. Each bind clears and rebuilds the option rows,
 * but reloads the logo only when the gate id differs from the previous bind. The showRoomData flag
 * is read from XML attributes at construction.
 */
package com.calbelor.ui.screen.hotel.offers.view.offer

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_view_offer.view.*

class OfferView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet), ItemView<ListItem.OfferListItem> {

    // Replaced by each bindTo; the click listener reads this field at click time, so a tap acts on
    // the latest bound offer.
    private lateinit var offerModel: OfferModel
    // Assigned only in create; a view inflated any other way has no relay, and a click would
    // throw.
    private lateinit var uiActions: PublishRelay<OffersUiAction>

    private val defaultPriceColor by lazy { getColor(R.color.hl_accent) }
    private val discountPriceColor by lazy { getColor(R.color.blue_00A6F4) }
    private val specialOfferPriceColor by lazy { getColor(R.color.red_B3D0021A) }

    // Pixel sizes passed into the logo URL so the requested image matches the logo slot.
    private val gateLogoWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_width)
    }
    private val gateLogoHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_height)
    }

    private var showRoomData: Boolean

    init {
        // Missing attribute defaults to false; recycle must come after the read, as the TypedArray
        // is unusable afterwards.
        val styledArgs = context.theme.obtainStyledAttributes(attributeSet, R.styleable.OfferView, 0, 0)
        showRoomData = styledArgs.getBoolean(R.styleable.OfferView_showRoomData, false)
        styledArgs.recycle()
    }

    override fun bindTo(model: ListItem.OfferListItem, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: ListItem.OfferListItem) {
        this.offerOptionsContainer.removeAllViews()
        // Before the first bind there is no previous model, so 0 is used and any other gate id
        // triggers a logo load.
        val previousGateId = if (::offerModel.isInitialized) offerModel.gateId else 0
        offerModel = model.offerModel
        gateName.text = offerModel.gateName

        if (offerModel.gateId != previousGateId) {
            // setOldController lets Fresco reuse the current controller; when the final image is
            // set, the listener starts a cross-fade between logo and gate name.
            gateLogo.controller = Fresco.newDraweeControllerBuilder().setUri(getLogoUrl())
                .setOldController(gateLogo.controller)
                .setControllerListener(object : BaseControllerListener<Any>() {
                    override fun onFinalImageSet(s: String?, imageInfo: Any?, animatable: Animatable?) {
                        Animators.createCrossFadeAnimator(gateLogo, gateName, View.GONE).start()
                    }
                }).build()
        }

        guests.bindTo(
            offerModel.adults,
            offerModel.kids
        )
        // Zero specs are UNSPECIFIED, giving the counter's natural width before layout so it can
        // serve as the indent below.
        guests.measure(0, 0)
        // Indent the first line of the room name so it starts after the guest counter
        roomName.text = SpannableString(offerModel.roomName).apply {
            // Only the first line is indented: with a 48px counter, line one starts at 48px and
            // wrapped lines at 0.
            setSpan(LeadingMarginSpan.Standard(guests.measuredWidth, 0), 0, length, 0)
        }
        fillPrice(offerModel)
        // The container was emptied at the top of bindTo, so recycled views do not pile up old
        // option rows.
        offerModel.options.forEach { option ->
            offerOptionsContainer.addView(OptionView.create(offerOptionsContainer).apply {
                bindTo(option)
            })
        }
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Outdated offers also carry expiry timeout and search timestamp; fresh ones send
                // just room and gate ids to book.
                val action = if (offerModel.isOutdated) {
                    OffersUiAction.OnOutdatedOfferClicked(
                        roomId = offerModel.roomId,
                        gateId = offerModel.gateId,
                        expirationTimeout = offerModel.expirationTimeout,
                        searchTimeStamp = offerModel.timestamp
                    )
                } else {
                    OffersUiAction.OnBook(offerModel.roomId, offerModel.gateId)
                }
                uiActions.accept(action)
            }
        })
    }

    private fun fillPrice(offerModel: OfferModel) {
        priceView.text = offerModel.price

        // GONE rather than INVISIBLE, so the icon takes no space on non-special offers.
        val flashIconVisibility = if (offerModel.offerType == OfferType.SPECIAL_OFFER) VISIBLE else GONE
        flashIcon.visibility = flashIconVisibility
        priceView.setTextColor(priceColorByOfferType())
    }

    // Used as an expression, this when must cover every OfferType, so a new type needs a branch
    // here.
    private fun priceColorByOfferType(): Int = when (offerModel.offerType) {
        OfferType.DISCOUNT,
        OfferType.DEFAULT -> defaultPriceColor
        OfferType.SPECIAL_OFFER -> specialOfferPriceColor
    }

    private fun getLogoUrl(): String {
        // RTL offers anchor the logo image east, others west.
        val gravity = if (offerModel.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
        return ImageUrlProvider.gateLogoImage(offerModel.gateId, gateLogoWidth, gateLogoHeight, gravity)
    }

    companion object {
        /**
         * attachToRoot is false so the parent adds the view itself; the cast requires the layout's
         * root to be OfferView.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<OffersUiAction>) =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_offer, parent, false) as OfferView).apply {
                this.uiActions = uiActions
            }
    }
}
