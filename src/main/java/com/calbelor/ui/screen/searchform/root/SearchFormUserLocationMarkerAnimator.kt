package com.calbelor.ui.screen.searchform.root

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.animation.DecelerateInterpolator
import com.ixdelia.maps.model.Marker

/**
 * Fades the user-location marker of the search form map in. A null marker (no marker drawn) makes
 * the animation a no-op.
 */
class SearchFormUserLocationMarkerAnimator(
    @Suppress("UNUSED_PARAMETER") resources: Resources,
    private val marker: Marker?
) {

    fun animateAppearing(durationMs: Long) {
        // Read once per call; with a null marker no animator is created.
        val target = marker ?: return
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            // Alpha goes from 0 to 1, fast at first and then slowing, so the marker starts fully
            // transparent.
            addUpdateListener { target.setAlpha(it.animatedValue as Float) }
            start()
        }
    }
}
