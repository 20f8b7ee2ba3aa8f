package com.calbelor.ui.screen.hotel.main.segment.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * Progress row shown below the basic hotel segments while the rest of the hotel loads; the model
 * carries nothing to bind.
 */
class LoadingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ItemView<LoadingModel> {

    /**
     * Nothing to bind: the row looks the same for every model.
     */
    override fun bindTo(model: LoadingModel) = Unit

    companion object {
        /**
         * Inflates without attaching, since the list adds the row itself. The layout's root must
         * be a LoadingView, or the cast throws.
         */
        fun create(parent: ViewGroup): LoadingView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_segment_loading, parent, false) as LoadingView
    }
}
