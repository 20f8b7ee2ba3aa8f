/*
 * Draws hotel-screen dividers from a required drawable and, on parents wider than the configured
 * content width, insets them to line up with the centered content.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration

class HotelDividerDecoration(context: Context) : DividerItemDecoration(
    1,
    ContextCompat.getDrawable(context, R.drawable.hl_hotel_screen_divider) ?: error("Required value was null.")
) {
    private val maxContentWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    /**
     * Half the excess width, e.g. parent 1200px with a max of 800px gives 200px per side; parents
     * no wider than the max get 0.
     */
    override fun sideOffset(parent: RecyclerView): Int = if (parent.width > maxContentWidth) {
        (parent.width - maxContentWidth) / 2
    } else {
        0
    }
}
