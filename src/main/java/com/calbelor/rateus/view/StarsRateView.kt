/*
 * Five-star rating widget. Each star's click passes its 1-based position to onRate. If a listener
 * is set, onRate fills the stars up to that position, makes every star unclickable, calls the
 * listener once and clears it.
 */
package com.calbelor.rateus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.rateus.R

class StarsRateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onRateListener: ((rating: Int) -> Unit)? = null

    private val rateViews: Array<ImageView>

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.hl_view_stars_rate, this, true)

        rateViews = arrayOf(
            findViewById(R.id.rate1),
            findViewById(R.id.rate2),
            findViewById(R.id.rate3),
            findViewById(R.id.rate4),
            findViewById(R.id.rate5)
        )
        rateViews.forEachIndexed { i: Int, view: ImageView ->
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(rate = i + 1)
                }
            })
        }
    }

    private fun setRate(rate: Int) {
        rateViews.forEachIndexed { i: Int, view: ImageView ->
            view.isSelected = i < rate
            view.isClickable = false
        }
    }

    internal fun onRate(rate: Int) {
        val onRateListener = this.onRateListener ?: return
        setRate(rate)
        onRateListener(rate)
        // With the listener null, any later onRate returns early, so each view reports at most one
        // rating.
        this.onRateListener = null
    }
}
