/*
 * A clickable frame that acts as a Checkable by wrapping an inflated text view and check box and
 * forwarding checked state and toggles to the box. Construction reads text, color, size,
 * single-line and two paddings from XML. The padding properties re-run updateLayoutParams on each
 * assignment, and onFinishInflate runs it once more. Callers hear of checked changes through an Rx
 * Observable or a callback.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_view_checkable_text.view.*
import kotlin.properties.Delegates

open class CheckableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Pixel paddings where -1 means unset; every assignment, including the ones made from XML in
     * init, reapplies the margins through updateLayoutParams.
     */
    var drawablePadding: Int by Delegates.observable(-1) { _, _, _ -> updateLayoutParams() }
    var textPadding: Int by Delegates.observable(-1) { _, _, _ -> updateLayoutParams() }

    init {
        inflate(context, R.layout.hl_view_checkable_text, this)
        val value = TypedValue()
        // Resolves the theme's selectable background so the whole frame shows standard pressed
        // feedback as its foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        foreground = ContextCompat.getDrawable(context, value.resourceId)
        isClickable = true
        // Runs after inflation, so textView and checkBox already exist when the setters below use
        // them.
        context.withStyledAttributes(attrs, R.styleable.CheckableTextView) {
            if (hasValue(R.styleable.CheckableTextView_android_text)) {
                setText(getText(R.styleable.CheckableTextView_android_text))
            }
            if (hasValue(R.styleable.CheckableTextView_android_textColor)) {
                textView.setTextColor(getColorStateList(R.styleable.CheckableTextView_android_textColor))
            }
            if (hasValue(R.styleable.CheckableTextView_android_textSize)) {
                // getDimensionPixelSize already returns pixels, so the size is set in px units to
                // avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.styleable.CheckableTextView_android_textSize, 0).toFloat())
            }
            if (hasValue(R.styleable.CheckableTextView_android_singleLine)) {
                setSingleLine(getBoolean(R.styleable.CheckableTextView_android_singleLine, false))
            }
            if (hasValue(R.styleable.CheckableTextView_drawablePadding)) {
                drawablePadding =
                        getDimensionPixelSize(R.styleable.CheckableTextView_drawablePadding, -1)
            }
            if (hasValue(R.styleable.CheckableTextView_textPadding)) {
                textPadding =
                        getDimensionPixelSize(R.styleable.CheckableTextView_textPadding, -1)
            }
        }
    }

    /**
     * skipInitialValue drops the current state that RxBinding emits on subscribe, so only later
     * changes arrive.
     */
    fun checkedChanges(): Observable<Boolean> =
            checkBox.checkedChanges().skipInitialValue()

    fun onCheckedChange(action: (Boolean) -> Unit) =
            checkBox.setOnCheckedChangeListener { _, isChecked -> action(isChecked) }

    fun setText(@StringRes resId: Int) {
        textView.setText(resId)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setSingleLine(singleLine: Boolean) {
        textView.setSingleLine(singleLine)
    }

    override fun isChecked(): Boolean =
            checkBox.isChecked

    override fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    override fun toggle() =
            checkBox.toggle()

    /**
     * Toggles before calling super so click listeners already see the new checked state.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateLayoutParams()
    }

    /**
     * Example: with a 48px check box, drawablePadding 8 and textPadding 4, the text gets an end
     * margin of 48 + 8 + 4 = 60.
     */
    internal fun updateLayoutParams() {
        (checkBox.layoutParams as LayoutParams).also { params ->
            if (drawablePadding != -1) {
                params.marginEnd = drawablePadding
            }
            if (textPadding != -1) {
                // Keep the text clear of the measured check box and its margin
                checkBox.measure(0, 0)
                (textView.layoutParams as LayoutParams).marginEnd =
                        checkBox.measuredWidth + params.marginEnd + textPadding
            }
        }
    }
}
