/*
 * Builds a full-size dim view and a bottom-centred FrameLayout container in code, and slides the
 * container up from the bottom or back down. show() waits until the container is laid out with a
 * non-zero size, then fades in the dim view and animates the container's Y from its bottom to its
 * top. dismiss() reverses this when animated, and then hides the dim view and calls onClosed. The
 * dismissed flag makes repeat show and dismiss calls return early. The open state and the
 * showedOnBackPress origin are saved, and a restore re-shows the form in a posted call.
 */
package cyvatix.common.navigation.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cyvatix.common.navigation.R
import cyvatix.common.ui.util.MonkeySafeClickListener

class SearchFormBottomSheetView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    val isShowing: Boolean
        get() = !dismissed

    lateinit var container: ViewGroup
        private set

    internal lateinit var dimView: View

    var onClosed: (() -> Unit)? = null

    var showedOnBackPress = false
        private set

    /**
     * This runs during construction from resources, before onFinishInflate reads it for the
     * container's layout params.
     */
    private val contentWidth = contentWidth()

    var dismissed: Boolean = true
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpDimView()
        setUpContainer()
        dimView.visibility = View.INVISIBLE
    }

    fun show(onBackPress: Boolean = false) {
        // Returning early while showing keeps a second global layout listener from being added.
        if (isShowing) return
        showedOnBackPress = onBackPress
        dismissed = false
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() = when {
                // Layout passes before the container has a non-zero size are ignored. The listener
                // removes itself on the first pass that qualifies, so later layouts do not replay
                // the animation.
                container.measuredWidth > 0 && container.measuredHeight > 0 -> {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    dimView.visibility = View.VISIBLE
                    dimView.animate().alpha(1f)

                    // With top 1200 and bottom 1800, Y moves from 1800 to 1200. Because the
                    // container is aligned to the parent's bottom, it starts just below the
                    // parent's lower edge.
                    ObjectAnimator.ofFloat(container, View.Y, container.bottom.toFloat(),
                        container.top.toFloat()).run {
                        duration = container.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                        start()
                    }
                }
                else -> Unit
            }
        })
    }

    fun dismiss(animate: Boolean) {
        // dismissed is set before any animation runs, so isShowing is already false while the
        // container slides down.
        if (dismissed) return
        dismissed = true
        showedOnBackPress = false
        when {
            animate -> {
                dimView.animate().alpha(0f)
                with(container) {
                    // This is the reverse of the show animation. onAnimationEnd also fires after a
                    // cancel, so performDismiss still runs in that case.
                    ObjectAnimator.ofFloat(this@SearchFormBottomSheetView.container, View.Y, top.toFloat(), bottom.toFloat()).apply {
                        duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                performDismiss()
                            }

                            override fun onAnimationStart(animation: Animator) = Unit
                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit
                        })
                    }.start()
                }
            }
            else -> performDismiss()
        }
    }

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putBoolean(IS_OPENED, isShowing)
        putBoolean(SHOWED_ON_BACK_PRESS, showedOnBackPress)
        putParcelable(SUPER_STATE, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = null
        if (state is Bundle) {
            superState = state.getParcelable(SUPER_STATE)
            if (state.getBoolean(IS_OPENED)) {
                // On recreation dismissed starts true, so the posted show is not skipped; posting
                // defers it past the current restore pass.
                post { show(state.getBoolean(SHOWED_ON_BACK_PRESS)) }
            }
        }
        super.onRestoreInstanceState(superState)
    }

    private fun setUpDimView() {
        dimView = View(context).apply {
            resources.configuration.uiMode.let {
                // Night mode uses black_pct_90 for the backdrop, and every other mode uses
                // black_pct_50.
                when (it and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.black_pct_90))
                    }
                    else -> {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.black_pct_50))
                    }
                }
            }

            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    dismiss(true)
                }
            })

            alpha = 0f
        }

        // The dim view is added before the container, so the container draws above it.
        addView(dimView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun setUpContainer() {
        container = FrameLayout(context)
        val params = RelativeLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // container.id is still View.NO_ID (-1) here, which equals RelativeLayout.TRUE, so
            // both rules are switched on. Assigning the id before these calls would change that.
            addRule(ALIGN_PARENT_BOTTOM, container.id)
            addRule(CENTER_HORIZONTAL, container.id)
        }
        container.id = R.id.searchFormContainer
        addView(container, params)
    }

    /**
     * A multiplier of 0 gives WRAP_CONTENT. A multiplier of 6 with a 168 px toolbar height gives a
     * width of 1008 px.
     */
    private fun contentWidth() = resources.getInteger(R.integer.hl_bottom_sheet_width_mult).let {
        when (it) {
            0 -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> it * resources.getDimensionPixelSize(R.dimen.default_toolbar_height)
        }
    }

    /**
     * This runs at the end of the dismiss animation, or at once for an unanimated dismiss. It
     * leaves the dismissed flag as dismiss() set it.
     */
    internal fun performDismiss() {
        dimView.visibility = View.INVISIBLE
        onClosed?.invoke()
    }

    companion object {

        private const val IS_OPENED = "IS_OPENED"

        private const val SHOWED_ON_BACK_PRESS = "SHOWED_ON_BACK_PRESS"

        private const val SUPER_STATE = "SUPER_STATE"
    }
}
