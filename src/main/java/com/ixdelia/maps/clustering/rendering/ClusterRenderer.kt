/*
 * Keeps map markers in step with a changing list of clusters, animating how markers split, merge,
 * appear and disappear. Each call to render compares the new list with the clusters already shown,
 * which are tracked in a map from cluster to marker. Clusters present in both lists only get a
 * fresh icon and tag. Dropped clusters move into a new cluster that contains them or fade out, and
 * new clusters move out of a dropped cluster that contains them or fade in. Every added marker is
 * tagged with its cluster, so a marker can be mapped back to its cluster later.
 */
package com.ixdelia.maps.clustering.rendering

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.clustering.rendering.animation.FastOutSlowInInterpolator
import com.ixdelia.maps.clustering.rendering.animation.LatLngEvaluator
import com.ixdelia.maps.clustering.rendering.animation.MarkerProperties
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions

/**
 * Renders clusters as markers on the map.
 * It minimizes the quantity of new markers to add and existing ones to
 * remove during re-render.
 * It also keeps track of currently-rendered clusters and markers so that they
 * can be updated or removed.
 *
 * @param map map reference that allows to add markers
 * @param iconGenerator interface to retrieve cluster and cluster item icons
 */
class ClusterRenderer<T : QuadTreePoint>(
    private val map: JetMap,
    iconGenerator: IconGenerator<T>
) {

    /** Whether marker changes are animated */
    var shouldAnimate = true

    /** zIndex of cluster markers added to the map */
    var foregroundMarkerZIndex = 1

    private val iconGenerator: IconGenerator<T>
    /**
     * The full list from the last render call, kept in its given order; deleteMarkers searches it
     * for merge targets, and findRenderedMarker searches it for items.
     */
    private var renderedClusters: List<Cluster<T>> = emptyList()
    /**
     * Holds only clusters that actually got a marker; a cluster whose addMarker returned null is
     * in renderedClusters but not in this map.
     */
    private val renderedMarkers = HashMap<Cluster<T>, Marker>()

    init {
        this.iconGenerator = iconGenerator
    }

    fun render(clusters: List<Cluster<T>>) {
        // Both differences use cluster equality and produce new sets, so they stay valid while the
        // steps below change renderedMarkers.
        val newClusters = clusters.subtract(renderedMarkers.keys)
        val markersToDelete = renderedMarkers.keys.subtract(clusters)

        // This must be assigned before deleteMarkers, because merge targets for outgoing markers
        // are looked up among the incoming clusters.
        renderedClusters = clusters

        // Keeps only clusters that were already rendered, so existing markers are reused rather
        // than recreated.
        invalidateRendered(clusters.subtract(newClusters))
        deleteMarkers(markersToDelete)
        // The dropped clusters are passed along so that a new cluster lying inside one of them can
        // start from that cluster's position, which animates a split.
        addMarkers(newClusters, markersToDelete)
    }

    fun findRenderedCluster(marker: Marker): Cluster<T>? {
        // Returns null when the tag is missing or is not a Cluster, for example on a marker that
        // this renderer did not add.
        return marker.tag as? Cluster<T>
    }

    fun findRenderedMarker(predicate: (T) -> Boolean): Marker? {
        // Returns the marker of the first cluster, in render order, that has any item matching the
        // predicate. The result is null if no cluster matches or if that cluster has no marker.
        return renderedClusters.firstOrNull { cluster ->
            cluster.items.any(predicate)
        }
            ?.let { cluster ->
                renderedMarkers[cluster]
            }
    }

    private fun addMarkers(
        clustersToAdd: Collection<Cluster<T>>,
        clustersToRemove: Collection<Cluster<T>>
    ) {
        clustersToAdd.forEach { cluster ->
            val icon = getIcon(cluster)

            val parentCluster = findParent(clustersToRemove, cluster.position)
            // A new cluster whose position lies inside a dropped cluster appears at the old
            // cluster's position and then slides to its own place.
            if (parentCluster != null) {
                // animate from parent to cluster
                val marker = map.addMarker(
                    MarkerOptions()
                        .position(parentCluster.position)
                        .icon(icon)
                        .zIndex(foregroundMarkerZIndex.toFloat())
                )
                if (marker != null) {
                    renderedMarkers[cluster] = marker
                    animateToLocation(marker, cluster.position, removeAfter = false)
                    marker.tag = cluster
                }
            } else {
                // animate from nothing to cluster
                val marker = map.addMarker(
                    MarkerOptions()
                        .position(cluster.position)
                        .icon(icon)
                        .alpha(0f)
                        .zIndex(foregroundMarkerZIndex.toFloat())
                )
                // A cluster with no parent starts fully transparent at its final position and then
                // fades in.
                if (marker != null) {
                    renderedMarkers[cluster] = marker
                    animateAppearance(marker)
                    marker.tag = cluster
                }
            }
        }
    }

    private fun deleteMarkers(clustersToRemove: Collection<Cluster<T>>) {
        clustersToRemove.forEach { cluster ->
            val marker = renderedMarkers.getValue(cluster)
            // Lowering the zIndex keeps outgoing markers under the new markers, which use
            // foregroundMarkerZIndex (1 by default).
            marker.setZIndex(0f)

            val parentCluster = findParent(renderedClusters, cluster.position)
            if (parentCluster != null) {
                // animate marker to parent
                animateToLocation(marker, parentCluster.position, removeAfter = true)
            } else {
                // fade out
                animateDisappearance(marker)
            }
            // The marker leaves tracking at once, while its animation continues; the marker is
            // taken off the map only when the animation ends.
            renderedMarkers.remove(cluster)
        }
    }

    private fun invalidateRendered(clusters: Collection<Cluster<T>>) {
        clusters.forEach { cluster ->
            val marker = renderedMarkers[cluster]
            if (marker != null) {
                // An equal cluster may still have different items, so the icon is rebuilt and the
                // tag is replaced with the new instance.
                marker.setIcon(getIcon(cluster))
                marker.tag = cluster
            }
        }
    }

    private fun getIcon(cluster: Cluster<T>): BitmapDescriptor {
        // Clusters with two or more items get the grouped icon. A single item gets its own icon,
        // and an empty cluster would make first() throw.
        return if (cluster.items.size > 1) {
            iconGenerator.getClusterIcon(cluster.items)
        } else {
            iconGenerator.getClusterItemIcon(cluster.items.first())
        }
    }

    private fun findParent(clusters: Collection<Cluster<T>>, position: LatLng): Cluster<T>? {
        // Returns the first cluster, in collection order, whose contains accepts the position, or
        // null if none does.
        return clusters.firstOrNull { cluster -> cluster.contains(position) }
    }

    private fun animateAppearance(marker: Marker) {
        if (shouldAnimate) {
            // With a single target value, the animator starts from the marker's current alpha (0
            // for newly added markers) and uses the default duration.
            ObjectAnimator.ofFloat(marker, MarkerProperties.Alpha, 1f).start()
        } else {
            marker.setAlpha(1f)
        }
    }

    private fun animateDisappearance(marker: Marker) {
        if (shouldAnimate) {
            val animator = ObjectAnimator.ofFloat(marker, MarkerProperties.Alpha, 0f)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after a cancel, so the marker is removed
                    // even when the fade is cancelled.
                    marker.remove()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        } else {
            marker.remove()
        }
    }

    /**
     * The animation always starts from the marker's current position. With removeAfter, the marker
     * fades out as it moves and is removed when the move ends; without animation, it is removed at
     * once and never moved.
     */
    private fun animateToLocation(marker: Marker, target: LatLng, removeAfter: Boolean) {
        if (shouldAnimate) {
            // animate to location with custom interpolator
            val animator = ObjectAnimator.ofObject(
                marker,
                MarkerProperties.Position,
                LatLngEvaluator,
                target
            )
            animator.duration = MOVE_ANIMATION_DURATION
            animator.interpolator = MOVE_ANIMATION_INTERPOLATOR
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // fade out while moving if the marker is removed afterwards
                    if (removeAfter) {
                        // The alpha tracks progress; for example, at fraction 0.25 the alpha is
                        // 0.75, reaching 0 at the end.
                        marker.setAlpha(1f - animation.animatedFraction)
                    }
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // remove marker if needed
                    if (removeAfter) marker.remove()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        } else {
            if (removeAfter) {
                marker.remove()
            } else {
                marker.setPosition(target)
            }
        }
    }

    /**
     * Moves last 500 ms with an ease-in-out curve. Fades set no duration and use the animator
     * defaults.
     */
    private companion object {
        /** Animation duration for movements of clusters' markers  */
        const val MOVE_ANIMATION_DURATION = 500L

        /** Interpolator for movements of clusters' markers */
        val MOVE_ANIMATION_INTERPOLATOR = FastOutSlowInInterpolator()
    }
}
