/*
 * Implements WeChat login as a SocialNetwork. requestLogin sends an SDK auth request and starts
 * WXEntryActivity for result with request code 253. getLoginResult receives that result and either
 * maps an error code to a failure or exchanges the returned code for a token over HTTP. The
 * callback is kept in onLoginResult so the asynchronous OkHttp response can deliver Success or
 * Error later.
 */
package com.ixdelia.core.socialauth.wechat

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class WeChatNetwork(private val appId: String, private val appSecret: String) : SocialNetwork {

    override val code: String = CODE

    /**
     * Starts as a no-op and is replaced only on a RESULT_OK result, so error results call the
     * passed callback directly without storing it.
     */
    private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        val req = SendAuth.Req()
        WXAPIFactory.createWXAPI(activity, appId).sendReq(req)
        activity.startActivityForResult(Intent(activity, WXEntryActivity::class.java).also {
            it.putExtra("extra_register", true)
            it.putExtra("extra_app_id", appId)
        }, 253)
    }

    override fun logout(activity: Activity) {
        WXAPIFactory.createWXAPI(activity, appId).unregisterApp()
    }

    override fun getLoginResult(
        requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (result: SocialNetwork.LoginResult) -> Unit
    ) {
        // Results carrying other request codes are ignored, and the callback is never invoked for
        // them.
        if (requestCode != 253) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                this.onLoginResult = onLoginResult
                val code = data?.getStringExtra("extra_app_id") ?: ""
                requestAccessToken(code)
            }
            else -> {
                // A missing intent or extra gives Int.MIN_VALUE, which falls through to UNKNOWN;
                // -2, for example, becomes CANCEL.
                val errorCode = data?.getIntExtra("extra_error", Int.MIN_VALUE) ?: Int.MIN_VALUE
                val reason: SocialAuthError.Reason = when (errorCode) {
                    -2 -> SocialAuthError.Reason.CANCEL
                    -4 -> WXLoginError.DENY
                    -5 -> WXLoginError.UNSUPPORTED
                    else -> WXLoginError.UNKNOWN
                }
                onLoginResult(SocialNetwork.LoginResult.Error(SocialAuthError(reason)))
            }
        }
    }

    private fun requestAccessToken(code: String) {
        // An empty code, including one from a missing intent, fails at once without making a
        // network call.
        if (code.isEmpty()) {
            onLoginResult(SocialNetwork.LoginResult.Error(WXLoginError(WXLoginError.UNKNOWN)))
            return
        }
        WeChatApi.requestToken(appId, appSecret, code).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = handleError(e)

            override fun onResponse(call: Call, response: Response) {
                val responseString = response.body
                if (response.isSuccessful && responseString != null) {
                    // OkHttp runs this on its own callback thread, so onLoginResult is invoked off
                    // the main thread.
                    val token = Gson().fromJson(responseString.charStream(), TokenBean::class.java)
                    handleSuccess(token)
                } else {
                    // A non-successful status or a missing body is reported as UNKNOWN, with
                    // SocialAuthError.UNKNOWN as the cause.
                    handleError(SocialAuthError.UNKNOWN)
                }
            }
        })
    }

    private fun handleSuccess(tokenBean: TokenBean) {
        onLoginResult(
            SocialNetwork.LoginResult.Success(SocialToken(tokenBean.token, CODE, openid = tokenBean.openId))
        )
    }

    private fun handleError(error: Throwable) {
        onLoginResult(SocialNetwork.LoginResult.Error(WXLoginError(WXLoginError.UNKNOWN, error)))
    }

    companion object {
        const val CODE = "wechat"
    }
}
