/*
 * Shows an ad banner inside a card using a web view built in advance by MediaBannerWebPageLoader,
 * and lets the user expand and collapse it when the params allow. Build banners with
 * Factory.create, which sets the loader; bindTo then attaches the web view and sets up the overlay
 * and the collapse button. A tap on the overlay animates the container's height up to the expanded
 * size, and the collapse button then fades in. The collapse button fades itself out and then
 * shrinks the container back to 130 dp. The expanded state is stored in the web view's tag, so it
 * travels with the pooled web view when that view is bound again.
 */
package cyvatix.flights.ads.mediabanner

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getString
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import io.reactivex.Observable
import kotlinx.android.synthetic.main.view_mediabanner.view.*
import kotlin.math.roundToInt

class MediaBannerView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    /**
     * Set only by Factory.create, and attachWebView reads it, so bindTo works only on banners
     * built there.
     */
    private lateinit var webPageLoader: MediaBannerWebPageLoader
    /**
     * Assigned only when the loader has a view for the params, which is why bindTo and
     * observeClicks check isInitialized.
     */
    private lateinit var webView: MediaBannerWebView
    /**
     * The state lives on the web view rather than in a field here, so a pooled web view bound to a
     * new banner keeps it; any other tag value reads as collapsed.
     */
    private val WebView.isExpanded get() = tag == TAG_EXPANDED
    private fun WebView.setExpanded(value: Boolean) {
        tag = if (value) TAG_EXPANDED else null
    }

    fun bindTo(params: MediaBannerParams) {
        attachWebView(params)

        // If the loader had nothing for these params, the web view stays uninitialized, the
        // overlay takes no clicks and the button stays hidden.
        if (params.expandParams.canExpand && ::webView.isInitialized) {
            bindExpandParams(params.expandParams)
        } else {
            overlayView.isClickable = false
            collapseButton.visibility = View.GONE
        }
    }

    private fun attachWebView(bannerParams: MediaBannerParams) {
        webPageLoader.getWebView(bannerParams)?.let { newWebView ->
            webView = newWebView
            (webView.parent as? ViewGroup)?.removeView(webView)
            // Index 0 puts it beneath the container's other children, so those draw on top of it.
            webViewContainer.addView(webView, 0)
            // A web view that was already laid out, for example one left expanded at 720 px, makes
            // the container take that height instead of its layout default.
            if (webView.height != 0) {
                webViewContainer.layoutParams.height = webView.height
                webViewContainer.requestLayout()
            }
        }
    }

    private fun bindExpandParams(expandParams: MediaBannerParams.ExpandParams) {
        // An already expanded web view attached again keeps the overlay from taking clicks until
        // it is collapsed.
        overlayView.isClickable = !webView.isExpanded
        overlayView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                createExpandAnimator(webView, expandParams).start()
            }
        })

        // Forward touches to the web view without consuming them
        overlayView.setOnTouchListener { _, event ->
            webView.dispatchTouchEvent(event)
            // Returning false lets the overlay's own click handling run as well, so one tap
            // reaches the web view and can also start the expansion.
            false
        }

        collapseTextView.setTextColor(expandParams.collapseButtonTextColor ?: Color.BLACK)
        collapseTextView.text = expandParams.collapseButtonText ?: getString(R.string.label_close)
        // The button shows at once only when an already expanded web view is attached; otherwise
        // it appears at the end of the expand animation.
        collapseButton.isVisible =
            webView.isExpanded && expandParams.collapseButtonLocation != MediaBannerParams.ExpandParams.CollapseButtonLocation.HIDDEN
        collapseButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                createCollapseAnimator(webView).start()
            }
        })
        collapseButton.setCardBackgroundColor(expandParams.collapseButtonBackgroundColor ?: Color.WHITE)
        // A null location places the button at the bottom right.
        collapseButton.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = collapseButtonGravity(
                expandParams.collapseButtonLocation ?: MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_RIGHT
            )
        }
    }

    private fun createExpandAnimator(
        webView: WebView,
        expandParams: MediaBannerParams.ExpandParams
    ): ValueAnimator {
        val expandedHeight = calculateExpandedHeight(expandParams).roundToInt()
        val animator = ValueAnimator.ofInt(webViewContainer.height, expandedHeight).apply {
            duration = HEIGHT_ANIMATION_DURATION_MILLIS
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                overlayView.isClickable = false
                // The web view jumps to its full height at the start, while only the container
                // animates, so the page is revealed rather than resized on each frame.
                webView.layoutParams.height = expandedHeight
                webView.requestLayout()
                webView.setExpanded(true)
            }

            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.addUpdateListener {
            // Each frame changes only the container height; ofInt supplies Int values, so the cast
            // holds.
            webViewContainer.layoutParams.height = it.animatedValue as Int
            webViewContainer.requestLayout()
        }
        // This listener is added only when the button will be shown: it fades the button in over
        // 100 ms after the 200 ms height change ends.
        if (expandParams.collapseButtonLocation != MediaBannerParams.ExpandParams.CollapseButtonLocation.HIDDEN) {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    collapseButton.alpha = 0f
                    collapseButton.visibility = View.VISIBLE
                    collapseButton.isClickable = true
                    ObjectAnimator
                        .ofFloat(collapseButton, View.ALPHA, 1f)
                        .setDuration(ALPHA_ANIMATION_DURATION_MILLIS)
                        .start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
        return animator
    }

    private fun createCollapseAnimator(webView: WebView): ValueAnimator {
        // Collapsing always goes back to the initial 130 dp, not to the height the container had
        // before it expanded.
        val collapsedHeight = dpToPx(INITIAL_HEIGHT_DP).toInt()
        val collapseAnimator = ValueAnimator
            .ofInt(webViewContainer.height, collapsedHeight)
            .apply { duration = HEIGHT_ANIMATION_DURATION_MILLIS }
        collapseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                overlayView.isClickable = true
                // The web view shrinks only after the container has finished shrinking, the
                // reverse of expand, where it grows first.
                webView.layoutParams.height = collapsedHeight
                webView.requestLayout()
                webView.setExpanded(false)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        collapseAnimator.addUpdateListener {
            webViewContainer.layoutParams.height = it.animatedValue as Int
            webViewContainer.requestLayout()
        }

        val alphaAnimator = ObjectAnimator
            .ofFloat(collapseButton, View.ALPHA, 0f)
            .apply { duration = ALPHA_ANIMATION_DURATION_MILLIS }
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                collapseButton.visibility = View.GONE
                // The caller starts only this fade-out animator, and its end starts the height
                // change, so one start() runs 100 ms of fade and then 200 ms of shrinking.
                collapseAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        return alphaAnimator
    }

    /**
     * Picks a positive expandedHeight in dp first, then a positive ratio of container width to
     * height (width 1080 px with ratio 1.5 gives 720 px), and otherwise the initial 130 dp; zero
     * or negative values are skipped.
     */
    private fun calculateExpandedHeight(expandParams: MediaBannerParams.ExpandParams): Float {
        expandParams.expandedHeight?.takeIf { it > 0 }?.let { expandedHeight ->
            return dpToPx(expandedHeight)
        }
        expandParams.expandedHeightRatio?.takeIf { it > 0 }?.let { expandedHeightRatio ->
            return webViewContainer.width / expandedHeightRatio
        }
        return dpToPx(INITIAL_HEIGHT_DP)
    }

    private fun collapseButtonGravity(collapseButtonMoveType: MediaBannerParams.ExpandParams.CollapseButtonLocation) =
        when (collapseButtonMoveType) {
            MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_LEFT -> Gravity.TOP or Gravity.START
            MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_RIGHT -> Gravity.TOP or Gravity.END
            MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_MIDDLE -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
            MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_MIDDLE -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // HIDDEN gives no gravity, and in that case the button is never made visible.
            MediaBannerParams.ExpandParams.CollapseButtonLocation.HIDDEN -> 0
        }

    /**
     * Emits nothing while no web view has been attached.
     */
    fun observeClicks(): Observable<Unit> =
        if (::webView.isInitialized) webView.observeClicks() else Observable.empty()

    companion object Factory {
        // Serves as the collapsed height and as the expanded height when no size is set.
        private const val INITIAL_HEIGHT_DP = 130 // in dp
        private const val TAG_EXPANDED = "expanded"

        // animation duration in millis
        private const val HEIGHT_ANIMATION_DURATION_MILLIS = 200L
        private const val ALPHA_ANIMATION_DURATION_MILLIS = 100L

        fun create(
            parent: ViewGroup,
            webPageLoader: MediaBannerWebPageLoader
        ): MediaBannerView = ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_mediabanner, parent, false) as MediaBannerView).also {
            it.webPageLoader = webPageLoader
        }
    }
}
