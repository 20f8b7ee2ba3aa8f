/*
 * A button-like frame that stacks a progress spinner and an icon, cross-fades between them on
 * demand, and swaps the icon image and tint when selected. Colors and both icon resources are read
 * from XML attributes before the layout is inflated, so init can apply them at once.
 * setStateSelected updates the base selected flag first. setIcon and setIconSelected show their
 * image only when that flag matches, so both stored icons survive state changes.
 */
package ru.cyvatix.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class ProgressButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var defaultIconColor: Int = 0
    private var selectedIconColor: Int = 0
    private var progressBarColor: Int = 0
    private var iconId: Int = 0
    private var selectedIconId: Int = 0
    /**
     * Holds the running cross-fade, which is cancelled before a new one starts so two sets never
     * animate the same views at once.
     */
    private var animator: Animator? = null

    private val iconView: ImageView
    private val progressBar: ProgressBar

    init {
        if (attrs != null) {
            readAttrs(context, attrs)
        }

        View.inflate(context, R.layout.progress_button, this)
        // Relies on the progress_button layout placing the ProgressBar first and the ImageView
        // second; with any other child order these casts fail.
        progressBar = getChildAt(0) as ProgressBar
        iconView = getChildAt(1) as ImageView

        iconView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE

        // Nothing is selected yet, so this shows the default icon.
        setIcon(iconId)

        // The spinner tint is set once here; SRC_IN keeps the drawable's shape and replaces its
        // colors with progressBarColor.
        progressBar.indeterminateDrawable.setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)

        tintViewDefaultColor()
    }

    fun setStateSelected(isSelected: Boolean) {
        // Setting the flag first matters, because setIcon and setIconSelected check isSelected and
        // would otherwise skip the image swap.
        super.setSelected(isSelected)

        if (isSelected) {
            tintViewSelectedColor()
            setIconSelected(selectedIconId)
        } else {
            tintViewDefaultColor()
            setIcon(iconId)
        }
    }

    /**
     * Fades the icon out and the spinner in together; stopProgressAnimation runs the reverse pair.
     */
    fun startProgressBarAnimation() {
        animator?.cancel()

        animator = AnimatorSet().apply {
            playTogether(
                iconView.fadeOut(),
                progressBar.fadeIn()
            )

            start()
        }
    }

    fun stopProgressAnimation() {
        animator?.cancel()

        animator = AnimatorSet().apply {
            playTogether(
                iconView.fadeIn(),
                progressBar.fadeOut()
            )

            start()
        }
    }

    fun setIcon(@DrawableRes iconId: Int) {
        this.iconId = iconId
        // While the button is selected, the new default icon is only stored; it appears on the
        // next setStateSelected(false).
        if (!isSelected) {
            iconView.setImageResource(iconId)
        }
    }

    fun setIconSelected(@DrawableRes iconId: Int) {
        this.selectedIconId = iconId
        if (isSelected) {
            iconView.setImageResource(iconId)
        }
    }

    /**
     * While disabled, the whole view is dimmed to DISABLED_ALPHA and stops handling clicks.
     */
    override fun setEnabled(enabled: Boolean) {
        alpha = if (enabled) 1.0f else DISABLED_ALPHA
        isClickable = enabled
    }

    private fun readAttrs(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0)
            ?.apply {
                // Each color falls back to brand_primary_500 when its attribute is absent; when
                // attrs is null, readAttrs is not called and all colors stay 0.
                defaultIconColor = getColor(
                    R.styleable.ProgressButton_default_icon_color,
                    ContextCompat.getColor(context, R.color.brand_primary_500)
                )
                selectedIconColor = getColor(
                    R.styleable.ProgressButton_selected_color,
                    ContextCompat.getColor(context, R.color.brand_primary_500)
                )
                progressBarColor = getColor(
                    R.styleable.ProgressButton_progress_bar_color,
                    ContextCompat.getColor(context, R.color.brand_primary_500)
                )
                iconId = getResourceId(R.styleable.ProgressButton_icon, 0)
                selectedIconId = getResourceId(R.styleable.ProgressButton_icon_selected, 0)
                recycle()
            }
    }

    private fun tintViewDefaultColor() {
        iconView.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN)
    }

    private fun tintViewSelectedColor() {
        iconView.setColorFilter(selectedIconColor, PorterDuff.Mode.SRC_IN)
    }

    companion object {

        private const val DISABLED_ALPHA = 0.4f
    }
}
