/*
 * Shows a hotel banner image inside a shimmer placeholder in a list row. The init block starts an
 * endless animator, and the attach and detach hooks resume and cancel it. Binding a Content model
 * wires a click that pushes BannerClicked onto the shared relay. It also waits for the first sized
 * layout before building a Fresco controller whose success or failure clears isActive. Views
 * should come from create, which swaps in the caller's relay before any bind.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.shimmer.ShimmerLayout
import kotlinx.android.synthetic.main.hl_hotel_segment_banner.view.*

class HotelBannerView(
    context: Context,
    attributeSet: AttributeSet
) : ShimmerLayout(context, attributeSet), ItemView<HotelBannerModel> {

    // Private until create replaces it with the caller's relay, which is what lets clicks reach
    // outside subscribers.
    private var uiEvents: PublishRelay<Any> = PublishRelay.create()

    init {
        // Animates 0 to 1 over 1500 ms and restarts forever, starting at construction rather than
        // waiting for attach.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1500
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids restarting a running animator; after a detach cancel, isStarted is
        // false, so it resumes on reattach.
        valueAnimator?.takeIf { !it.isStarted }?.start()
    }

    override fun onDetachedFromWindow() {
        // The shimmer runs only while attached, so a discarded banner leaves no animator ticking.
        valueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun bindTo(model: HotelBannerModel) = when (model) {
        is HotelBannerModel.Empty -> Unit
        is HotelBannerModel.Content -> setUpContent(model)
    }

    private fun setUpContent(model: HotelBannerModel.Content) = with(imageView) {
        // The listener captures this model, so each bind replaces it with the current banner's
        // values.
        setOnClickListener {
            uiEvents.accept(Action.BannerClicked(model.hotelId, model.bannerImage, model.bannerUrl))
        }
        aspectRatio = model.bannerAspectRatio

        // The banner URL is a template; load it only once the view has a measured size to fill in.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can fire at zero size, so the listener stays until both sides are
                // positive and then removes itself, loading once per bind; a 1080×540 view turns
                // {width} and {height} into 1080 and 540.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    imageView.controller = Fresco.newDraweeControllerBuilder()
                        .setUri(model.bannerImage
                            .replace("{width}", imageView.width.toString())
                            .replace("{height}", imageView.height.toString()))
                        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                                // Cleared on both success and failure, so the shimmer state ends
                                // whether or not an image appears.
                                isActive = false
                            }

                            override fun onFailure(id: String, throwable: Throwable) {
                                isActive = false
                            }
                        })
                        .build()
                }
            }
        })
    }

    sealed class Action {
        data class BannerClicked(val hotelId: Int, val bannerImage: String, val bannerUrl: String) : Action()
    }

    companion object {
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelBannerView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the caller adds the view; the cast requires the layout's
            // root to be this class.
            val view = inflater.inflate(R.layout.hl_hotel_segment_banner, parent, false) as HotelBannerView
            view.uiEvents = uiActions
            return view
        }
    }
}
