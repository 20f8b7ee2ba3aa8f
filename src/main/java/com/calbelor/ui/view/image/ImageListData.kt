/*
 * Photo ids to page through, and the index shown first.
 */
package com.calbelor.ui.view.image

data class ImageListData(
    val photoIds: List<Long>,
    val initialPosition: Int = 0
)
