/*
 * Extends the Material bottom sheet behavior with a lock on user gestures. Each touch and
 * nested-scroll hook checks the flag first and defers to the base class only while it is true.
 */
package cyvatix.common.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior whose dragging can be switched off: while [touchable] is false the sheet
 * ignores touches and nested scrolls, so only code moves it.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The flag is read on every event, so changing it takes effect from the next touch or scroll.
     */
    var touchable: Boolean = true

    /**
     * With touchable false the && short-circuits, so the base class never sees the event and false
     * is returned.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        touchable && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        touchable && super.onTouchEvent(parent, child, event)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = touchable && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)

    /**
     * Pre-fling is gated like the scroll start, so no nested scroll gesture reaches the base
     * behavior while locked.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean = touchable && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
}
