package cyvatix.flights.ads.core.utils

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The colour this text names ("#RRGGBB", "#AARRGGBB" or a colour name Android knows), or null
 * when it names none.
 */
@ColorInt
fun String.toColorOrNull(): Int? =
    try {
        // Surrounding whitespace is dropped first; parseColor throws on text it cannot read.
        Color.parseColor(trim())
    } catch (e: IllegalArgumentException) {
        null
    }
