/*
 * Shows one flight amenity as an icon, a title and a subtitle inside a constraint layout that
 * inflates its own child layout when constructed. Callers fill it through setData, which takes the
 * default title and the icon from the amenity type. It also switches the subtitle text and the
 * icon tint between the included and not-included states.
 */
package ru.cyvatix.screen.flightinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cyvatix.common.ui.util.getString
import ru.cyvatix.base.R

class FlightAmenityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * These are color resource ids, not resolved colors; setData turns the chosen one into a tint
     * list from the current context on each call.
     */
    private val existColor = R.color.green_500
    private val noExistColor = R.color.silver_200

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById lookups in setData can reach them.
        inflater.inflate(R.layout.view_flight_info_amenity, this, true)
    }

    fun setData(title: String?, subtitle: String, type: AmenityType, isEnabled: Boolean) {

        findViewById<TextView>(R.id.titleText).text = title ?: getString(type.defaultTitleRes)
        // When disabled, the caller's subtitle is ignored and the fixed not-included text is shown
        // instead.
        findViewById<TextView>(R.id.subtitleText).text = if (!isEnabled)
            getString(R.string.flight_info_service_no_included)
        else
            subtitle

        val colorRes =
            if (isEnabled)
                existColor
            else
                noExistColor

        findViewById<ImageView>(R.id.icon).backgroundTintList =
            ContextCompat.getColorStateList(context, colorRes)
        findViewById<ImageView>(R.id.icon).setImageResource(type.iconRes)
    }

    /**
     * Pairs each amenity with the string shown when no title is passed and the icon drawn in both
     * states.
     */
    enum class AmenityType(@StringRes val defaultTitleRes: Int, @DrawableRes val iconRes: Int) {
        FOOD(R.string.food, R.drawable.ic_food),
        WIFI(R.string.wifi, R.drawable.ic_wifi),
        MULTIMEDIA(R.string.multimedia, R.drawable.ic_multimedia),
        USB(R.string.usb, R.drawable.ic_usb)
    }
}
