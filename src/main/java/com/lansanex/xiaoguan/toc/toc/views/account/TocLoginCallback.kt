/*
 * Handles the Retrofit result of a login request. A body with code 200 and non-null data stores
 * the user's session values in shared preferences and flags the keyboard for reset and refresh. It
 * then starts follow-up handling in a coroutine and fetches the app config. Any other outcome
 * shows a toast with the server message or the error text.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.fetchAndSaveAppConfig
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.LoginType
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setCarToken
import com.lansanex.xiaoguan.toc.utils.setFruitId
import com.lansanex.xiaoguan.toc.utils.setLoginType
import com.lansanex.xiaoguan.toc.utils.setNeedRefreshKeyboard
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.setToken
import com.lansanex.xiaoguan.toc.utils.setUserClassType
import com.lansanex.xiaoguan.toc.utils.setUserId
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onBackClick is not called here; it is only passed on to OnResponseCallback.
 */
class TocLoginCallback(
    private val context: Context,
    private val onBackClick: (() -> Unit)?
) : Callback<TocNetBaseResponse<UserInfo>> {

    /**
     * Called for transport-level failures with no usable HTTP response; a null exception message
     * becomes an empty toast text.
     */
    override fun onFailure(call: Call<TocNetBaseResponse<UserInfo>>, t: Throwable) {
        val errorMessage = t.message ?: ""
        showToast(context, errorMessage)
    }

    override fun onResponse(call: Call<TocNetBaseResponse<UserInfo>>, response: Response<TocNetBaseResponse<UserInfo>>) {
        val body = response.body()
        // The code checked here is the one reported by the server in the response body
        if (body != null && body.code == 200 && response.body()?.data != null) {
                val sharedPrefs = getSharedPrefs(context)
                val userInfo = (response.body()!!.data)!!
                setToken(sharedPrefs, userInfo.token)
                setUserClassType(getSharedPrefs(context), userInfo.user_class_type)
                setNeedResetKeyboardTab(getSharedPrefs(context), true)
                setNeedRefreshKeyboard(getSharedPrefs(context), true)
                setUserId(getSharedPrefs(context), userInfo.id)
                // The stored fruit id is the encrypted string form of grade_id, written back into
                // userInfo before it is saved.
                userInfo.fruit_id = AESUtils.encrypt(userInfo.grade_id.toString())
                userInfo.gender_id = AESUtils.encrypt(userInfo.is_sign_status.toString())
                setFruitId(getSharedPrefs(context), userInfo.fruit_id)
                // The car token is written on every successful login, as an empty string unless
                // the user is a car user with car_user present, so an earlier login's value is
                // overwritten.
                if (userInfo.is_car_user) {
                    val carUserInfo = userInfo.car_user
                    if (carUserInfo != null) {
                        setCarToken(getSharedPrefs(context), carUserInfo.token)
                    } else {
                        setCarToken(getSharedPrefs(context), "")
                    }
                } else {
                    setCarToken(getSharedPrefs(context), "")
                }
                setLoginType(getSharedPrefs(context), LoginType.NORMAL)

                // launch returns at once, so fetchAndSaveAppConfig below can start before
                // OnResponseCallback finishes.
                GlobalScope.launch { OnResponseCallback(context, response, onBackClick).run() }

                fetchAndSaveAppConfig(context)

        } else {
            // Reached for a null body, a code other than 200, or null data; with a null body the
            // message passed is null.
            showToast(context, response.body()?.msg)
        }
    }
}
