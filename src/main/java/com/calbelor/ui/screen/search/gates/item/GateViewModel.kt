/*
 * Display state for one gate row: logo id, name, load flag, direction.
 */
package com.calbelor.ui.screen.search.gates.item

data class GateViewModel(
    val id: Int?,
    val name: String?,
    val loaded: Boolean,
    val isRtl: Boolean
)
