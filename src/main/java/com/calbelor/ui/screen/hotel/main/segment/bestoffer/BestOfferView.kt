/*
 * Shows one child view at a time for a hotel's best offer, chosen by the state in BestOfferModel:
 * initial, live or final content, an error message, or a not-available placeholder. bindTo
 * dispatches on the sealed model. Content states go through bindOrCreateView, which rebinds an
 * existing child of the same type rather than rebuilding it, while message states always inflate a
 * new BestOfferMessageView. User input leaves the view as Actions accepted by the relay that
 * create assigns. One shimmer animator, started and stopped with window attachment, drives the
 * initial and live content.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class BestOfferView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet), ItemView<BestOfferModel> {
    /**
     * One animator is shared by the initial and live content views so their shimmer stays in
     * phase; it starts at construction and repeats while the view is attached to a window, each
     * cycle running 0 to 1 over 1500 ms.
     */
    private val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = 1500L
        start()
    }

    /**
     * The animator is started at construction, so on first attach isStarted is already true and
     * nothing happens. After a detach has cancelled it, isStarted is false and the animator
     * resumes here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!shimmerAnimator.isStarted) {
            shimmerAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the infinitely repeating animator so it does not keep ticking while
        // off-screen; cancel also clears isStarted, which lets onAttachedToWindow restart it.
        shimmerAnimator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Assigned only in create. A view inflated some other way leaves it unset, and building a
     * content view or clicking a message button then throws UninitializedPropertyAccessException.
     */
    private lateinit var bestOfferActions: PublishRelay<Any>

    /**
     * The payload variant adds nothing and forwards to ItemView's default handling.
     */
    override fun bindTo(model: BestOfferModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: BestOfferModel) {
        // The when is exhaustive over the sealed BestOfferModel, so a new subtype will not compile
        // until it is handled here.
        when (model) {
            is BestOfferModel.BestOfferInitial -> showBestOfferInitialView(model)
            is BestOfferModel.BestOfferLive -> showBestOfferLiveView(model)
            is BestOfferModel.BestOfferFinal -> showBestOfferFinalView(model)
            is BestOfferModel.Error -> showError()
            is BestOfferModel.BestOfferNotAvailable -> showBestOfferNotAvailablePlaceholder(model)
        }
    }

    private fun showBestOfferInitialView(model: BestOfferModel.BestOfferInitial) = bindOrCreateView(model) {
        BestOfferInitialContentView.create(this, shimmerAnimator, bestOfferActions)
    }

    private fun showBestOfferLiveView(model: BestOfferModel.BestOfferLive) = bindOrCreateView(model) {
        BestOfferLiveContentView.create(this, shimmerAnimator, bestOfferActions)
    }

    private fun showBestOfferFinalView(model: BestOfferModel.BestOfferFinal) = bindOrCreateView(model) {
        BestOfferFinalContentView.create(this, bestOfferActions)
    }

    // Reuses the single child if it already has the requested view type, otherwise replaces it
    private inline fun <M, reified V> bindOrCreateView(
        model: M,
        viewFactory: () -> V
    ) where V : View, V : ItemView<in M> {
        // For example, two Live models in a row reuse the same BestOfferLiveContentView and only
        // rebind it. Live after Initial, or after any message view, fails the type check and
        // rebuilds the child.
        if (childCount == 1 && getChildAt(0) is V) {
            (getChildAt(0) as V).bindTo(model)

            return
        }

        // Old children are cleared first so the container never holds more than the one view the
        // reuse check expects.
        removeAllViews()
        val view = viewFactory()
        view.bindTo(model)
        addView(view)
    }

    private fun showError() {
        val title = resources.getString(R.string.hl_best_offer_error_title)
        val message = resources.getString(R.string.hl_best_offer_error_message)
        val buttonText = resources.getString(R.string.hl_hotel_error_btn)

        // The lambda reads the relay at click time, so it uses whichever relay create assigned.
        val clickListener = { _: View -> bestOfferActions.accept(Actions.OnRetryOffersSearch) }
        inflateAndSetUpMessageView(
            title = title,
            message = message,
            buttonText = buttonText,
            clickListener = clickListener
        )
    }

    /**
     * All three reasons emit OnChangeSearchParams and pass through the model's priceGroup and
     * currencySign. They differ only in their strings, and SOLD_OUT alone overrides the title
     * color.
     */
    private fun showBestOfferNotAvailablePlaceholder(model: BestOfferModel.BestOfferNotAvailable) {
        when (model.reason) {
            NO_ACTIVE_SEARCH -> {
                val title = resources.getString(R.string.hl_best_offer_no_active_search_title)
                val message = resources.getString(R.string.hl_best_offer_no_active_search_message)
                val buttonText = resources.getString(R.string.hl_best_offer_no_active_search_button)

                val clickListener = { _: View -> bestOfferActions.accept(Actions.OnChangeSearchParams) }
                inflateAndSetUpMessageView(
                    title = title,
                    message = message,
                    buttonText = buttonText,
                    priceGroupValue = model.priceGroup,
                    currencySign = model.currencySign,
                    clickListener = clickListener
                )
            }
            NO_OFFERS -> {
                val title = resources.getString(R.string.hl_best_offer_no_rooms_title)
                val message = resources.getString(R.string.hl_hotel_no_rooms_tip)
                val buttonText = resources.getString(R.string.hl_hotel_change_search_params_btn)

                val clickListener = { _: View -> bestOfferActions.accept(Actions.OnChangeSearchParams) }
                inflateAndSetUpMessageView(
                    title = title,
                    message = message,
                    buttonText = buttonText,
                    priceGroupValue = model.priceGroup,
                    currencySign = model.currencySign,
                    clickListener = clickListener
                )
            }
            SOLD_OUT -> {
                val title = resources.getString(R.string.hl_best_offer_sold_out_title)
                val message = resources.getString(R.string.hl_hotel_sold_out_tip)
                val buttonText = resources.getString(R.string.hl_hotel_change_search_params_btn)

                val clickListener = { _: View -> bestOfferActions.accept(Actions.OnChangeSearchParams) }
                inflateAndSetUpMessageView(
                    title = title,
                    message = message,
                    buttonText = buttonText,
                    titleColorRes = R.color.hl_hotel_sold_out_text,
                    priceGroupValue = model.priceGroup,
                    currencySign = model.currencySign,
                    clickListener = clickListener
                )
            }
        }
    }

    /**
     * A message view is never reused: every call inflates a new one and replaces all children,
     * even when the current child is already a message view. The defaults suit the error path: the
     * primary text color and no price group or currency sign.
     */
    private fun inflateAndSetUpMessageView(
        title: String,
        message: String,
        buttonText: String,
        @ColorRes titleColorRes: Int = R.color.hl_text_primary,
        priceGroupValue: Int? = null,
        currencySign: String? = null,
        clickListener: (View) -> Unit
    ) {
        // Inflated before the old children are removed, then bound and added as the only child.
        val messageView = BestOfferMessageView.create(this)

        removeAllViews()
        messageView.bindTo(
            title,
            message,
            buttonText,
            priceGroupValue,
            currencySign,
            titleColorRes,
            clickListener
        )

        addView(messageView)
    }

    /**
     * Events published on the shared relay. Of these, only OnRetryOffersSearch and
     * OnChangeSearchParams are emitted directly by this class.
     */
    sealed class Actions {
        data class OnShowOffers(val isFinal: Boolean) : Actions()
        data class OnShowPhotos(val roomType: RoomType?, val roomPhotos: List<Long>) : Actions()
        data class OnOutdatedOfferClicked(
            val roomId: Int,
            val gateId: Int,
            val searchTimeStamp: Long,
            val expirationTimeout: Int
        ) : Actions()
        data class OnBook(val offer: Proposal) : Actions()
        data class OnUpsaleChecked(val model: UpsaleModel) : Actions()
        object OnRetryOffersSearch : Actions()
        object OnFindOffers : Actions()
        object OnUpdateOffers : Actions()
        object OnChangeSearchParams : Actions()
        object OnBookLoading : Actions()
    }

    companion object {
        /**
         * The root of hl_hotel_segment_best_offer must be a BestOfferView, or the cast below
         * throws ClassCastException. The layout is inflated with attachToRoot false, so the caller
         * decides when to add it to parent.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): BestOfferView {
            val context = parent.context
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(
                R.layout.hl_hotel_segment_best_offer,
                parent,
                false
            )
            val bestOfferView = view as BestOfferView
            // This must happen before the first bindTo, since content factories and click
            // listeners read bestOfferActions.
            bestOfferView.bestOfferActions = uiActions

            return bestOfferView
        }
    }
}
