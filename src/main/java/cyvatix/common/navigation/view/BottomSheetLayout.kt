package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cyvatix.common.navigation.R

/**
 * The sliding part of [BottomSheetView]: an optional header with title and subtitle above the
 * container the sheet's fragment goes in. It moves with the BottomSheetBehavior its parent
 * CoordinatorLayout gives it, reporting the slide offset (0 hidden .. 1 expanded) and the moment
 * it is fully hidden.
 */
class BottomSheetLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var onSlide: ((Float) -> Unit)? = null
    private var onClosed: (() -> Unit)? = null

    /**
     * from throws IllegalArgumentException unless the parent is a CoordinatorLayout that gave this
     * view a BottomSheetBehavior, so show and hide also need that.
     */
    private val behavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(this)

    private val header: View
        get() = findViewById(R.id.bottomSheetHeader)

    private var behaviorSetUp = false

    /**
     * True (the default): the sheet is only expanded or hidden; false lets it rest collapsed too.
     */
    var skipCollapsed: Boolean = true
        set(value) {
            field = value
            // Before the first attach the value is only stored; onAttachedToWindow applies it.
            if (behaviorSetUp) behavior.skipCollapsed = value
        }

    /**
     * The behavior exists only once the parent has laid this view out with its layout params, so
     * it is set up on the first attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set up once per view: a callback added on every attach would report each slide and close
        // more than once.
        if (behaviorSetUp) return
        behaviorSetUp = true
        behavior.isHideable = true
        behavior.skipCollapsed = skipCollapsed
        // A sheet already expanded stays so; any other starting state begins hidden.
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Example: an offset of -0.5 gives 0.5; collapsed and anything above it give 1.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset runs from -1 (hidden) to 0 (collapsed) and 1 (expanded).
                onSlide?.invoke((slideOffset + 1f).coerceIn(0f, 1f))
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // The end states report their exact values, whatever the last slide offset
                    // was.
                    BottomSheetBehavior.STATE_EXPANDED -> onSlide?.invoke(1f)
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onSlide?.invoke(0f)
                        // Close is reported only after the offset 0, and only for the hidden
                        // state.
                        onClosed?.invoke()
                    }
                }
            }
        })
    }

    fun show() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun showHeader(show: Boolean) {
        // GONE also frees the space the header took.
        header.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty text hides its line.
     */
    fun setTitle(title: String?, subtitle: String?) {
        findViewById<TextView>(R.id.bottomSheetTitle).setTextOrHide(title)
        findViewById<TextView>(R.id.bottomSheetSubtitle).setTextOrHide(subtitle)
    }

    fun setOnSlide(action: (Float) -> Unit) {
        onSlide = action
    }

    fun setOnClosed(action: () -> Unit) {
        onClosed = action
    }

    private fun TextView.setTextOrHide(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
