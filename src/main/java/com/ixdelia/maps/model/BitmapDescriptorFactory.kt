package com.ixdelia.maps.model

import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory

import android.graphics.Bitmap

/**
 * Every factory method delegates to the Google factory and wraps its result. Any failure to load
 * the image surfaces from that call unchanged.
 */
object BitmapDescriptorFactory {

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor {
        val original = GoogleBitmapDescriptorFactory.fromResource(resourceId)
        return BitmapDescriptor(original)
    }

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor {
        val original = GoogleBitmapDescriptorFactory.fromBitmap(image)
        return BitmapDescriptor(original)
    }

    @JvmStatic
    fun fromAsset(assetName: String): BitmapDescriptor {
        val original = GoogleBitmapDescriptorFactory.fromAsset(assetName)
        return BitmapDescriptor(original)
    }

    @JvmStatic
    fun fromFile(fileName: String): BitmapDescriptor {
        val original = GoogleBitmapDescriptorFactory.fromFile(fileName)
        return BitmapDescriptor(original)
    }

    @JvmStatic
    fun fromPath(absolutePath: String): BitmapDescriptor {
        val original = GoogleBitmapDescriptorFactory.fromPath(absolutePath)
        return BitmapDescriptor(original)
    }
}
