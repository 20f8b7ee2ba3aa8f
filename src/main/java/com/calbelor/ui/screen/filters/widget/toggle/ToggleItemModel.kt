/*
 * Models toggle-group items as a sealed set of data-class variants sharing a key and checked flag,
 * so a when over them can be exhaustive.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import androidx.annotation.DrawableRes

sealed class ToggleItemModel {

    /**
     * Declared here so code can read key and checked without knowing the variant.
     */
    abstract val key: String
    abstract val checked: Boolean

    data class TextItem(
        override val key: String,
        override val checked: Boolean,
        val enabled: Boolean,
        val text: String
    ) : ToggleItemModel()

    data class TextIconItem(
        override val key: String,
        override val checked: Boolean,
        val enabled: Boolean,
        val text: String,
        @DrawableRes val icon: Int
    ) : ToggleItemModel()

    data class StarRatingItem(
        override val key: String,
        override val checked: Boolean,
        val enabled: Boolean,
        val stars: Int
    ) : ToggleItemModel()

    /**
     * Takes a ToggleState instead of an enabled flag, which adds a LOADING case.
     */
    data class ShimmerableTextIconItem(
        override val key: String,
        override val checked: Boolean,
        val state: ToggleState,
        val text: String,
        @DrawableRes val icon: Int
    ) : ToggleItemModel()

    enum class ToggleState {
        ENABLED, DISABLED, LOADING
    }
}
