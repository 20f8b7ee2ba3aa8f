/*
 * Renders a text label into a chip-styled bitmap used as a map marker icon.
 */
package ru.cyvatix.ui.views.map

import android.content.Context

import androidx.core.graphics.drawable.toBitmap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.chip.ChipDrawable

import ru.cyvatix.base.R

class TextMarkerCreator(context: Context) {
    private val heightPx = context.resources.getDimensionPixelSize(R.dimen.marker_iata_height)
    private val chipDrawable = ChipDrawable.createFromResource(context, R.xml.city_chip_drawable)

    /**
     * Reuses one ChipDrawable, so each call overwrites its text. The bitmap has a fixed height and
     * the drawable's intrinsic width, so longer text gives a wider icon.
     */
    fun create(text: String): BitmapDescriptor {
        chipDrawable.text = text
        val bitmap = chipDrawable.toBitmap(height = heightPx)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

}
