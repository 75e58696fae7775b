/*
 * Saves the user data from a Retrofit response locally, then runs a sign request followed by a
 * user-info request. Whatever that request returns, it shows the original response message and
 * calls the optional back action 1500 ms later. Callers build it with a context, the response and
 * the callback, then call run.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.toc.utils.saveSignRequest
import com.lansanex.xiaoguan.toc.utils.showToast
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Response

class OnResponseCallback(
    private val context: Context,
    private val response: Response<TocNetBaseResponse<UserInfo>>,
    private val onBackClick:(() -> Unit)?
) {
    fun run() {
        val userDao = AppDatabase.getDatabase(context).userInfoDao()
        // The body and its data must be non-null, or this throws NullPointerException before
        // anything is saved.
        userDao.save(response.body()!!.data!!)
        saveSignRequest(context){
            // Either outcome shows the register message and goes back after a delay
            GetUserInfoRequest().requestGetInfo(null, context, {
                MainScope().launch {
                    showToast(context, response.body()?.msg)
                    val timer = Timer()
                    // The task runs on the Timer's own thread, so cancelling there ends that
                    // thread after one run, and the relaunch moves the back action to the main
                    // thread.
                    timer.schedule(1500) {
                        timer.cancel()
                        MainScope().launch {
                            onBackClick?.invoke()
                        }
                    }
                }
            }, {
                // The failure branch repeats the success branch exactly.
                MainScope().launch {
                    showToast(context, response.body()?.msg)
                    val timer = Timer()
                    timer.schedule(1500) {
                        timer.cancel()
                        MainScope().launch {
                            onBackClick?.invoke()
                        }
                    }
                }
            })
        }
    }
}
