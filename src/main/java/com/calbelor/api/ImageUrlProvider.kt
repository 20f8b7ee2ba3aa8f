/*
 * Builds image URLs for gate logos, city photos and hotel photos by placing ids, sizes and a
 * lowercased enum option into fixed path templates.
 */
package com.calbelor.api

import java.util.Locale

object ImageUrlProvider {

    fun gateLogoImage(gateId: Int, width: Int, height: Int, gravity: Gravity): String {
        return "https://logos.example/hl_gates/$width/$height/$gateId--${gravity.name.toLowerCase()}.png"
    }

    fun cityImage(cityId: Int, width: Int, height: Int): String {
        return "https://photos.example/static/cities/${width}x${height}/$cityId.jpg"
    }

    fun hotelImage(
        imageId: Long,
        width: Int,
        height: Int,
        fitType: FitType = FitType.CROP
    ): String {
        // Example: imageId 42, width 100, height 50 with the default CROP gives a path ending in
        // crop/42/100/50.jpg.
        return "https://photos.example/image_v2/${fitType.name.toLowerCase(Locale.ROOT)}/$imageId/$width/$height.jpg"
    }

    enum class Gravity {
        WEST, NORTH, EAST, SOUTH, CENTER
    }

    enum class FitType {
        CROP, LIMIT
    }
}
