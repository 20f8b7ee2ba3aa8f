/*
 * Two-button sex selector that inflates its own layout, tints the chosen option and reports each
 * selection to an optional listener. Clicks on either button go through the selectedGender setter,
 * which recolors icons and labels, clears any error and then invokes the listener, so assigning
 * the property in code follows the same path. The base errorable layout shows the error; here
 * showing it also widens the divider and adds a custom drawable state so the background can react.
 */
package ru.cyvatix.screen.assistedbooking.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.ui.views.errorable.LinearLayoutErrorable

class GenderPickerView constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutErrorable(context, attrs) {

    /**
     * The setter runs on every assignment, even an unchanged value, so clicking the same button
     * again fires the listener again. The UNDEFINED initializer does not go through the setter, so
     * colors stay as the layout defines them until the first assignment.
     */
    var selectedGender: PersonalInfo.Sex = PersonalInfo.Sex.UNDEFINED
        set(value) {
            field = value
            setUpColorScheme()
            clearError()
            listener?.invoke(value)
        }

    private var listener: ((PersonalInfo.Sex) -> Unit)? = null

    init {
        orientation = LinearLayout.HORIZONTAL

        setBackgroundResource(R.drawable.document_input_view_bg)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.document_gender_view, this, true)

        findViewById<LinearLayout>(R.id.btnMale).setOnClickListener {
            selectedGender = PersonalInfo.Sex.MALE
        }

        findViewById<LinearLayout>(R.id.btnFemale).setOnClickListener {
            selectedGender = PersonalInfo.Sex.FEMALE
        }
    }

    override fun showError() {
        super.showError()
        findViewById<View>(R.id.divider).apply {
            // The divider is 2 dp wide in error and 1 dp otherwise; at density 3.0 that is 6 px
            // against 3 px.
            layoutParams.width = (2f * resources.displayMetrics.density).toInt()
            requestLayout()
        }
        // Rebuilds the drawable state so that onCreateDrawableState adds or drops stateError
        // according to hasError().
        refreshDrawableState()
    }

    override fun clearError() {
        super.clearError()
        findViewById<View>(R.id.divider).apply {
            layoutParams.width = (1f * resources.displayMetrics.density).toInt()
            requestLayout()
        }
        refreshDrawableState()
    }

    fun setListener(l: ((PersonalInfo.Sex) -> Unit)?) {
        listener = l
    }

    /**
     * Merged into the drawable state only while hasError() is true, so selectors in the background
     * can style the error.
     */
    private val DRAWABLE_STATE_ERROR = intArrayOf(R.attr.stateError)
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested because mergeDrawableStates writes the error state into free
        // space in this array.
        val drawableState: IntArray? = super.onCreateDrawableState(extraSpace + 1)
        if (hasError()) {
            mergeDrawableStates(drawableState, DRAWABLE_STATE_ERROR)
        }
        return drawableState!!
    }

    /**
     * Colors are resolved on each call. The chosen side gets the brand color on both icon and
     * label, the other side gets a grey icon with a dark label, and UNDEFINED greys both sides.
     */
    private fun setUpColorScheme() {
        val primary: Int = ContextCompat.getColor(context, R.color.brand_primary_500)
        val colorGrey: Int = ContextCompat.getColor(context, R.color.gray_9BA9BC)
        val colorBlack: Int = ContextCompat.getColor(context, R.color.black_opacity_87)

        when (selectedGender) {
            PersonalInfo.Sex.MALE -> {
                findViewById<ImageView>(R.id.ivMale).setColorFilter(primary) //color image
                findViewById<TextView>(R.id.tvMale).setTextColor(primary) //color text
                findViewById<ImageView>(R.id.ivFemale).setColorFilter(colorGrey) //uncolor image
                findViewById<TextView>(R.id.tvFemale).setTextColor(colorBlack)
            }
            PersonalInfo.Sex.FEMALE -> {
                findViewById<ImageView>(R.id.ivMale).setColorFilter(colorGrey) //uncolor image
                findViewById<TextView>(R.id.tvMale).setTextColor(colorBlack)
                findViewById<ImageView>(R.id.ivFemale).setColorFilter(primary) //color image
                findViewById<TextView>(R.id.tvFemale).setTextColor(primary) //color text
            }
            PersonalInfo.Sex.UNDEFINED -> {
                findViewById<ImageView>(R.id.ivMale).setColorFilter(colorGrey)
                findViewById<TextView>(R.id.tvMale).setTextColor(colorBlack)
                findViewById<ImageView>(R.id.ivFemale).setColorFilter(colorGrey)
                findViewById<TextView>(R.id.tvFemale).setTextColor(colorBlack)
            }
        }
    }
}
