/*
 * Adapts the VK SDK login flow to the SocialNetwork interface. requestLogin starts VKSdk login
 * with the scope permissions. getLoginResult stores the listener, then passes the activity result
 * to VKSdk with this object as the callback, which leads to onResult or onError. A null token
 * becomes VkLoginError.NoLogin, and SDK errors become CANCELLED, UNKNOWN or a formatted message.
 */
package com.ixdelia.core.socialauth.vk

import android.app.Activity
import android.content.Intent

import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError

class VkNetwork(private val scope: List<String>) : SocialNetwork, VKCallback<VKAccessToken> {

    override val code: String = CODE

    private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        // The list is spread into the SDK's vararg permission parameter.
        VKSdk.login(activity, *scope.toTypedArray())
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        // The listener is stored first because onResult or onError report through it.
        this.onLoginResult = onLoginResult
        VKSdk.onActivityResult(requestCode, resultCode, data, this)
    }

    override fun onResult(token: VKAccessToken?) {
        if (token != null)
            onLoginResult.invoke(SocialNetwork.LoginResult.Success(createSocialToken(token)))
        else onLoginResult.invoke(
            SocialNetwork.LoginResult.Error(VkLoginError(VkLoginError.NoLogin))
        )
    }

    override fun onError(error: VKError?) {
        val result = if (error == null)
            SocialAuthError.UNKNOWN
        else {
            // -102: the user cancelled the login
            if (error.errorCode == -102)
                SocialAuthError.CANCELLED
            else
                SocialAuthError("[${error.errorCode}] - ${error.errorReason} : ${error.errorMessage}")
        }

        onLoginResult.invoke(SocialNetwork.LoginResult.Error(result))
    }

    override fun logout(activity: Activity) {
        VKSdk.logout()
    }

    /**
     * Missing fields become empty strings; secret and userName are not passed here.
     */
    private fun createSocialToken(vkAccessToken: VKAccessToken?) =
        SocialToken(
            token = vkAccessToken?.accessToken ?: "",
            networkCode = CODE,
            userId = vkAccessToken?.userId ?: "",
            email = vkAccessToken?.email ?: ""
        )

    companion object {

        const val CODE = "vk"
    }
}
