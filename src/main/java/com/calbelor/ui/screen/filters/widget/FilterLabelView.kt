/*
 * A checkable label that inflates a layout holding a CheckedTextView, configures it from XML
 * attributes and exposes a stream of clicks. Its checked flag feeds onCreateDrawableState, so
 * drawables keyed on state_checked follow it. Setting text re-enables change animations one frame
 * later, and attaching to a window turns them off again. observeClicks marks the view clickable
 * and, by default, lets clicks through only while the label is checked.
 */
package com.calbelor.ui.screen.filters.widget

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlin.properties.Delegates

class FilterLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    private var isChecked: Boolean = false
    /**
     * When true, observeClicks drops any click that arrives while the label is unchecked.
     */
    private var clicksOnlyIfChecked: Boolean = true

    var text: String by Delegates.observable("") { _, _, newValue ->
        textView.text = newValue
        // Posted so the animation is enabled only after this text change has been handled. It does
        // nothing while no LayoutTransition exists, as in init or under RTL.
        textView.post { layoutTransition?.enableTransitionType(LayoutTransition.CHANGING) }
    }

    var compoundDrawable: Drawable? by Delegates.observable(StateListDrawable() as Drawable?) { _, _, newValue ->
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(newValue, null, null, null)
    }

    var ellipsizeEnabled: Boolean by Delegates.observable(false) { _, _, newValue ->
        textView.ellipsize = if (newValue) TextUtils.TruncateAt.END else null
    }

    /**
     * Looked up on every access, so it works only after init has inflated the layout. That is why
     * the inflation runs before any attribute that sets text.
     */
    private val textView: CheckedTextView
        get() = findViewById(R.id.textView)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.hl_view_filter_label, this, true)

        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.FilterLabelView, 0, 0)
        // Only a default background. An android:background given in XML takes precedence.
        if (styledAttrs.hasValue(R.styleable.FilterLabelView_android_background) == false) {
            setBackgroundResource(R.drawable.hl_bkg_filter_label)
        }
        if (styledAttrs.hasValue(R.styleable.FilterLabelView_textColor)) {
            textView.setTextColor(styledAttrs.getColorStateList(R.styleable.FilterLabelView_textColor))
        }
        if (styledAttrs.hasValue(R.styleable.FilterLabelView_android_text)) {
            text = styledAttrs.getText(R.styleable.FilterLabelView_android_text).toString()
        }
        if (styledAttrs.hasValue(R.styleable.FilterLabelView_android_checked)) {
            // Assigns the field directly, so no drawable-state refresh happens here.
            isChecked = styledAttrs.getBoolean(R.styleable.FilterLabelView_android_checked, false)
        }
        if (styledAttrs.hasValue(R.styleable.FilterLabelView_ellipsizeEnabled)) {
            ellipsizeEnabled = styledAttrs.getBoolean(R.styleable.FilterLabelView_ellipsizeEnabled, false)
        }
        if (styledAttrs.hasValue(R.styleable.FilterLabelView_clicksOnlyIfChecked)) {
            clicksOnlyIfChecked = styledAttrs.getBoolean(R.styleable.FilterLabelView_clicksOnlyIfChecked, true)
        }
        styledAttrs.recycle()

        // Replaces any layout params with wrap-content width and a fixed height taken from the
        // dimension resource.
        this.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(R.dimen.hl_filter_label_height)
        )
        // With a 32px height, the label is at least 32px wide, so a short text is never narrower
        // than it is tall.
        this.minimumWidth = layoutParams.height

        // Posted so the layout direction is resolved first. RTL layouts get no LayoutTransition at
        // all.
        post {
            layoutTransition = if (ViewCompat.getLayoutDirection(this) != View.LAYOUT_DIRECTION_RTL) {
                LayoutTransition()
            } else {
                null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Change animations stay off until the text is set again
        layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }

    override fun setChecked(checked: Boolean) {
        // Repeating the current value returns early, which skips a needless redraw.
        if (checked == isChecked) return
        isChecked = checked
        invalidate()
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the state_checked value merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        return drawableState
    }

    /**
     * Sets isClickable when called. The filter reads both flags on every click, so later
     * setChecked calls take effect.
     */
    fun observeClicks(): Observable<Unit> {
        return singleClicks()
            .filter { if (clicksOnlyIfChecked) isChecked else true }
            .also { isClickable = true }
    }
}
