/*
 * Wraps social-auth failure reasons for Facebook login, built from a plain message or NoLogin.
 */
package com.ixdelia.core.socialauth.facebook

import com.ixdelia.core.socialauth.api.SocialAuthError

class FacebookLoginError(reason: SocialAuthError.Reason) : SocialAuthError(reason) {
    constructor(message: String) : this(SocialAuthError.Reason(message))

    object NoLogin : Reason("No facebook login token present")
}
