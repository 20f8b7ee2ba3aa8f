/*
 * Five-emoji rating widget. After inflating its layout, it wires a click listener on each
 * container that passes a 1-based rating to onRate. onRate highlights the chosen emoji, shrinks
 * and fades the others, calls onRateListener once, and then disables further clicks. The listener
 * must be set before a tap, or the tap is dropped.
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

class EmojiRateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onRateListener: ((rating: Int) -> Unit)? = null

    /**
     * Indexed by rating minus one; only the chosen emoji's image is swapped to the drawable at its
     * index.
     */
    private val bigEmojis = arrayOf(
        R.drawable.hl_ic_emoji_rate_1_40dp,
        R.drawable.hl_ic_emoji_rate_2_40dp,
        R.drawable.hl_ic_emoji_rate_3_40dp,
        R.drawable.hl_ic_emoji_rate_4_40dp,
        R.drawable.hl_ic_emoji_rate_5_40dp
    )

    private val rateViews: Array<ImageView>
    private val rateContainers: Array<View>

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.hl_view_emoji_rate, this, true)

        rateViews = arrayOf(
            findViewById(R.id.rate1),
            findViewById(R.id.rate2),
            findViewById(R.id.rate3),
            findViewById(R.id.rate4),
            findViewById(R.id.rate5)
        )

        // Container order matches rateViews, so container i and emoji i both stand for rating i +
        // 1.
        rateContainers = arrayOf(
            findViewById(R.id.rate1Container),
            findViewById(R.id.rate2Container),
            findViewById(R.id.rate3Container),
            findViewById(R.id.rate4Container),
            findViewById(R.id.rate5Container)!!
        )

        rateContainers.forEachIndexed { i: Int, view: View ->
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // Index 0 reports rating 1 and index 4 reports rating 5.
                    onRate(i + 1)
                }
            })
        }
    }

    internal fun onRate(rating: Int) {
        // With no listener set, a tap changes neither the images nor clickability.
        val onRateListener = this.onRateListener ?: return
        rateViews.forEachIndexed { i: Int, view: ImageView ->
            if (rating == i + 1) {
                view.setPadding(0, 0, 0, 0)
                view.setImageResource(bigEmojis[i])
            } else {
                view.scaleX = 0.66f
                view.scaleY = 0.66f
                view.alpha = 0.6f
            }
        }
        onRateListener(rating)
        // Clearing the listener and disabling the containers makes rating one-shot, because any
        // later onRate call returns at the null check.
        this.onRateListener = null
        rateContainers.forEach { it.isClickable = false }
    }
}
