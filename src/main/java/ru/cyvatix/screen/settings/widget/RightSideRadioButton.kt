/*
 * Row widget that inflates a title and a radio button into itself and mirrors its own text and
 * isChecked onto them; layout attributes can preset both, and each click toggles the check.
 */
package ru.cyvatix.screen.settings.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_right_side_radio_button.view.*
import ru.cyvatix.base.R

class RightSideRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var text: String = ""
        set(value) {
            field = value

            tvTitle.text = value
        }

    var isChecked = false
        set(value) {
            field = value

            radioButton.isChecked = value
        }

    /**
     * Inflation must come before the attribute reads, because those reads go through the setters,
     * which touch tvTitle and radioButton; attributes that are absent keep the current defaults.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_right_side_radio_button, this, true) as RightSideRadioButton
        isClickable = true

        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RightSideRadioButton, 0, 0
        )
        text = typedArray.getString(R.styleable.RightSideRadioButton_rbText) ?: text
        isChecked = typedArray.getBoolean(R.styleable.RightSideRadioButton_rbChecked, isChecked)
        typedArray.recycle()
    }

    /**
     * Toggles before calling super so click listeners already see the new state; clicking a
     * checked row unchecks it.
     */
    override fun performClick(): Boolean {
        isChecked = !isChecked
        return super.performClick()
    }
}
