/*
 * Draws a ConstraintLayout's children, then sweeps a soft diagonal band across them while an
 * attached ValueAnimator runs. onLayout sizes the mask and rebuilds a white LinearGradient whose
 * alpha ramps from edgeAlpha to highlightAlpha. dispatchDraw paints that gradient over the
 * children with DST_IN, so each pixel keeps the children's colour scaled by the gradient's alpha.
 * Each animator frame calls invalidate through updateListener, and the animated fraction sets how
 * far the rotated gradient is shifted. The listener is registered only while the view is in a
 * window, and isActive both gates the shimmer and switches the layer type.
 */
package com.ixdelia.ui.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ixdelia.ui.R
import kotlin.math.tan

open class ShimmerLayout(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val maskRect: Rect = Rect()
    private val shimmerPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
        // DST_IN keeps the children already drawn and scales them by this paint's alpha, so only
        // the gradient's alpha matters, not its colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val shaderMatrix = Matrix()
    private val shimmerAngle: Double
    private val edgeAlpha: Float
    private val highlightAlpha: Float
    private val highlightColorWidth: Float
    /**
     * When inactive, the view draws normally on a hardware layer; when active, it uses a software
     * layer, as set in init.
     */
    var isActive: Boolean = true
        set(value) {
            field = value
            if (value) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            } else {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }
    private val currentShimmerAngle: Double
        get() {
            // In right-to-left layouts the band tilts the other way.
            return if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                -shimmerAngle
            } else {
                shimmerAngle
            }
        }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        if (isActive) {
            invalidate()
        }
    }

    var valueAnimator: ValueAnimator? = null
        set(value) {
            // While detached, the animator is only stored; onAttachedToWindow registers the
            // listener later, and onDetachedFromWindow removes it.
            if (isAttachedToWindow) {
                field?.removeUpdateListener(updateListener)
                if (isListenerNotAdded(value)) {
                    value?.addUpdateListener(updateListener)
                }
            }
            field = value
        }

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ShimmerLayout)
        shimmerAngle = array.getFloat(R.styleable.ShimmerLayout_shimmer_angle, DEFAULT_ANGLE.toFloat()).toDouble()
        edgeAlpha = array.getFloat(R.styleable.ShimmerLayout_shimmer_edge_alpha, DEFAULT_EDGE_ALPHA)
        highlightAlpha =
            array.getFloat(R.styleable.ShimmerLayout_shimmer_highlight_alpha, DEFAULT_HIGHLIGHT_ALPHA)
        highlightColorWidth = array.getFloat(
            R.styleable.ShimmerLayout_shimmer_highlight_color_width, DEFAULT_HIGHLIGHT_WIDTH
        )
        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isListenerNotAdded(valueAnimator)) {
            valueAnimator?.addUpdateListener(updateListener)
        }
    }

    override fun onDetachedFromWindow() {
        valueAnimator?.removeUpdateListener(updateListener)
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        maskRect.set(0, 0, width, height)
        updateShader()
    }

    override fun dispatchDraw(canvas: Canvas) {
        valueAnimator?.run {
            // Otherwise the children draw normally, e.g. before the animator starts or while the
            // view has no size yet.
            if (isStarted && width > 0 && height > 0 && isActive) {
                dispatchDrawShimmer(canvas)
                return
            }
        }
        super.dispatchDraw(canvas)
    }

    private fun dispatchDrawShimmer(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val isToLeft =
            ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

        // Angle 20, height 100 and width 300 give about 0.364*100+300 = 336.
        val translateRange = tan(Math.toRadians(currentShimmerAngle)).toFloat() * maskRect.height() + maskRect.width()
        val progress = valueAnimator?.let { if (isToLeft) (1 - it.animatedFraction) else it.animatedFraction } ?: 0f
        // As progress goes from 0 to 1, translateX goes from -translateRange to +translateRange.
        // In RTL, progress runs backwards, so the band moves the opposite way.
        val translateX = translateRange * (2 * progress - 1)

        shaderMatrix.apply {
            reset()
            setRotate(currentShimmerAngle.toFloat(), maskRect.width() / 2f, maskRect.height() / 2f)
            postTranslate(translateX, 0f)
        }
        // Relies on onLayout having run updateShader first, since the paint has no shader before
        // that.
        shimmerPaint.shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(maskRect, shimmerPaint)
    }

    private fun updateShader() {
        val maxAlpha = 0xFF
        // With the defaults, edgeAlpha 1 and highlightAlpha 0.1 give alphas of 255 and 25. The
        // band dims the children to about a tenth, while the rest stays fully visible.
        val transparent = Color.argb((maxAlpha * edgeAlpha).toInt(), 0xFF, 0xFF, 0xFF)
        val opaque = Color.argb((maxAlpha * highlightAlpha).toInt(), 0xFF, 0xFF, 0xFF)

        val shader = LinearGradient(
            0f,
            0f,
            maskRect.width().toFloat(),
            0f,
            intArrayOf(transparent, opaque, opaque, transparent),
            floatArrayOf(
                0f,
                0.5f - highlightColorWidth / 2,
                0.5f + highlightColorWidth / 2,
                1f
            ),
            Shader.TileMode.CLAMP
        )
        shimmerPaint.shader = shader
    }

    //Avoids registering updateListener on the animator more than once
    private fun isListenerNotAdded(valueAnimator: ValueAnimator?): Boolean {
        // A null animator counts as lacking the listener; callers use a safe call on it, so
        // nothing gets added.
        valueAnimator ?: return true

        val listeners = valueAnimator.listeners
        listeners?.let {
            return !it.filterIsInstance<ValueAnimator.AnimatorUpdateListener>().contains(updateListener)
        }

        return true
    }

    private companion object {
        private const val DEFAULT_ANGLE = 20.0
        private const val DEFAULT_EDGE_ALPHA = 1.0f
        private const val DEFAULT_HIGHLIGHT_ALPHA = .1f
        private const val DEFAULT_HIGHLIGHT_WIDTH = .1f
    }
}
