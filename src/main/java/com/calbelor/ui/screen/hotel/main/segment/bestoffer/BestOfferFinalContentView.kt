/*
 * Renders the final state of a best-offer card as a LinearLayout item view, inflated through the
 * companion factory, which hands it the relay that every button and the upsale toggle publish
 * actions into. bindTo fills the title, gate logo, room photo, guests, room name, price, discount,
 * options, upsale and button visibility from one BestOfferModel.BestOfferFinal. It keeps that
 * model so the next bind can compare gate ids. Subscriptions made during a bind go to the
 * delegated composite-disposable component and are cleared when the next bind starts. Views must
 * come from create, because bestOfferActions is lateinit and reading it unset throws.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_view_best_offer_content_final.view.*
import timber.log.Timber

class BestOfferFinalContentView(
  context: Context,
  attributeSet: AttributeSet
) : LinearLayout(context, attributeSet), ItemView<BestOfferModel.BestOfferFinal>, CompositeDisposableComponent by CompositeDisposableComponent.Impl()
{

  companion object
  {
    // Inflates with parent for layout params but does not attach. The cast requires the layout's
    // root to be this class, and the relay is assigned before the view is returned.
    fun create(
      parent: ViewGroup,
      uiActions: PublishRelay<Any>
    ): BestOfferFinalContentView
    {
      val context: Context = parent.context
      val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val hotelView = layoutInflater.inflate(
        R.layout.hl_view_best_offer_content_final,
        parent,
        false
      ) as BestOfferFinalContentView
      hotelView.bestOfferActions = uiActions
      return hotelView
    }

    // Formatting flags passed to DateUtils.formatDateTime for the search timestamp text.
    private const val SEARCH_DATE_FLAGS = 65557
  }

  /**
   * Resolved once on first use; the gate logo URL is requested with these pixel dimensions.
   */
  private val gateLogoWidth by lazy {
    resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_width)
  }
  private val gateLogoHeight by lazy {
    resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_height)
  }

  /**
   * Price colours, resolved once per view on first access.
   */
  private val defaultPriceColor by lazy {
    getColor(R.color.hl_accent)
  }
  private val discountPriceColor by lazy {
    getColor(R.color.blue_00A6F4)
  }
  private val specialOfferPriceColor by lazy {
    getColor(R.color.red_B3D0021A)
  }

  /**
   * Assigned only by create; click handlers and the upsale subscription all publish into it.
   */
  private lateinit var bestOfferActions: PublishRelay<Any>

  /**
   * Null until the first bind, so that bind compares the new gate id against 0.
   */
  private var bestOfferModel: BestOfferModel.BestOfferFinal? = null

  override fun bindTo(model: BestOfferModel.BestOfferFinal)
  {
    // Clears subscriptions kept from the previous bind, so a reused view stops publishing upsale
    // changes for an older model.
    resetCompositeDisposable()

    // Per-night offers use a fixed string. Otherwise nights both picks the plural form and fills
    // it, so 3 nights passes 3 twice.
    bestOfferTitle.text = if (model.offerModel.perNight) {
      resources.getString(R.string.hl_best_price_per_night)
    } else {
      resources.getQuantityString(
        R.plurals.hl_best_offer_title,
        model.offerModel.nights,
        model.offerModel.nights
      )
    }

    offerOptionsContainer.removeAllViews()

    // The gate logo is reloaded only when the gate changes
    val prevGateId = bestOfferModel?.offerModel?.gateId ?: 0
    // Stored only after the previous gate id is read; storing first would compare the gate with
    // itself and never reload.
    bestOfferModel = model
    if (prevGateId != model.offerModel.gateId) {
      // RTL offers request the logo anchored east and all others west.
      val gravity = if (model.offerModel.isRtl) {
        ImageUrlProvider.Gravity.EAST
      } else {
        ImageUrlProvider.Gravity.WEST
      }
      val logoUrl: String = ImageUrlProvider.gateLogoImage(
        model.offerModel.gateId,
        gateLogoWidth, gateLogoHeight,
        gravity
      )
      // Passing the old controller lets Fresco reuse it. Once the final image is set, a cross-fade
      // between gateLogo and gateName starts.
      gateLogo.controller = Fresco.newDraweeControllerBuilder()
        .setUri(logoUrl)
        .setOldController(gateLogo.controller)
        .setControllerListener(object : BaseControllerListener<Any>() {
          override fun onFinalImageSet(
            id: String?,
            imageInfo: Any?,
            animatable: Animatable?
          )
          {
            Animators.createCrossFadeAnimator(gateLogo, gateName, 8).start()
          }
        })
        .build()
    }
    // Set on every bind, even when the logo is kept.
    gateName.text = model.offerModel.gateName

    // A null availableRooms hides the view and sets empty text; otherwise the count picks the
    // plural and fills it, e.g. 2.
    singleRoomView.visibility =
      if (model.offerModel.availableRooms != null) View.VISIBLE else View.GONE

    singleRoomView.text = model.offerModel.availableRooms?.let { availableRooms ->
      context.resources.getQuantityString(
        R.plurals.hl_hotel_offers_single_room,
        availableRooms,
        availableRooms
      )
    } ?: ""

    // The listener captures this bind's model, so it sends that model's room type and full photo
    // list.
    roomPreviewPhoto.setOnClickListener(object : MonkeySafeClickListener()
    {
      override fun onSafeClick(v: View)
      {
        bestOfferActions.accept(
          BestOfferView.Actions.OnShowPhotos(
            model.offerModel.roomType,
            model.roomPhotos
          )
        )
      }
    })

    // Empty only when there is no hotel photo and no room photos. A hotel photo with no room
    // photos gives Content with roomPhoto null and count 0.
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

    guests.bindTo(model.offerModel.adults, model.offerModel.kids)
    // Measuring with 0, 0 (unspecified specs) gives guests a width before layout. That width
    // becomes the first-line indent of the room name; later lines have no indent.
    guests.measure(0, 0)
    val roomName = SpannableString(
      model.offerModel.roomName
    ).apply {
      setSpan(
        LeadingMarginSpan.Standard(guests.measuredWidth, 0),
        0,
        length,
        0
      )
    }
    this.roomName.text = roomName
    fillPrice(model.offerModel)
    offerOptionsContainer.removeAllViews()
    // Adds one OptionView per option, in list order.
    model.offerModel.options.forEach {
      offerOptionsContainer.addView(OptionView.create(offerOptionsContainer).apply { bindTo(it) })
    }

    upsaleView.bindTo(model.upsaleModel)

    // Each upsale checked change becomes OnUpsaleChecked on the relay. Errors are only logged, and
    // the subscription is tracked by the composite component.
    upsaleView.observeCheckedChanges()
      .map(BestOfferView.Actions::OnUpsaleChecked)
      .subscribeBy(
        onError = Timber::w,
        onNext = bestOfferActions::accept
      )
      .keepUntilDestroy()

    // Per-night offers pass 1, so the previous-price text takes the one-night form. Others pass
    // nights, e.g. 4.
    fillDiscount(
      model.offerModel,
      model.offerModel.discount,
      if (model.offerModel.perNight) {
        1
      } else {
        model.offerModel.nights
      }
    )

    specialOfferContainer.visibility =
      if (model.offerModel.offerType == OfferType.SPECIAL_OFFER) View.VISIBLE else View.GONE

    // The search time is formatted into a string resource. Its visibility follows the
    // update-prices flag.
    val searchTimestampValue = DateUtils.formatDateTime(context, model.searchTimestamp, SEARCH_DATE_FLAGS)
    searchTimestamp.text = getString(R.string.hl_hotel_search_timestamp, searchTimestampValue)

    offersBtn.visibility = if (model.showMoreOffersBtn) View.VISIBLE else View.GONE
    bookBtn.visibility = if (model.showBookBtn) View.VISIBLE else View.GONE
    updateBtn.visibility = if (model.showUpdatePricesBtn) View.VISIBLE else View.GONE

    searchTimestamp.visibility = if (model.showUpdatePricesBtn) View.VISIBLE else View.GONE

    // An outdated offer sends room, gate, search time and expiration timeout instead of booking;
    // otherwise OnBook carries the offer.
    bookBtn.setOnClickListener(object : MonkeySafeClickListener()
    {
      override fun onSafeClick(v: View)
      {
        bestOfferActions.accept(
          if (model.offerModel.isOutdated) {
            BestOfferView.Actions.OnOutdatedOfferClicked(
              model.offerModel.roomId,
              model.offerModel.gateId,
              model.searchTimestamp,
              model.offerModel.expirationTimeout
            )
          } else {
            BestOfferView.Actions.OnBook(model.offer)
          }
        )
      }
    })

    offersBtn.setOnClickListener(object : MonkeySafeClickListener()
    {
      override fun onSafeClick(v: View)
      {
        bestOfferActions.accept(
          BestOfferView.Actions.OnShowOffers(true)
        )
      }
    })

    updateBtn.setOnClickListener(object : MonkeySafeClickListener()
    {
      override fun onSafeClick(v: View)
      {
        bestOfferActions.accept(
          BestOfferView.Actions.OnUpdateOffers
        )
      }
    })

    // Shown when isAllOffers is set.
    notFittingFiltersView.visibility = if (model.isAllOffers) View.VISIBLE else View.GONE
  }

  /**
   * The when is used as an expression and must be exhaustive, so any new OfferType value needs a
   * branch here. The flash icon shows only for special offers.
   */
  private fun fillPrice(offerModel: OfferModel)
  {
    priceView.text = offerModel.price
    priceView.setTextColor(
      when (offerModel.offerType) {
        OfferType.DEFAULT, OfferType.DISCOUNT -> defaultPriceColor
        OfferType.SPECIAL_OFFER -> specialOfferPriceColor
      }
    )

    flashIcon.visibility =
      if (offerModel.offerType == OfferType.SPECIAL_OFFER) View.VISIBLE else View.GONE
  }

  private fun fillDiscount(offerModel: OfferModel, discount: DiscountViewModel?, nights: Int)
  {
    // Shown only when a discount exists and the type is DISCOUNT. nights picks the plural and also
    // fills it after priceBeforeDiscount. The hidden branch leaves the old message text in place.
    if (discount != null && offerModel.offerType == OfferType.DISCOUNT) {
      with(discountContainer) {
        this.discountMessage.text = resources.getQuantityString(
          R.plurals.hl_prev_price,
          nights,
          discount.priceBeforeDiscount,
          nights
        )
        visibility = View.VISIBLE
      }
    } else {
      with(discountContainer) {
        visibility = View.GONE
      }
    }
  }
}
