package cyvatix.common.ui.util

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * Click listener that drops rapid repeated taps: a click that comes within
 * [SAFE_CLICK_INTERVAL_MS] of the last handled one does not reach [onSafeClick].
 */
abstract class MonkeySafeClickListener : View.OnClickListener {

    /**
     * One preventer per listener, so the interval is counted per listener and two listeners never
     * block each other's clicks.
     */
    private val doubleClickPreventer = DoubleClickPreventer(SAFE_CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)

    /**
     * Final so subclasses cannot skip the interval check; they handle taps in onSafeClick instead.
     */
    final override fun onClick(v: View) {
        if (doubleClickPreventer.preventDoubleClick()) return
        onSafeClick(v)
    }

    abstract fun onSafeClick(v: View)

    companion object {
        const val SAFE_CLICK_INTERVAL_MS = 500L
    }
}
