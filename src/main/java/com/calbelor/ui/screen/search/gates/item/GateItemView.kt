/*
 * Shows one gate row in a list: a spinner while the gate loads, then a check mark, plus either a
 * logo image fetched through Fresco or the gate's name as text. A shimmer placeholder fills the
 * row while neither is known. create() inflates the row and attaches the shimmer animator and
 * progress drawable the adapter supplies. Each bindTo posts its work and compares the new model
 * with the previously stored one to choose between animating and setting visibility directly. The
 * animator field keeps the running transition so the next bind can end it first.
 */
package com.calbelor.ui.screen.search.gates.item

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.shimmer.ShimmerLayout

import kotlinx.android.synthetic.main.hl_gate_progress_item.view.*

class GateItemView(context: Context, set: AttributeSet) : ConstraintLayout(context, set), ItemView<GateViewModel> {

    // Ends up holding the running check-mark transition so a later bind can end it before
    // resetting the views.
    private var animator: Animator? = null

    // Last bound model; bindTo compares against it to detect the same gate switching from loading
    // to loaded.
    private var gateModel: GateViewModel? = null

    companion object {
        fun create(parent: ViewGroup, progressDrawable: Drawable, shimmerAnimator: ValueAnimator): GateItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_gate_progress_item, parent, false) as GateItemView
            (view.gatePlaceholder as ShimmerLayout).valueAnimator = shimmerAnimator
            view.progressbar.background = progressDrawable
            return view
        }
    }

    // Payloads are not used here; the call goes straight to the interface's default handling.
    override fun bindTo(model: GateViewModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: GateViewModel) {
        post {
            // With no previous model this is false and the id falls back to 0, so a name-only
            // model (null id) never takes the animated path.
            val previousLoaded = gateModel?.loaded ?: false
            val previousId = gateModel?.id ?: 0
            gateModel = model

            // Any transition still running is ended, and both views are then set back to full
            // opacity before this bind decides visibility.
            animator?.takeIf { it.isRunning }?.end()
            checkMark.imageAlpha = 255
            progressbar.alpha = 1f
            // Animate only when the same gate has just switched from loading to loaded
            if (model.id == previousId && !previousLoaded && model.loaded) {
                animateToLoaded()
            } else {
                // Example: name "A" with loaded false shows the spinner and hides the check mark,
                // while a null name hides both.
                checkMark.isVisible = model.name != null && model.loaded
                progressbar.isVisible = model.name != null && !model.loaded
            }

            gateName.text = model.name ?: ""
            // The name text is for gates without an id; a gate with an id shows its logo and only
            // reveals the name if the logo fails to load.
            gateName.isVisible = model.id == null && model.name != null
            gateLogo.isVisible = model.id != null

            if (model.id != null) {
                val gravity = if (model.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
                // The logo's measured width and height go into the image URL, so the request waits
                // until the view has been laid out.
                gateLogo.doOnLayout {
                gateLogo.controller = Fresco.newDraweeControllerBuilder()
                    .setUri(ImageUrlProvider.gateLogoImage(model.id, gateLogo.width, gateLogo.height, gravity))
                    .setOldController(gateLogo.controller)
                    .setControllerListener(object : BaseControllerListener<Any>() {
                        override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                            // The fade runs only if the placeholder is still showing; otherwise
                            // the logo simply appears.
                            if (gatePlaceholder.isVisible) {
                                Animators.createCrossFadeAnimator(gateLogo, gatePlaceholder, View.GONE, 600).start()
                            }
                        }

                        override fun onFailure(id: String, throwable: Throwable) {
                            gateName.isVisible = true
                        }
                    })
                    .build()
                }
            }
            // The placeholder stays only while both id and name are null.
            gatePlaceholder.isGone = model.id != null || model.name != null
        }
    }

    private fun animateToLoaded() {
        // Runs together with the scale below, which grows the check mark from 0 to full size.
        val crossFade = Animators.createCrossFadeAnimator(checkMark, progressbar, View.GONE, 100)
        val scale = ValueAnimator.ofFloat(0F, 1F).apply {
            // animatedFraction below is already interpolated, so the overshoot makes the check
            // mark briefly grow past full size before settling.
            interpolator = OvershootInterpolator()
            addUpdateListener {
                checkMark.run {
                    scaleX = it.animatedFraction
                    scaleY = it.animatedFraction
                }
            }
        }
        // Kept in the field so the next bindTo can end it.
        animator = AnimatorSet().apply {
            playTogether(crossFade, scale)
            start()
        }
    }
}
