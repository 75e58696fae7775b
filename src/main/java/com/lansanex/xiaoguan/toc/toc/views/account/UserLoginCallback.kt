/*
 * Handles the login reply. On success it saves the token, user id and grade id, syncs the car
 * token and the keyboard-tab reset flag, and sets the login type to normal. It then stores the
 * user record in the database, shows a toast and calls the back callback 1.5 s later. Failures
 * only show a toast.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.utils.LoginType
import com.lansanex.xiaoguan.toc.utils.getCarToken
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setCarToken
import com.lansanex.xiaoguan.toc.utils.setGradeId
import com.lansanex.xiaoguan.toc.utils.setLoginType
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.setToken
import com.lansanex.xiaoguan.toc.utils.setUserId
import com.lansanex.xiaoguan.toc.utils.showToast

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLoginCallback(private val context: Context, private val onBackClick: (() -> Unit)?) : Callback<TocNetBaseResponse<UserInfo>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<UserInfo>>,
        response: Response<TocNetBaseResponse<UserInfo>>
    ) {
        // Success needs a body, code 200 and non-null data; anything else goes to the else branch,
        // whose msg may be null.
        if (null != response.body() && response.body()!!.code == 200 && null != response.body()!!.data) {
            // 登录成功
            setToken(getSharedPrefs(context), response.body()!!.data!!.token)
            setUserId(getSharedPrefs(context), response.body()!!.data!!.id)
            setGradeId(getSharedPrefs(context), response.body()!!.data!!.grade_id)

            // Needs both the flag and a car_user object; a true flag with null car_user takes the
            // non-owner branch and clears the car token.
            if (response.body()!!.data!!.is_car_user && response.body()!!.data!!.car_user != null) {
                //车主
                val localCarToken = getCarToken(getSharedPrefs(context))
                // The stored token must be compared before it is overwritten below.
                if (localCarToken != response.body()!!.data!!.car_user!!.token) {
                    //token有变化，标记需要重置键盘Tab
                    setNeedResetKeyboardTab(getSharedPrefs(context), true)
                }
                setCarToken(getSharedPrefs(context), response.body()!!.data!!.car_user!!.token)
            } else {
                //不是车主，判断本地是否还有车主token，如果有，标记需要重置键盘Tab
                if (getCarToken(getSharedPrefs(context)) != "") {
                    setNeedResetKeyboardTab(getSharedPrefs(context), true)
                }
                // The empty string is what the non-owner check above treats as having no car
                // token.
                setCarToken(getSharedPrefs(context), "")
            }

            setLoginType(getSharedPrefs(context), LoginType.NORMAL)

            // The database write runs off the main thread in GlobalScope, so it is not tied to any
            // screen's lifetime.
            GlobalScope.launch {
                //存储用户信息
                val userDao = AppDatabase.getDatabase(context).userInfoDao()
                userDao.save(response.body()!!.data!!)
                // The toast and timer start on the main dispatcher only after the save has
                // finished.
                MainScope().launch {
                    showToast(context, response.body()?.msg)
                    //1.5s后跳转返回
                    val timer = Timer()
                    val timerTask: TimerTask = object : TimerTask() {
                        override fun run() {
                            // Cancelling the timer lets its thread end after this single run.
                            timer.cancel()
                            // TimerTask runs on the timer's own thread, so the callback is sent
                            // back to the main thread.
                            MainScope().launch {
                                onBackClick?.invoke()
                            }
                        }
                    }
                    timer.schedule(timerTask, 1500)
                }
            }

        } else {
            // 登录失败
            showToast(context, response.body()?.msg)
        }
    }

    /**
     * Network failures only toast, with a null message becoming empty; nothing is stored.
     */
    override fun onFailure(call: Call<TocNetBaseResponse<UserInfo>>, t: Throwable) {
        // 登录异常
        showToast(context, t.message ?: "")
    }
}
