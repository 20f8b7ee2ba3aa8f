package com.ixdelia.ui.recycler.nestedrecyclerview

import android.content.Context
import android.util.AttributeSet

//Ignores requests to disallow interception, so the parent keeps deciding whether to intercept touches
open class NestedChildRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : NestedParentRecyclerView(context, attrs, defStyle) {

    /**
     * Swallowing the request keeps the parent's interception check running, so a drag past slop
     * can still hand the gesture to the parent.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }

}
