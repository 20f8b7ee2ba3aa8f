/*
 * A toolbar strip that shows search-parameter text and drives its embedded ProgressButton from a
 * SubscribeButtonState. HIDDEN hides the button; the other states show it as selected, unselected
 * or spinning.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cyvatix.base.R
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.searching.SubscribeButtonState.HIDDEN
import ru.cyvatix.screen.searching.SubscribeButtonState.PROGRESS
import ru.cyvatix.screen.searching.SubscribeButtonState.SUBSCRIBED
import ru.cyvatix.screen.searching.SubscribeButtonState.UNSUBSCRIBED

class SearchParamsToolbarView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val tvParams: TextView get() = findViewById(R.id.tvParams)
    private val btnToolbarSubscribe: ProgressButton get() = findViewById(R.id.btnToolbarSubscribe)

    fun setParamsText(paramsString: String) {
        tvParams.text = paramsString
    }

    fun setUpSubscribeButton(state: SubscribeButtonState) {
        // Visibility is set before the when, so a HIDDEN button keeps whatever selection and
        // animation state it last had.
        btnToolbarSubscribe.visibility = if (state == HIDDEN) View.GONE else View.VISIBLE
        when (state) {
            SUBSCRIBED -> {
                // The spinner is faded out before selection, so the subscribed icon appears as the
                // icon fades back in.
                btnToolbarSubscribe.stopProgressAnimation()
                btnToolbarSubscribe.setStateSelected(true)
            }
            UNSUBSCRIBED -> {
                btnToolbarSubscribe.stopProgressAnimation()
                btnToolbarSubscribe.setStateSelected(false)
            }
            // PROGRESS forces the unselected look first, so the icon that later fades back in
            // shows the default image and tint.
            PROGRESS -> {
                btnToolbarSubscribe.setStateSelected(false)
                btnToolbarSubscribe.startProgressBarAnimation()
            }
            else -> Unit
        }
    }

}
