/*
 * Exchanges a login code for a session token through an asynchronous Retrofit call, then stores
 * the login state before reporting success. Because the call is enqueued, both handlers run later
 * from the callback, not before requestAccessToken returns. On success, the token and several
 * flags are written to shared preferences, and then saveSignRequest receives the success step.
 * Network errors and rejected responses both go to failsHandler, and its message may be null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.request

import android.content.Context

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.WXLoginResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.utils.saveSignRequest
import com.lansanex.xiaoguan.toc.utils.LoginType
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setCarToken
import com.lansanex.xiaoguan.toc.utils.setLoginType
import com.lansanex.xiaoguan.toc.utils.setNeedRefreshKeyboard
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.setToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WXLoginRequest {

    fun requestAccessToken(
        code: String,
        context: Context,
        successHandler: () -> Unit,
        failsHandler: (String?) -> Unit
    ) {
        val params = hashMapOf("code" to code)
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        service.getWXAccessToken(params).enqueue(object :
            Callback<TocNetBaseResponse<WXLoginResult>> {
            override fun onFailure(call: Call<TocNetBaseResponse<WXLoginResult>>, t: Throwable) {
                // Network or conversion errors arrive here; t.message can be null.
                failsHandler(t.message)
            }

            override fun onResponse(
                call: Call<TocNetBaseResponse<WXLoginResult>>,
                response: Response<TocNetBaseResponse<WXLoginResult>>
            ) {
                // Success needs code 200 and non-null data. A null body, any other code or missing
                // data goes to the else branch, which is why the !! calls below cannot throw.
                if (response.body()?.code == 200 && response.body()?.data != null) {
                    context.getSharedPrefs().setToken(response.body()!!.data!!.token)
                    context.getSharedPrefs().setNeedResetKeyboardTab(true)
                    context.getSharedPrefs().setNeedRefreshKeyboard(true)
                    // The car token is cleared to an empty string, so no earlier value stays
                    // stored after this login.
                    context.getSharedPrefs().setCarToken("")
                    context.getSharedPrefs().setLoginType(LoginType.WX)
                    // successHandler is handed to saveSignRequest as its callback rather than
                    // called here, so when it runs depends on that function.
                    saveSignRequest(context) { successHandler() }
                } else {
                    // A null body passes a null message to failsHandler.
                    failsHandler(response.body()?.msg)
                }
            }
        })
    }
}
