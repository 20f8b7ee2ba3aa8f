/*
 * Builds BitmapDescriptor wrappers from a resource, bitmap, asset, file name or absolute path.
 * Each call hands its argument unchanged to Google's factory and wraps the result.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory

import android.graphics.Bitmap

object BitmapDescriptorFactory {

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor {
        return BitmapDescriptor(GoogleBitmapDescriptorFactory.fromResource(resourceId))
    }

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor {
        return BitmapDescriptor(GoogleBitmapDescriptorFactory.fromBitmap(image))
    }

    @JvmStatic
    fun fromAsset(assetName: String): BitmapDescriptor {
        return BitmapDescriptor(GoogleBitmapDescriptorFactory.fromAsset(assetName))
    }

    /**
     * fromFile takes a bare file name and fromPath an absolute path; neither is checked here.
     */
    @JvmStatic
    fun fromFile(fileName: String): BitmapDescriptor {
        return BitmapDescriptor(GoogleBitmapDescriptorFactory.fromFile(fileName))
    }

    @JvmStatic
    fun fromPath(absolutePath: String): BitmapDescriptor {
        return BitmapDescriptor(GoogleBitmapDescriptorFactory.fromPath(absolutePath))
    }
}
