/*
 * Error reported when VK login completes without an access token.
 */
package com.ixdelia.core.socialauth.vk

import com.ixdelia.core.socialauth.api.SocialAuthError

class VkLoginError(reason: Reason) : SocialAuthError(reason) {

    object NoLogin : Reason("VK token receiving error")
}
