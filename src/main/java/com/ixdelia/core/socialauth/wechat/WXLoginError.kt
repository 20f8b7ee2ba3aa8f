/*
 * WeChat-specific login failure reasons: WeChatNetwork maps result code -4 to DENY, -5 to
 * UNSUPPORTED, and other non-cancel codes to UNKNOWN.
 */
package com.ixdelia.core.socialauth.wechat

import com.ixdelia.core.socialauth.api.SocialAuthError

class WXLoginError(reason: SocialAuthError.Reason, cause: Throwable? = null) : SocialAuthError(reason, cause) {

    object DENY : SocialAuthError.Reason("Operation denied")

    object UNSUPPORTED : SocialAuthError.Reason("Operation unsupported")

    object UNKNOWN : SocialAuthError.Reason("Unknown error")
}
