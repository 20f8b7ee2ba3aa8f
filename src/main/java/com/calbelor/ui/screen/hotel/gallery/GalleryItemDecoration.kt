package com.calbelor.ui.screen.hotel.gallery

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.utils.AndroidUtils

/**
 * Leaves a thin gap around every photo of the gallery grid, so neighbouring photos do not touch;
 * section titles get none.
 */
class GalleryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Each side gets half the gap, so two neighbours end up about GAP_DP apart. At 3x density, 2dp
     * is 6px, giving 3px a side and 6px between photos. An odd pixel count rounds down, as integer
     * division drops the remainder.
     */
    private val halfGap = AndroidUtils.dpToPx(context, GAP_DP) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION. They get no offset, as do
        // titles.
        if (position == RecyclerView.NO_POSITION || parent.adapter?.getItemViewType(position) == TITLE_VIEW_TYPE) {
            outRect.setEmpty()
        } else {
            outRect.set(halfGap, halfGap, halfGap, halfGap)
        }
    }

    private companion object {
        const val GAP_DP = 2
        // The title delegate is added first to the gallery adapter, so its view type is 0.
        const val TITLE_VIEW_TYPE = 0
    }
}
