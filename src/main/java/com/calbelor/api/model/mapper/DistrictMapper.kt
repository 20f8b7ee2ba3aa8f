/*
 * Copies a protobuf District's id, name and path into the app's District model.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.District

object DistrictMapper {

    fun map(proto: com.calbelor.api.proto.District): District {
        return with(proto) {
            District(
                id = id,
                name = name,
                path = path
            )
        }
    }
}
