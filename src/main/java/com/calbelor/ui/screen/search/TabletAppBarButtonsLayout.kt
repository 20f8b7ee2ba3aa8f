/*
 * Sizes three app-bar buttons (state, sort, filters) so they share this layout's width in
 * proportion to their natural widths. After attach, the afterMeasured stream is subscribed, and
 * when it completes prepareButtons runs with the measured width. prepareButtons tries three
 * layouts in turn: icons with text, text only, and finally icons only with equal weights. Each try
 * re-measures every button through countButtonsWidth and countWidth, and the state button is
 * measured with both of its titles. The subscription is kept in a field so that detaching can
 * cancel it.
 */
package com.calbelor.ui.screen.search

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.getHorizontalMargins
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class TabletAppBarButtonsLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Set on every attach and disposed on detach, so a pending prepareButtons call cannot run
     * after the view has left the window.
     */
    private var globalLayoutsDisposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Errors are only logged. In that case the buttons keep the layout params from their XML.
        globalLayoutsDisposable = afterMeasured()
            .subscribeBy(
                onError = Timber::w,
                onComplete = {
                    prepareButtons(width)
                }
            )
    }

    override fun onDetachedFromWindow() {
        globalLayoutsDisposable?.takeIf { !it.isDisposed }?.dispose()
        super.onDetachedFromWindow()
    }

    private fun prepareButtons(layoutWidth: Int) {
        val dp24 = (findViewById<LinearLayout>(R.id.stateButton)?.getHorizontalMargins() ?: 0) +
            (findViewById<LinearLayout>(R.id.sortButton)?.getHorizontalMargins() ?: 0) +
            (findViewById<LinearLayout>(R.id.filtersButton)?.getHorizontalMargins() ?: 0)

        // These are natural widths with icons and text showing, because countButtonsWidth resets
        // each button to WRAP_CONTENT and measures it without limits.
        var (stateButtonWidth, sortButtonWidth, filtersButtonWidth) = countButtonsWidth()
        // dp24 holds the three buttons' horizontal margins. A button that is not found adds 0 to
        // it.
        var requiredWidth = stateButtonWidth + sortButtonWidth + filtersButtonWidth + dp24

        // Width 0 plus a weight makes LinearLayout divide the space by weight. For example, widths
        // 100, 80 and 60 with margins 24 give requiredWidth 264, and the state weight is 100/264 ≈
        // 0.38.
        if (requiredWidth <= layoutWidth) {
            findViewById<LinearLayout>(R.id.stateButton)?.updateLayoutParams(
                width = 0,
                weight = stateButtonWidth.toFloat() / requiredWidth.toFloat()
            )
            findViewById<LinearLayout>(R.id.sortButton)?.updateLayoutParams(
                width = 0,
                weight = sortButtonWidth.toFloat() / requiredWidth.toFloat()
            )
            findViewById<LinearLayout>(R.id.filtersButton)?.updateLayoutParams(
                width = 0,
                weight = filtersButtonWidth.toFloat() / requiredWidth.toFloat()
            )
            return
        }
        // Not enough room: try again without icons
        findViewById<ImageView>(R.id.stateButtonIcon)?.isVisible = false
        findViewById<ImageView>(R.id.sortButtonIcon)?.isVisible = false
        findViewById<ImageView>(R.id.filtersButtonIcon)?.isVisible = false

        // The buttons must be measured again, because hiding the icons shrinks their natural
        // widths.
        val countButtonsWidth = countButtonsWidth()
        stateButtonWidth = countButtonsWidth.first
        sortButtonWidth = countButtonsWidth.second
        filtersButtonWidth = countButtonsWidth.third

        requiredWidth = stateButtonWidth + sortButtonWidth + filtersButtonWidth + dp24

        if (requiredWidth <= layoutWidth) {
            findViewById<LinearLayout>(R.id.stateButton)?.updateLayoutParams(
                width = 0,
                weight = stateButtonWidth.toFloat() / requiredWidth.toFloat()
            )
            findViewById<LinearLayout>(R.id.sortButton)?.updateLayoutParams(
                width = 0,
                weight = sortButtonWidth.toFloat() / requiredWidth.toFloat()
            )
            findViewById<LinearLayout>(R.id.filtersButton)?.updateLayoutParams(
                width = 0,
                weight = filtersButtonWidth.toFloat() / requiredWidth.toFloat()
            )
            return
        }
        // Still too wide: show icons only, with equal weights
        findViewById<LinearLayout>(R.id.stateButton)?.updateLayoutParams(width = 0)
        findViewById<LinearLayout>(R.id.sortButton)?.updateLayoutParams(width = 0)
        findViewById<LinearLayout>(R.id.filtersButton)?.updateLayoutParams(width = 0)

        // The icons were hidden by the second try, so they are shown again before the text is
        // hidden.
        findViewById<ImageView>(R.id.stateButtonIcon)?.isVisible = true
        findViewById<ImageView>(R.id.sortButtonIcon)?.isVisible = true
        findViewById<ImageView>(R.id.filtersButtonIcon)?.isVisible = true

        findViewById<TextView>(R.id.stateButtonText)?.isVisible = false
        findViewById<TextView>(R.id.sortButtonText)?.isVisible = false
        findViewById<TextView>(R.id.filtersButtonText)?.isVisible = false
    }

    /**
     * Returns the natural widths in state, sort, filters order, with 0 for any button that is
     * missing. As a side effect it leaves every button at WRAP_CONTENT, so prepareButtons must set
     * the layout params afterwards.
     */
    private fun countButtonsWidth(): Triple<Int, Int, Int> {
        // The state button is as wide as the longer of its two titles
        val stateButtonWidth = findViewById<TextView>(R.id.stateButtonText)
            ?.let {
                // The current title is restored after both titles are measured, so the visible
                // text is unchanged.
                val savedTitle = it.text
                val mapTextWidth = it.run {
                    setText(R.string.hl_results_state_map)
                    // The this@ qualifier is needed because inside run, `this` is the TextView,
                    // and its findViewById would search only below the text view.
                    this@TabletAppBarButtonsLayout.findViewById<LinearLayout>(R.id.stateButton)?.countWidth() ?: 0
                }
                val listTextWidth = it.run {
                    setText(R.string.hl_results_state_list)
                    this@TabletAppBarButtonsLayout.findViewById<LinearLayout>(R.id.stateButton)?.countWidth() ?: 0
                }
                it.setText(savedTitle)
                // The list always holds two values here. The ?: 0 only covers the nullable result
                // of max().
                listOf(mapTextWidth, listTextWidth).max() ?: 0
            }
            ?: 0
        val sortButtonWidth = findViewById<LinearLayout>(R.id.sortButton)?.countWidth() ?: 0
        val filtersButtonWidth = findViewById<LinearLayout>(R.id.filtersButton)?.countWidth() ?: 0
        return Triple(stateButtonWidth, sortButtonWidth, filtersButtonWidth)
    }

    private fun LinearLayout.countWidth(): Int {
        // Setting WRAP_CONTENT first clears an earlier width of 0, so the measurement shows the
        // content's width.
        updateLayoutParams(width = LayoutParams.WRAP_CONTENT)
        // An UNSPECIFIED spec lets the button report its full desired size, whatever room the
        // parent has.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredWidth
    }

    private fun LinearLayout.updateLayoutParams(
        width: Int,
        weight: Float = 1.0f
    ) {
        // The cast throws if the child's params are not LinearLayout params. Assigning the params
        // back asks for a new layout.
        val layoutParams = this.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = width
        layoutParams.weight = weight
        this.layoutParams = layoutParams
    }
}
