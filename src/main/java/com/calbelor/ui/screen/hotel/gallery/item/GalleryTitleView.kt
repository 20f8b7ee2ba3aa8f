package com.calbelor.ui.screen.hotel.gallery.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

/**
 * Title of one section of the gallery grid (the hotel's photos, or one room type's).
 */
class GalleryTitleView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), ItemView<String> {

    override fun bindTo(model: String) {
        text = model
    }

    companion object {
        /**
         * attachToRoot is false so the RecyclerView attaches the view. The layout's root must be a
         * GalleryTitleView, or the cast throws ClassCastException.
         */
        fun create(parent: ViewGroup): GalleryTitleView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_gallery_title_view, parent, false) as GalleryTitleView
    }
}
