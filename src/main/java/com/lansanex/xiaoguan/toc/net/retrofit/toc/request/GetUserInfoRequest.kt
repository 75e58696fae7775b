/*
 * Fetches a user profile through the index service and reports the outcome through success and
 * failure callbacks. A null userID means the signed-in user's own profile. In that case the
 * response drives shared-preference updates (user id, fruit_id, user class type, keyboard-reset
 * flag and car token), and the profile is saved through the app database's user info DAO before
 * success is reported on the main thread. When that profile is marked is_scan but lacks
 * scan_auth_info, a second authScan call fills it in first, and the save waits for that call to
 * succeed. Profiles requested by id are returned unchanged, with nothing stored.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.request

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.qrdevice.ScanAuthInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.getCarToken
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setCarToken
import com.lansanex.xiaoguan.toc.utils.setFruitId
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.setUserClassType
import com.lansanex.xiaoguan.toc.utils.setUserId
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserInfoRequest {
    fun requestGetInfo(
        userID: String? = null,
        context: Context,
        successHandler: (UserInfo) -> Unit,
        failsHandler: (String?) -> Unit
    ) {
        // Captured before the async call so the callbacks know whether to persist anything;
        // passing any id, even the user's own, skips all local storage.
        val current = userID == null
        TocServiceCreator.create(TocApiIndexService::class.java).getInfo(userID).enqueue(object : Callback<TocNetBaseResponse<UserInfo>> {
            override fun onFailure(call: Call<TocNetBaseResponse<UserInfo>>, t: Throwable) {
                failsHandler(t.message)
            }

            override fun onResponse(
                call: Call<TocNetBaseResponse<UserInfo>>,
                response: Response<TocNetBaseResponse<UserInfo>>
            ) {
                // A missing body, a non-200 code and null data all count as failure; with no body
                // the message passed on is null.
                if (response.body()?.code != 200 || response.body()?.data == null) {
                    failsHandler(response.body()?.msg)
                } else {
                    if (current) {
                        context.getSharedPrefs().setUserId(response.body()?.data!!.id)
                        // Mutates the response's own UserInfo object, so the encrypted values are
                        // both stored and handed to successHandler; setFruitId below reads the
                        // already encrypted fruit_id.
                        response.body()?.data!!.apply {
                            fruit_id = AESUtils.encrypt(response.body()?.data!!.grade_id.toString())
                            gender_id = AESUtils.encrypt(response.body()?.data!!.is_sign_status.toString())
                        }
                        val fruitId = response.body()!!.data!!.fruit_id
                        context.getSharedPrefs().setFruitId(fruitId)
                        //设置用户类型
                        val userClassType = response.body()!!.data!!.user_class_type
                        context.getSharedPrefs().setUserClassType(userClassType)
                        //标记需要重置键盘Tab
                        context.getSharedPrefs().setNeedResetKeyboardTab(true)
                        //根据车载用户token判断是否需要重置键盘
                        val isCarUser = response.body()?.data!!.is_car_user
                        // A car user with a car_user record has its token stored; any other case
                        // clears the stored car token.
                        if (isCarUser && response.body()?.data!!.car_user != null) {
                            val token = context.getSharedPrefs().getCarToken()
                            if (token != response.body()?.data!!.car_user!!.token) {
                                context.getSharedPrefs().setNeedResetKeyboardTab(true)
                            }
                            context.getSharedPrefs().setCarToken(response.body()?.data!!.car_user!!.token)
                        } else {
                            val token = context.getSharedPrefs().getCarToken()
                            if (token != "") {
                                context.getSharedPrefs().setNeedResetKeyboardTab(true)
                            }
                            context.getSharedPrefs().setCarToken("")
                        }
                        if (response.body()?.data!!.is_scan) {
                            if (response.body()?.data!!.scan_auth_info == null) {
                                // Held in a local because the inner callback's parameter, also
                                // named response, shadows the outer one.
                                val data = response.body()?.data!!
                                TocServiceCreator.create(TocApiIndexService::class.java)
                                    .authScan().enqueue(object : Callback<TocNetBaseResponse<ScanAuthInfo>> {
                                        override fun onResponse(
                                            call: Call<TocNetBaseResponse<ScanAuthInfo>>,
                                            response: Response<TocNetBaseResponse<ScanAuthInfo>>
                                        ) {
                                            if (response.body()?.code == 200 && response.body()?.data != null) {
                                                response.body()?.data?.let { scanAuthInfo ->
                                                    GlobalScope.launch {
                                                        val userInfoDao = AppDatabase.getDatabase(context).userInfoDao()
                                                        data.scan_auth_info = scanAuthInfo
                                                        userInfoDao.save(data)
                                                        MainScope().launch {
                                                            successHandler(data)
                                                        }
                                                    }
                                                }
                                            } else {
                                                // On this path nothing is saved, though the
                                                // preference updates above have already been
                                                // written.
                                                failsHandler(response.body()?.msg)
                                            }
                                        }

                                        override fun onFailure(
                                            call: Call<TocNetBaseResponse<ScanAuthInfo>>,
                                            t: Throwable
                                        ) {
                                            failsHandler(t.message)
                                        }
                                    })
                                // Returns so the general save below does not run; success is then
                                // reported only from the authScan callback.
                                return
                            }
                        }
                        // Reached when is_scan is false or scan_auth_info is already present in
                        // the response.
                        GlobalScope.launch {
                            //存储数据
                            val userInfoDao = AppDatabase.getDatabase(context).userInfoDao()
                            userInfoDao.save(response.body()?.data!!)
                            //切换至主线程回调
                            MainScope().launch {
                                successHandler(response.body()!!.data!!)
                            }
                        }
                    } else {
                        // Another user's profile is passed back directly, without touching
                        // preferences or the database.
                        successHandler(response.body()!!.data!!)
                    }
                }
            }
        })
    }
}
