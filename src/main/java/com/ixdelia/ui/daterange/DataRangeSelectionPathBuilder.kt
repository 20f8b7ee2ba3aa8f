/*
 * Turns an ordered list of corners into one Android Path outlining a selection. The first corner
 * starts the path at a top-left corner. Each later corner is compared with the one before it to
 * find whether the outline moves right, down, left or up. The path then draws a straight edge to
 * that corner and, when the corner is rounded, a quarter arc that turns it clockwise. So corners
 * must be listed clockwise, with each step along one axis.
 */
package com.ixdelia.ui.daterange

import android.graphics.Path
import kotlin.math.roundToInt

internal object DataRangeSelectionPathBuilder {

    fun build(cornerRadius: Float, corners: List<SelectionCornerInfo>): Path {
        val path = Path()
        corners.forEachIndexed { index, cornerInfo ->
            val currentOffset = if (cornerInfo.isRounded) cornerRadius else 0f
            if (index == 0) {
                // First corner, starts always at top-left
                val cornerX = cornerInfo.coords.first
                val cornerY = cornerInfo.coords.second
                // Starting below the corner by the offset lets the 180° to 270° arc curve from the
                // left edge onto the top edge.
                path.moveTo(cornerX, cornerY + currentOffset)
                if (cornerInfo.isRounded) {
                    path.arcTo(cornerX, cornerY, cornerX + currentOffset, cornerY + currentOffset, 180f, 90f, false)
                }
            } else {
                val prevCorner = corners[index - 1]
                val prevCornerCoordX = prevCorner.coords.first
                val prevCornerCoordY = prevCorner.coords.second

                val currentCornerCoordX = cornerInfo.coords.first
                val currentCornerCoordY = cornerInfo.coords.second

                val pathDirection = when {
                    // Axes are compared after roundToInt, so 10.4 and 9.6 count as the same row. A
                    // diagonal or repeated corner becomes UNDEFINED.
                    currentCornerCoordX > prevCornerCoordX && currentCornerCoordY.roundToInt() == prevCornerCoordY.roundToInt() -> PathDirection.RIGHT
                    currentCornerCoordX < prevCornerCoordX && currentCornerCoordY.roundToInt() == prevCornerCoordY.roundToInt() -> PathDirection.LEFT
                    currentCornerCoordY > prevCornerCoordY && currentCornerCoordX.roundToInt() == prevCornerCoordX.roundToInt() -> PathDirection.BOTTOM
                    currentCornerCoordY < prevCornerCoordY && currentCornerCoordX.roundToInt() == prevCornerCoordX.roundToInt() -> PathDirection.TOP
                    else -> PathDirection.UNDEFINED
                }

                when (pathDirection) {
                    // Nothing is drawn for an unaligned corner; the next corner then connects from
                    // wherever the path last stopped.
                    PathDirection.UNDEFINED -> Unit
                    PathDirection.RIGHT -> {
                        val horizontalLineEndX = currentCornerCoordX - currentOffset
                        path.lineTo(horizontalLineEndX, currentCornerCoordY)
                        if (cornerInfo.isRounded) {
                            // Moving right ends at a top-right corner: the arc sweeps from the
                            // oval's top (270°) to its right side, so the outline heads down.
                            path.arcTo(horizontalLineEndX, currentCornerCoordY, currentCornerCoordX, currentCornerCoordY + currentOffset, 270f, 90f, false)
                        }
                    }
                    PathDirection.LEFT -> {
                        val horizontalLineEndX = currentCornerCoordX + currentOffset
                        path.lineTo(horizontalLineEndX, currentCornerCoordY)
                        if (cornerInfo.isRounded) {
                            // Moving left ends at a bottom-left corner, turning from bottom (90°)
                            // to left so the outline heads up.
                            path.arcTo(currentCornerCoordX, currentCornerCoordY - currentOffset, horizontalLineEndX, currentCornerCoordY, 90f, 90f, false)
                        }
                    }
                    PathDirection.BOTTOM -> {
                        val verticalLineEndY = currentCornerCoordY - currentOffset
                        path.lineTo(currentCornerCoordX, verticalLineEndY)
                        if (cornerInfo.isRounded) {
                            // Moving down ends at a bottom-right corner, arcing from the right
                            // side (0°) to the bottom so the outline heads left.
                            path.arcTo(currentCornerCoordX - currentOffset, verticalLineEndY, currentCornerCoordX, currentCornerCoordY, 0f, 90f, false)
                        }
                    }
                    PathDirection.TOP -> {
                        val verticalLineEndY = currentCornerCoordY + currentOffset
                        path.lineTo(currentCornerCoordX, verticalLineEndY)
                        if (cornerInfo.isRounded) {
                            // Moving up reaches a top-left corner, arcing from left (180°) to top
                            // so the outline heads right again.
                            path.arcTo(currentCornerCoordX, currentCornerCoordY, currentCornerCoordX + currentOffset, verticalLineEndY, 180f, 90f, false)
                        }
                    }
                }
            }
        }
        // An empty corner list returns an empty Path.
        return path
    }

}
