package ru.cyvatix.screen.dev.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.cyvatix.core.debug.SearchDebug

/**
 * Dev screen that shows the meta information recorded for the last search (SearchDebug), as
 * selectable monospaced text so it can be copied. Opened as an overlay from the dev settings.
 */
class SearchDevStatsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // dp to px: 16 dp at density 2.0 is 32 px.
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            typeface = Typeface.MONOSPACE
            setTextIsSelectable(true)
            // With no recorded search the screen is empty rather than failing.
            text = SearchDebug.getInstance().searchMetaInf.orEmpty()
        }
        return ScrollView(context).apply {
            // Fills the viewport, so short text still covers the screen with the background.
            isFillViewport = true
            // The overlay container may be transparent: give the screen the window background.
            val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
            background = attrs.getDrawable(0)
            // The TypedArray is recycled once the drawable has been read.
            attrs.recycle()
            // Clickable so touches do not fall through to the screen under the overlay.
            isClickable = true
            addView(text, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private companion object {
        const val PADDING_DP = 16
    }
}
