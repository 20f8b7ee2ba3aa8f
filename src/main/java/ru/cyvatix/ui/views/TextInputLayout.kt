/*
 * A floating-label text field built on an error-aware frame layout that wraps an inflated hint
 * label, a mask overlay, an EditText, an icon and a click overlay. The constructor looks up the
 * children by index, reads XML attributes into fields and children, then runs setUp, which
 * measures the views, computes the hint offset and wires focus and text listeners. Focus changes,
 * programmatic text and state restore move the hint between a resting and a raised, scaled
 * position, and each move reports to the optional HintViewListener. Each edit clears any shown
 * error and redraws the mask overlay. Two EditText extensions set the cursor drawable or tint
 * through reflection.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cyvatix.common.ui.util.getString
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import kotlin.jvm.JvmField
import ru.cyvatix.base.R
import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.ui.views.errorable.FrameLayoutErrorable

class TextInputLayout : FrameLayoutErrorable {

    companion object {
        private const val HINT_SCALE = 0.765f
        private const val ANIMATION_DURATION = 200L
    }

    var stringTag: String? = null
    var maskText: String? = null
    var allCaps: Boolean = false
        private set
    /**
     * The setter reports the current hint position to the new listener at once, so a listener
     * attached late still learns whether the hint is raised.
     */
    var hintViewListener: HintViewListener? = null
        set(value) {
            field = value

            if (hintIsUp) {
                value?.onHintUp()
            } else {
                value?.onHintDown()
            }
        }
    private var hintIsUp: Boolean = false
    private var hintTranslation = 0f
    private var inputTranslation = 0f
    private var hintText: String? = null
    private var textColor = Color.BLACK
    private var errorTextColor = Color.WHITE
    private var localFocusChangeListener: OnFocusChangeListener? = null
    private var showTextShadow: Boolean = false

    /**
     * Extra drawable state merged in by onCreateDrawableState while hasError() is true, so a
     * background selector can style the error case.
     */
    private val DRAWABLE_STATE_ERROR = intArrayOf(R.attr.stateError)

    private val tvHintInner: TextView
    private val tvMaskInner: TextView
    private val etInputInner: EditText
    private val ivDrawableInner: ImageView
    private val vClickableInner: View
    val text: Editable
        get() {
            return etInputInner.text
        }
    private var drawable: Drawable? = null
    private var hintColor: Int = 0

    /**
     * Order matters: children must be looked up before getCustomAttributes writes text, colors and
     * fonts into them, and setUp must run after it because it reads hintColor, drawable, allCaps
     * and showTextShadow.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.text_input_layout, this, true)

        // The casts rely on the child order in the inflated layout; reordering the layout breaks
        // them with a ClassCastException.
        tvHintInner = getChildAt(0) as TextView
        tvMaskInner = getChildAt(1) as TextView
        etInputInner = getChildAt(2) as EditText
        ivDrawableInner = getChildAt(3) as ImageView
        vClickableInner = getChildAt(4)

        // Lets the layout's own drawable state reflect child states such as focus on the inner
        // EditText.
        setAddStatesFromChildren(true)

        getCustomAttributes(attrs)

        setUp()
    }

    fun setText(text: String?) {
        etInputInner.setText(text)
        // Posted, so the selection reset runs after this method returns, including after the
        // setCursorPosition call below.
        etInputInner.post { etInputInner.setSelection(0, 0) }
        setUpMaskText()

        // Empty or null text lowers the hint only when the field is unfocused; a focused empty
        // field keeps the hint raised for typing.
        if (text.isNullOrEmpty() || text == null) {
            if (!etInputInner.hasFocus()) {
                animateHintDown()
                tvHintInner.setTextColor(hintColor)
            }
        } else {
            // Raises the hint instantly, without animation, since the text arrived
            // programmatically.
            hintUp()
            setCursorPosition(etInputInner.text.length)
        }
    }

    fun observe(): InitialValueObservable<TextViewAfterTextChangeEvent> {
        return etInputInner.afterTextChangeEvents()
    }

    fun setHint(@StringRes stringRes: Int) {
        hintText = getString(stringRes)
        tvHintInner.setText(stringRes)
    }

    fun setFilters(filters: Array<InputFilter>) {
        etInputInner.filters = filters
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        etInputInner.setOnEditorActionListener(listener)
    }

    fun setInputType(type: Int) {
        etInputInner.inputType = type
    }

    fun setDrawable(d: Drawable) {
        drawable = d
        ivDrawableInner.setImageDrawable(drawable)

        setUpChildPadding()
    }

    fun setImeOptions(imeOptions: Int) {
        // XOR flips the no-extract-UI flag: a value without it gains it, a value that already has
        // it loses it.
        etInputInner.imeOptions = imeOptions xor EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    /**
     * Unlike setEnabled, this leaves alpha and text untouched and also toggles clickability.
     */
    fun setEditable(editable: Boolean) {
        etInputInner.apply {
            isEnabled = editable
            isFocusable = editable
            isFocusableInTouchMode = editable
            isClickable = editable
        }
    }

    /**
     * Shows the EditText's own error popup with the given text while the hint keeps its current
     * text.
     */
    fun setError(text: String?) {
        showError()
        etInputInner.error = text
    }

    /**
     * Replaces the hint label with the error message; clearError restores it from hintText.
     */
    fun setError(@StringRes error: Int) {
        tvHintInner.text = resources.getString(error)
        showError()
    }

    /**
     * Refreshes drawable state so the error state from onCreateDrawableState is applied, then
     * restyles the hint in the error font and color.
     */
    override fun showError() {
        super.showError()
        refreshDrawableState()
        tvHintInner.apply {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            setTextColor(errorTextColor)
        }
    }

    /**
     * Undoes showError; it is also triggered by the text watcher on the first edit after an error.
     */
    override fun clearError() {
        super.clearError()
        tvHintInner.apply {
            text = hintText
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            setTextColor(textColor)
        }
        refreshDrawableState()
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        etInputInner.addTextChangedListener(textWatcher)
    }

    fun setText(@StringRes stringId: Int) {
        val string = resources.getString(stringId)
        setText(string)
    }

    fun setCursorPosition(position: Int) {
        etInputInner.setSelection(position)
    }

    /**
     * Clicks go to the overlay child, not to the layout itself.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        vClickableInner.setOnClickListener(listener)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so DRAWABLE_STATE_ERROR can be merged without overflowing
        // the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (hasError()) {
            mergeDrawableStates(drawableState, DRAWABLE_STATE_ERROR)
        }

        return drawableState
    }

    override fun setEnabled(enabled: Boolean) {
        etInputInner.apply {
            isEnabled = enabled
            isFocusable = enabled
            isFocusableInTouchMode = enabled
        }

        // Disabled fields are drawn at half opacity, and disabling also clears the text, which
        // lowers the hint when the field is unfocused.
        alpha = if (enabled) 1.0f else 0.5f

        if (!enabled) {
            setText(null as String?)
        }
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        // Only stored; the inner EditText's focus listener calls it after its own hint handling,
        // so focus reported is that of the EditText.
        localFocusChangeListener = listener
    }

    override fun setOnKeyListener(listener: OnKeyListener) {
        etInputInner.setOnKeyListener(listener)
    }

    private fun setUp() {
        tvMaskInner.alpha = 0f

        // Re-applies the mask's current size explicitly in pixels.
        if (tvMaskInner.textSize > 0) {
            tvMaskInner.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMaskInner.textSize)
        }

        tvHintInner.apply {
            setTextColor(hintColor)

            // Pivot is in pixels, so 0.5 sits near the top-left corner and scaling shrinks the
            // hint toward that corner.
            pivotX = 0.5f
            pivotY = 0.5f
        }

        // Applies a drawable read from XML attributes to the icon view.
        drawable?.let { setDrawable(it) }

        // Must precede initParams, which reads the measured heights to compute the hint offset.
        measureChildViews()
        initParams()
        setUpInputView()
        setUpMaskText()
        setUpChildPadding()
    }

    private fun setUpInputView() {
        etInputInner.setBackgroundColor(Color.TRANSPARENT)
        if (!TextUtils.isEmpty(etInputInner.text)) {
            hintUp()
        }

        if (allCaps) {
            // Replaces the whole filter array; a later setFilters call would drop this all-caps
            // filter.
            etInputInner.filters = arrayOf(InputFilter.AllCaps())
        }
        if (showTextShadow) {
            // Shadow radius and vertical offset are one density-independent pixel each, converted
            // to pixels.
            val radius = 1f * etInputInner.resources.displayMetrics.density
            val dy = 1f * etInputInner.resources.displayMetrics.density
            etInputInner.setShadowLayer(
                radius,
                0f,
                dy,
                ContextCompat.getColor(etInputInner.context, R.color.black_opacity_6)
            )
        }

        etInputInner.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                onFocusChanged(hasFocus)
                localFocusChangeListener?.onFocusChange(v, hasFocus)
            }
        }

        etInputInner.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // Any edit clears a shown error and rebuilds the mask overlay from the new text.
                if (hasError()) {
                    clearError()
                }
                setUpMaskText()
            }
        })
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (!hintIsUp) {
                animateHintUp()
            }
        } else {
            // On blur an empty field lowers its hint; a non-empty one keeps it raised and moves
            // the caret to the start so the beginning of the text is visible.
            if (TextUtils.isEmpty(etInputInner.text) && hintIsUp) {
                animateHintDown()
            } else {
                etInputInner.setSelection(0, 0)
            }
        }
    }

    /**
     * A spec of 0 is MeasureSpec.UNSPECIFIED, so each view reports its natural size before any
     * real layout pass has run.
     */
    private fun measureChildViews() {
        etInputInner.measure(0, 0)
        tvHintInner.measure(0, 0)
        measure(0, 0)
    }

    private fun setUpChildPadding() {
        val inputPaddingRight = etInputInner.paddingRight
        drawable?.let {
            val drawableLayoutParams = ivDrawableInner.layoutParams as ViewGroup.MarginLayoutParams
            val drawableRight = drawableLayoutParams.rightMargin + it.intrinsicWidth
        }
    }

    private fun getCustomAttributes(attrs: AttributeSet) {
        // Styled attributes are read from the view's attribute set only; no default style
        // attribute or resource is passed.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TextInputLayout, 0, 0)

        if (typedArray != null) {
            try {
                hintText = typedArray.getString(R.styleable.TextInputLayout_hint)
                tvHintInner.text = hintText

                maskText = typedArray.getString(R.styleable.TextInputLayout_mask)
                // Setting text here happens before setUp wires the text watcher, so it does not
                // trigger mask or error handling yet.
                etInputInner.setText(typedArray.getString(R.styleable.TextInputLayout_inputText))

                textColor = typedArray.getColor(R.styleable.TextInputLayout_textColor, Color.BLACK)
                errorTextColor = typedArray.getColor(
                    R.styleable.TextInputLayout_errorTextColor,
                    ContextCompat.getColor(context, R.color.red_FF4056)
                )
                etInputInner.setTextColor(textColor)
                tvMaskInner.setTextColor(textColor)

                // A cursor drawable attribute wins; otherwise the default cursor is tinted with
                // the text color.
                val cursorDrawable: Drawable? = typedArray.getDrawable(R.styleable.TextInputLayout_cursor)
                if (cursorDrawable != null) {
                    etInputInner.setCursorDrawable(cursorDrawable)
                } else {
                    etInputInner.setCursorColor(textColor)
                }

                setBackgroundResource(
                    typedArray.getResourceId(R.styleable.TextInputLayout_background, R.drawable.document_input_view_bg)
                )

                // Fonts are skipped in the layout editor preview.
                if (!isInEditMode) {
                    val typefaceId = typedArray.getResourceId(R.styleable.TextInputLayout_inputTypeface, R.font.roboto_regular)
                    val font: Typeface? = ResourcesCompat.getFont(context, typefaceId)
                    tvMaskInner.typeface = font
                    etInputInner.typeface = font
                }

                val textSize = typedArray.getDimension(R.styleable.TextInputLayout_textSize, 0f)
                if (textSize > 0) {
                    etInputInner.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    tvMaskInner.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }

                // With a next-focus target the keyboard shows a Next action; otherwise it shows
                // Done.
                val nextFocusView = typedArray.getResourceId(R.styleable.TextInputLayout_nextFocusField, -1)
                if (nextFocusView != -1) {
                    etInputInner.nextFocusForwardId = nextFocusView
                    etInputInner.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
                } else {
                    etInputInner.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                }

                hintColor = typedArray.getColor(R.styleable.TextInputLayout_hintColor, Color.GRAY)
                val drawableResId = typedArray.getResourceId(R.styleable.TextInputLayout_drawable, 0)
                if (drawableResId != 0) {
                    drawable = AppCompatResources.getDrawable(context, drawableResId)
                }

                // Stored only; setUpInputView applies the all-caps filter and the shadow later.
                allCaps = typedArray.getBoolean(R.styleable.TextInputLayout_allCaps, false)
                showTextShadow = typedArray.getBoolean(R.styleable.TextInputLayout_showTextShadow, false)
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

    private fun initParams() {
        // The 6 here is in density-independent pixels, converted to pixels.
        val padding = 6 * resources.displayMetrics.density

        // Example: hint height 40 px, layout height 100 px, density 2 gives padding 12, then (30.6
        // + 100) / 2 = 65.3, minus 38.25, minus 12, which is 15.05 px of upward shift.
        hintTranslation =
            (tvHintInner.measuredHeight * HINT_SCALE + measuredHeight) / 2 - measuredHeight * HINT_SCALE / 2 - padding
        // Half the scaled hint height, truncated to whole pixels: a 40 px hint gives 15.3, stored
        // as 15.
        inputTranslation = (tvHintInner.measuredHeight * HINT_SCALE / 2).toInt().toFloat()
    }

    private fun setUpMaskText() {
        // Shows typed text followed by the not-yet-typed tail of the mask. With mask "+7 (___)"
        // and input "+7 (9", indices 5 to 8 give "__)", so the overlay reads "+7 (9__)". Input
        // longer than the mask leaves the overlay as it was.
        maskText?.let {
            val inputSequence = etInputInner.text.toString()

            if (it.length >= inputSequence.length) {
                val result = etInputInner.text.toString() + it.subSequence(inputSequence.length, it.length)

                tvMaskInner.text = result
            }
        }
    }

    /**
     * Same end state as animateHintUp but with zero duration, for text set in code or restored.
     */
    private fun hintUp() {
        hintIsUp = true
        tvHintInner.run {
            // Cancelling first stops a running animation from finishing over the new target.
            clearAnimation()
            animate().translationY(-hintTranslation).setDuration(0).alpha(0.8f).scaleX(HINT_SCALE).scaleY(HINT_SCALE)
        }

        tvMaskInner.run {
            clearAnimation()
            // The mask overlay fades in only while the hint is raised and fades out again with
            // animateHintDown.
            animate().setDuration(0).alpha(0.4f)
        }

        hintViewListener?.onHintUp()
    }

    private fun animateHintUp() {
        hintIsUp = true
        tvHintInner.run {
            clearAnimation()
            animate().translationY(-hintTranslation).setDuration(ANIMATION_DURATION).alpha(0.8f).scaleX(HINT_SCALE).scaleY(HINT_SCALE)
        }

        tvMaskInner.run {
            clearAnimation()
            animate().setDuration(ANIMATION_DURATION).alpha(0.4f)
        }

        hintViewListener?.onHintUp()
    }

    private fun animateHintDown() {
        hintIsUp = false
        tvHintInner.run {
            clearAnimation()
            animate().translationY(0f).setDuration(ANIMATION_DURATION).alpha(1f).scaleX(1f).scaleY(1f)
        }

        tvMaskInner.run {
            clearAnimation()
            animate().setDuration(ANIMATION_DURATION).alpha(0f)
        }

        hintViewListener?.onHintDown()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Only the typed text and stringTag are saved, together with the parent state; error and
        // mask state are rebuilt from the text.
        return SavedState(
            etInputInner.text.toString(), stringTag, super.onSaveInstanceState()
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Foreign state types go straight to the parent, so a SavedState is required to restore
        // the text.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        etInputInner.apply {
            // This goes through the EditText's text watcher, which clears any error and rebuilds
            // the mask.
            setText(state.inputText)
            post { setSelection(0, 0) }
        }

        stringTag = state.tag

        // A restored non-empty value raises the hint instantly, without animation.
        if (!TextUtils.isEmpty(etInputInner.text)) {
            hintUp()
        }
    }

    interface HintViewListener {
        fun onHintDown()

        fun onHintUp()
    }

    class SavedState : View.BaseSavedState {
        val inputText: String?
        val tag: String?
        constructor(inputText: String?, tag: String?, superState: Parcelable?) : super(superState) {
            this.inputText = inputText
            this.tag = tag
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: text, then tag.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            inputText = parcel.readString()
            tag = parcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeString(inputText)
            out.writeString(tag)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

/**
 * Reads the cursor resource id and the editor object from TextView's private fields, tints the
 * cursor drawable (only its second layer for a layer drawable) and stores it twice into the
 * editor's cursor array. Any exception, including a missing field or null editor, is swallowed, so
 * the cursor keeps its default look.
 */
fun EditText.setCursorColor(color: Int) = try {
    val cursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
    cursorDrawableRes.isAccessible = true
    val cursorDrawableResId = cursorDrawableRes.getInt(this)

    val editor = TextView::class.java.getDeclaredField("mEditor")
    editor.isAccessible = true
    val editorObject: Any? = editor.get(this)

    val drawable = ContextCompat.getDrawable(context, cursorDrawableResId)
    if (drawable is LayerDrawable && drawable.numberOfLayers > 1) {
        val drawableForeground = drawable.getDrawable(1)
        drawableForeground?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    } else {
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    val drawableArray = arrayOf<Drawable?>(drawable, drawable)

    val drawables = editorObject!!.javaClass.getDeclaredField("mCursorDrawable")
    drawables.isAccessible = true
    drawables.set(editorObject, drawableArray)
} catch (ignored: Exception) {
}

/**
 * Stores the given drawable twice into the editor's private cursor array through reflection; any
 * exception is swallowed and the cursor keeps its default look.
 */
fun EditText.setCursorDrawable(drawable: Drawable?) = try {
    val editor = TextView::class.java.getDeclaredField("mEditor")
    editor.isAccessible = true
    val editorObject = editor.get(this)

    val drawableArray = arrayOf<Drawable?>(drawable, drawable)

    val drawables = editorObject!!.javaClass.getDeclaredField("mCursorDrawable")
    drawables.isAccessible = true
    drawables.set(editorObject, drawableArray)
} catch (ignored: Exception) {
}
