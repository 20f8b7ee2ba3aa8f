/*
 * A FrameLayout that, when it has a parent, takes its width from the parent's measured width less
 * a right-margin dimension; without a parent it measures as a plain FrameLayout.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.cyvatix.base.R

class TermsHorizontalView(context: Context, attrSet: AttributeSet?) : FrameLayout(context, attrSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (parent != null) {
            // Width follows the parent's width minus the right margin
            val viewspace = (parent as ViewGroup).measuredWidth -
                resources.getDimensionPixelSize(R.dimen.terms_view_margin_right)
            setMeasuredDimension(viewspace, MeasureSpec.getSize(heightMeasureSpec))

            // Children are measured against that width as EXACTLY while keeping the caller's
            // height spec, e.g. a 1080 px parent minus a 48 px margin gives children exactly 1032
            // px.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(viewspace, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
