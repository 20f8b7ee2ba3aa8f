package com.calbelor.sdk.engine

import com.calbelor.api.model.GateAdditionalInfo
import io.reactivex.functions.Function

/**
 * Keys the agencies' additional info by agency id.
 */
internal object RequestGatesAdditionalInfoFunction :
    Function<List<GateAdditionalInfo>, Map<Int, GateAdditionalInfo>> {

    /**
     * If two infos share a gate id, the later one in the list wins.
     */
    override fun apply(infos: List<GateAdditionalInfo>): Map<Int, GateAdditionalInfo> =
        infos.associateBy { it.gateId }
}
