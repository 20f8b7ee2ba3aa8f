/*
 * Holds the vibe filter items shown as toggles, each keyed by its badge code.
 */
package com.calbelor.ui.screen.filters.vibe

data class VibeFilterViewModel(
    val items: List<Item>
) {
    data class Item(
        val key: String,
        val title: String,
        val checked: Boolean
    )
}
