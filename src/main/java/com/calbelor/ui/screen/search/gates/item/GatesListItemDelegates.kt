/*
 * Adapter delegates for the gates list. One builds GateItemView rows for GateViewModel items; the
 * other builds a ProgressHeaderView for the Unit header item. Each gate delegate owns one endless
 * shimmer animator shared by all the rows it creates, while every row gets its own freshly started
 * progress drawable.
 */
package com.calbelor.ui.screen.search.gates.item

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable

object GatesListItemDelegates {

    class GateItemDelegate(private val context: Context) : BaseAdapterDelegate<GateViewModel, GateItemView>() {
        /**
         * Created and started for each row: a drawable animates and draws for one view only.
         */
        private fun progressDrawable() = IndeterminateCircularProgressDrawable(context).apply {
            setTint(ContextCompat.getColor(context, R.color.gray_BDBDBD))
            start()
        }

        /**
         * Started as soon as the delegate is built, and it repeats without end, restarting every
         * 1200 ms.
         */
        private val shimmerAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1200
            start()
        }

        override fun createView(parent: ViewGroup): GateItemView = GateItemView.create(parent, progressDrawable(), shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item is GateViewModel
    }

    class HeaderDelegate : BaseAdapterDelegate<Unit, ProgressHeaderView>() {

        override fun createView(parent: ViewGroup): ProgressHeaderView = ProgressHeaderView.create(parent)

        /**
         * The header is matched by the Unit value itself, so the list marks the header's position
         * with Unit.
         */
        override fun isForViewType(item: Any): Boolean = item == Unit
    }
}
