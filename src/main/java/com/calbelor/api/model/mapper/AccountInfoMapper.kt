package com.calbelor.api.model.mapper

import com.calbelor.api.model.AccountInfo

/**
 * Maps the account profile; an empty name or photo becomes null.
 */
object AccountInfoMapper {

    /**
     * An unset proto string reads as "", never null, so an empty name or photo is turned into null
     * here.
     */
    fun map(proto: com.calbelor.api.proto.AccountInfo): AccountInfo {
        return with(proto) {
            AccountInfo(
                id = id,
                name = name.takeIf { it.isNotEmpty() },
                photo = photo.takeIf { it.isNotEmpty() }
            )
        }
    }
}
