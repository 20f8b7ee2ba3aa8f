/*
 * The activity is started with WeChat's answer in its intent. onCreate builds the WeChat API from
 * the app id extra, registering the app first when the register extra is true, and hands the
 * intent to the SDK. The SDK then calls back onReq or onResp on this activity, and onNewIntent
 * repeats the hand-off for later intents. Without the app id extra no API is created and no intent
 * is handed on.
 */
package com.ixdelia.core.socialauth.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Waits for WeChat's answer to a sign-in request and hands it back as this activity's result: on
 * success RESULT_OK with the sign-in code under "extra_app_id", else RESULT_CANCELED with WeChat's
 * error code under "extra_error".
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = intent.getStringExtra(EXTRA_APP_ID)
        if (appId != null) {
            api = WXAPIFactory.createWXAPI(this, appId, true).also {
                if (intent.getBooleanExtra(EXTRA_REGISTER, false)) it.registerApp(appId)
            }
        }
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that a later getIntent returns this intent and not the one that started the
        // activity.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_APP_ID, resp.code))
        } else {
            // Only a null response falls back to ERR_COMM; any other failure carries its own error
            // code.
            setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_ERROR, resp?.errCode ?: BaseResp.ErrCode.ERR_COMM))
        }
        finish()
    }

    private companion object {
        const val EXTRA_REGISTER = "extra_register"
        const val EXTRA_APP_ID = "extra_app_id"
        const val EXTRA_ERROR = "extra_error"
    }
}
