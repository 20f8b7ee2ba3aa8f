/*
 * Splits the visible bounds into a grid of latitude and longitude cells whose size depends on the
 * zoom, queries the QuadTree once per cell and turns each cell's points into clusters boxed by
 * that cell. cluster derives the grid and, when the bounds cross the 180th meridian, runs the cell
 * walk twice, once up to 180 and once from -180. clustersInsideBounds walks columns from west to
 * east and, within each, rows from north to south, appending to the shared result list.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.pow

/**
 * Clustering algorithm based on space partitioning.
 *
 * We partition the earth into equal bonds based on the zoom level of the visible map.
 * Then we walk the bonds from the west and north edges of the visible bounds.
 * A bond holding at least minClusterSize points becomes one cluster at the average position of its points,
 * otherwise every point of the bond becomes a cluster of its own.
 */
class SpacePartitioningAlgorithm<T : QuadTreePoint>(private val minClusterSize: Int) : Algorithm<T> {

    override fun cluster(
        quadTree: QuadTree<T>,
        latLngBounds: LatLngBounds,
        zoomLevel: Float
    ): List<Cluster<T>> {
        // The fractional zoom is kept: at zoom 2.5, 5.657 * 2 = 11.31 truncates to 11 cells,
        // giving steps of about 16.36° latitude and 32.73° longitude.
        val quantity = (2.0.pow(zoomLevel.toDouble()) * 2.0).toLong()
        val north = latLngBounds.northeast.latitude
        val south = latLngBounds.southwest.latitude
        val west = latLngBounds.southwest.longitude
        val east = latLngBounds.northeast.longitude
        val verticalStep = 180.0 / quantity
        val horizontalStep = 360.0 / quantity

        val clusters = mutableListOf<Cluster<T>>()

        // West greater than east means the visible region crosses the 180th meridian, so it is
        // handled as two ranges.
        if (west > east) {
            clusters.clustersInsideBounds(
                quadTree,
                north,
                south,
                west,
                180.0,
                verticalStep,
                horizontalStep
            )
            clusters.clustersInsideBounds(
                quadTree,
                north,
                south,
                -180.0,
                east,
                verticalStep,
                horizontalStep
            )
        } else {
            clusters.clustersInsideBounds(
                quadTree,
                north,
                south,
                west,
                east,
                verticalStep,
                horizontalStep
            )
        }

        return clusters
    }

    private fun <T : QuadTreePoint> MutableList<Cluster<T>>.clustersInsideBounds(
        quadTree: QuadTree<T>,
        startLatitude: Double,
        endLatitude: Double,
        startLongitude: Double,
        endLongitude: Double,
        stepLatitude: Double,
        stepLongitude: Double
    ) {
        // Columns count east from -180 and rows count south from 90; the end indexes get one
        // extra, so the cell holding the far edge and one beyond it are visited. E.g. with a 30°
        // step, start longitude 10 gives column 6 and end longitude 70 gives 8 + 1 = 9.
        var west = ((startLongitude + 180) / stepLongitude).toLong()
        val startNorth = ((90.0 - startLatitude) / stepLatitude).toLong()
        val maxWest = ((endLongitude + 180.0) / stepLongitude).toLong() + 1L
        val maxNorth = ((90.0 - endLatitude) / stepLatitude).toLong() + 1L

        while (west <= maxWest) {
            var north = startNorth
            while (north <= maxNorth) {
                val top = 90.0 - north * stepLatitude
                val left = west * stepLongitude - 180.0
                // The cell is passed as north, west, south, east, the same order the Cluster box
                // takes.
                val results = quadTree.queryRange(
                    top,
                    left,
                    top - stepLatitude,
                    left + stepLongitude
                )
                if (results.isNotEmpty()) {
                    // A minClusterSize of 1 or less makes every non-empty cell a single cluster.
                    if (results.size >= minClusterSize) {
                        var latitude = 0.0
                        var longitude = 0.0
                        results.forEach {
                            latitude += it.position.latitude
                            longitude += it.position.longitude
                        }

                        // The cluster sits at the plain mean of its points; e.g. (10, 20) and (12,
                        // 30) give (11, 25).
                        val position = LatLng(
                            latitude / results.size,
                            longitude / results.size
                        )
                        add(
                            Cluster(
                                position,
                                results,
                                top,
                                left,
                                top - stepLatitude,
                                left + stepLongitude
                            )
                        )
                    } else {
                        // Below the threshold each point becomes its own cluster but still carries
                        // the whole cell as its box.
                        results.forEach {
                            add(
                                Cluster(
                                    it.position,
                                    listOf(it),
                                    top,
                                    left,
                                    top - stepLatitude,
                                    left + stepLongitude
                                )
                            )
                        }
                    }
                }
                if (north == maxNorth) {
                    break
                }
                north++
            }

            if (west == maxWest) {
                break
            }
            west++
        }
    }
}
