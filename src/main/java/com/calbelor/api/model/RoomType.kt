/*
 * Names a room by id and name; the nullable type is a free string, and TYPE_VILLA is one known
 * value.
 */
package com.calbelor.api.model

data class RoomType(
        val id: Int,
        val name: String,
        val type: String?
) {

    companion object {
        const val TYPE_VILLA = "villa"
    }

}
