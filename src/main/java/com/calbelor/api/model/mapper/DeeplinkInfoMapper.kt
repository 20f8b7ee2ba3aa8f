/*
 * Copies a protobuf click response into DeeplinkInfoResponse, renaming officialWebsite to gateSite
 * and price to priceIso and keeping the webview JS list.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.DeeplinkInfoResponse
import com.calbelor.api.proto.ClickResponse

object DeeplinkInfoMapper {

    fun map(proto: ClickResponse): DeeplinkInfoResponse {
        return with(proto) {
            DeeplinkInfoResponse(
                deeplink = deeplink,
                gateName = gateName,
                gateSite = officialWebsite,
                priceIso = price,
                webviewJs = webviewjsList
            )
        }
    }
}
