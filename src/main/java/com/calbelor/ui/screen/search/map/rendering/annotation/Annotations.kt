/*
 * Builds the map markers for hotel search results and the hotel map. Each annotation class wraps
 * one map item, a list of items, or nothing, and turns it into a fresh view, a bitmap, or settings
 * on MarkerOptions. The view-based annotations get new views from ViewPool.createView. Their
 * bitmaps are drawn from the single shared view per class that ViewPool.getCachedView returns,
 * after this annotation's data is bound into it. bitmapCacheKey builds a string from the view
 * class name or from the item fields the key includes. Customizable annotations write icon, title,
 * anchor, z-index or position into the given MarkerOptions in attachTo.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import android.graphics.Bitmap
import android.view.View
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.view.CurrentHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.DestinationHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceClusterView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceGroupView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithoutPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.PoiView
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.kotlin.fromVectorDrawable
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.MarkerOptions

object Annotations {

    class HotelWithPriceAnnotation(
        private val viewPool: ViewPool,
        private val item: ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            // Each call gets a new view, so unlike createBitmap the result is not shared with
            // other annotations.
            return viewPool.createView(HotelWithPriceView::class).apply {
                bindTo(item)
            }
        }

        override fun createBitmap(): Bitmap {
            // Binds the item into the pool's shared HotelWithPriceView and renders it in the same
            // expression. The bitmap therefore shows this item even though other annotations
            // rebind the same view instance.
            return viewPool.getCachedView(HotelWithPriceView::class).apply {
                bindTo(item)
            }.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            // A new bitmap is drawn on every call; nothing here reuses an earlier one.
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            val hotelData = item.hotelData
            // The format is price:highlight:discount:priceGroup:rating:isFavorite, with a null
            // price group written as 0. With no min price offer the whole first part prints as
            // "null", so the key has four fields, e.g. "null:0:<rating>:false".
            return "${hotelData.minPriceOffer?.run { "$price:$highlight:$discount" }}:" +
                "${hotelData.hotel.priceGroup ?: 0}:${hotelData.hotel.rating}:${item.isFavorite}"
        }

    }

    class HotelWithPriceClusterAnnotations(
        private val viewPool: ViewPool,
        private val items: List<ResultsMapModel.ViewModel.MapItem>
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            return viewPool.createView(HotelWithPriceClusterView::class).apply {
                bindTo(items)
            }
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(HotelWithPriceClusterView::class).apply {
                bindTo(items)
            }.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            // Only the class name and the item count enter the key, so any cluster of 5 items
            // gives "HotelWithPriceClusterView:5", whatever hotels it holds.
            return "${HotelWithPriceClusterView::class.java.simpleName}:${items.size}"
        }

    }

    class HotelWithPriceGroupAnnotation(
        private val viewPool: ViewPool,
        private val items: List<ResultsMapModel.ViewModel.MapItem>
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            return viewPool.createView(HotelWithPriceGroupView::class).apply {
                bindTo(items)
            }
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(HotelWithPriceGroupView::class).apply {
                bindTo(items)
            }.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Unlike clusters, the key also holds what the view draws besides the size: the first
         * hotel's price and whether any hotel is a favorite.
         */
        override fun bitmapCacheKey(): String {
            // Items that are not HotelWithPrice count toward the size but not toward price or
            // favorite. With no such hotel the tail reads "null:false", and a null price on the
            // first hotel falls back to its currency sign.
            val hotels = items.filterIsInstance<ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice>()
            return "${HotelWithPriceGroupView::class.java.simpleName}:${items.size}:" +
                "${hotels.firstOrNull()?.let { it.price ?: it.currencySign }}:${hotels.any { it.isFavorite }}"
        }

    }

    /**
     * Carries no item data, so every hotel without a price renders the same view. Its key is the
     * constant annotation class name.
     */
    class HotelWithoutPriceAnnotation(
        private val viewPool: ViewPool
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            return viewPool.createView(HotelWithoutPriceView::class)
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(HotelWithoutPriceView::class).createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            return HotelWithoutPriceAnnotation::class.java.simpleName
        }

    }

    class DestinationHotelAnnotation(
        private val viewPool: ViewPool
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            return viewPool.createView(DestinationHotelView::class)
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(DestinationHotelView::class).createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            return DestinationHotelView::class.java.simpleName
        }

        override fun attachTo(options: MarkerOptions) {
            // Only icon and z-index are set here, and the icon is a fixed drawable resource rather
            // than the bitmap this class can draw; position and title stay as the options already
            // hold them.
            options
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
                .zIndex(3f)
        }

    }

    /**
     * An icon-only marker for the destination point, with no view and no bitmap cache key.
     */
    class DestinationPointAnnotation(
        private val viewPool: ViewPool,
        private val point: ResultsMapModel.ViewModel.MapItem.DestinationPoint
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options
                .icon(createBitmapDescriptor())
                .title(point.name)
                .anchor(0.5f, 0.4f)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            // The vector pin is converted using the pool's context, which is the only thing this
            // class takes from the pool.
            return BitmapDescriptorFactory.fromVectorDrawable(
                viewPool.context,
                R.drawable.hl_ic_location_pin
            )
        }

    }

    class DistanceTargetAnnotation(
        private val target: ResultsMapModel.ViewModel.MapItem.DistanceTarget
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options
                .icon(createBitmapDescriptor())
                .title(target.title)
                .anchor(0.5f, 0.5f)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            // City center targets get their own icon. Every other filtersTarget, including other
            // SingleLocation kinds, gets the search point icon.
            val resId = if (target.filtersTarget is DistanceTarget.SingleLocation.CityCenter) {
                R.drawable.hl_ic_map_poi_city_center
            } else {
                R.drawable.hl_ic_map_poi_search_point
            }
            return BitmapDescriptorFactory.fromResource(resId)
        }

    }

    class PoiAnnotation(
        private val viewPool: ViewPool,
        private val poi: ResultsMapModel.ViewModel.MapItem.Poi
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options
                .icon(createBitmapDescriptor())
                .title(poi.name)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            // The icon depends only on the POI category, looked up through PoiUtils.
            return BitmapDescriptorFactory.fromVectorDrawable(
                viewPool.context,
                PoiUtils.mapPoiDrawableId(poi.category)
            )
        }

    }

    class HotelMapPoiAnnotation(
        private val viewPool: ViewPool,
        private val item: HotelMapView.MapItem.Poi,
        private val searchByPoint: Boolean
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            return viewPool.createView(PoiView::class).apply {
                bindTo(item)
            }
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(PoiView::class).apply {
                bindTo(item)
            }.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * The key is the view class name alone, so it does not vary with the bound item.
         */
        override fun bitmapCacheKey(): String {
            return PoiView::class.java.simpleName
        }

        override fun attachTo(options: MarkerOptions) {
            // attachTo does not use the bound PoiView; the marker icon comes from a drawable
            // resource. A missing cityId is passed as 0, and the last flag is the inverse of
            // searchByPoint.
            val resId = PoiUtils.mapPoiDrawableId(
                item.categoryId,
                item.cityId ?: 0,
                !searchByPoint
            )
            // Position, title and z-index all come from the item, so POIs can be layered by their
            // own zIndex.
            options
                .position(item.position.toLatLng())
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .title(item.title)
                .zIndex(item.zIndex)
        }

    }

    class CurrentHotelAnnotation(
        private val viewPool: ViewPool,
        private val item: HotelMapView.MapItem.CurrentHotel
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            // No item is bound, so every current hotel gets the same view content.
            return viewPool.createView(CurrentHotelView::class)
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(CurrentHotelView::class).createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            return CurrentHotelView::class.java.simpleName
        }

        /**
         * Like the destination hotel, the marker uses the fixed drawable and z-index 3 (above the
         * POI markers), while the position comes from the item.
         */
        override fun attachTo(options: MarkerOptions) {
            options
                .position(item.position.toLatLng())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
                .title(item.title)
                .zIndex(3f)
        }

    }

}
