package com.calbelor.api.model.mapper

import android.graphics.Color
import com.calbelor.api.model.Badge

/**
 * Maps a proto badge, known by its [code], into the model; its colour ("#RRGGBB") becomes a colour
 * int.
 */
internal object BadgeMapper {

    /**
     * Color.parseColor takes "#RRGGBB" or "#AARRGGBB"; anything it cannot read throws
     * IllegalArgumentException and the whole mapping fails.
     */
    fun map(proto: com.calbelor.api.proto.Badge, code: String, showOnSearchCard: Boolean): Badge {
        return with(proto) {
            Badge(
                code = code.intern(),
                label = label,
                color = Color.parseColor(color),
                type = type.intern(),
                order = order,
                showOnSearchCard = showOnSearchCard
            )
        }
    }
}
