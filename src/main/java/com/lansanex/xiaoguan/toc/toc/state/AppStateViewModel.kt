/*
 * Holds app-wide UI state as Compose snapshot state, and fetches the user's chat plan, plan and
 * balance from the server into it. Properties declared with by are read and written as plain
 * values, while those holding a MutableState directly must be reached through .value. Writing
 * either kind makes the composables that read it recompose. The three fetch methods share one
 * pattern: build the service and enqueue the call. A result is copied into a state property only
 * when the HTTP status is successful and both the body and its data are present. When the call
 * fails without a response, the method logs the error, shows a toast and invokes the caller's
 * fails callback. The plan fetch also derives an encrypted fruit_id, stores it in shared
 * preferences and saves the user record to the local database.
 */
package com.lansanex.xiaoguan.toc.toc.state

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.google.accompanist.pager.PagerState
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.model.AppVersion
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatGradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.MoneyResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setFruitId
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// 保存应用程序状态数据的 ViewModel
class AppStateViewModel : ViewModel()  {
    // 当前选中的标签索引，默认为 0
    var selectedTabIndex by mutableStateOf(0)

    // 标签分页的状态
    var pagerState = mutableStateOf(PagerState())

    // 应用程序的版本名称，默认为空字符串
    var packageVersionName by mutableStateOf("")

    // 应用程序的版本代码，默认为 0L（Long 类型）
    var packageVersionCode by mutableStateOf(0L)

    // 是否已经完成微信初始化，默认为 false
    var isInitedWX by mutableStateOf(false)

    // 是否已经完成 Bugly 初始化，默认为 false
    var isInitedBugly by mutableStateOf(false)

    // 是否正在显示登录界面，默认为 false
    var isShowLoginV by mutableStateOf(false)

    // 是否显示登录提示框，默认为 false
    var isShowLoginAlert by mutableStateOf(false)

    // 是否正在显示用户信息界面，默认为 false
    var isShowUserInfoV by mutableStateOf(false)

    // 当前登录用户的信息，初始值为 UserInfo 类的默认实例
    var userInfo by mutableStateOf(UserInfo())

    // 临时保存的用户信息，初始值为 UserInfo 类的默认实例
    var userInfoTemp by mutableStateOf(UserInfo())

    // 是否显示 LoadingDialog，默认为 false
    var isShowLoadingDialog by mutableStateOf(false)

    // 是否显示其他用户的个人信息页面，默认为 User 类的默认实例
    var isShowOtherUser = mutableStateOf(User())

    // 是否显示其他用户的个人信息页面的提示框，默认为 false
    var isShowOtherUserAlert = mutableStateOf(false)

    // 是否在私聊页面显示其他用户的个人信息页面的提示框，默认为 false
    var isShowOtherUserAlertOnPrivateChat = mutableStateOf(false)

    // 待更新计数，初始值为 0L（Long 类型）
    var willUpdateCount = mutableStateOf(0L)

    // 对话框显示的文本内容，初始值为空字符串
    var textDialogContent by mutableStateOf("")

    // 是否显示 PC 端的对话框，默认为 false
    var isShowPCDialogAlert by mutableStateOf(false)

    // 是否需要更新版本
    var isHasAppVersionUpdate = mutableStateOf(false)

    // APP版本信息
    var appVersion = mutableStateOf(AppVersion())

    // 是否显示指南提示框
    var isShowGuideAlert by mutableStateOf(false)

    /**
     * Compose state flag for the alert that asks for WeChat input; nothing in this class sets it.
     */
    var isShowNeedInputWechatAlert by mutableStateOf(false)

    /**
     * Visibility flag for the error alert, paired with errorAlertText; the fetch methods here
     * never set either and report errors through toasts instead.
     */
    var isShowErrorAlert by mutableStateOf(false)

    var errorAlertText by mutableStateOf("")

    /**
     * Latest plan from getGradeInfo; it keeps the default GradeInfo() until a successful response
     * with data arrives and is not reset on failure.
     */
    var gradeInfo by mutableStateOf(GradeInfo())
    /**
     * Latest chat plan from getChatGradeInfo, with the same default and update rules as gradeInfo.
     */
    var chatGradeInfo by mutableStateOf(ChatGradeInfo())
    /**
     * Latest balance from getMoneyUserList; it keeps its previous value whenever a fetch yields no
     * data.
     */
    var moneyResult by mutableStateOf(MoneyResult())

    /**
     * 获取用户chat套餐
     */
    fun getChatGradeInfo(context: Context, fails: () -> Unit) {
        val apiService = TocServiceCreator.create(TocApiIndexService::class.java)
        // enqueue returns at once and the result arrives later in one of the two callbacks, so
        // this method returns nothing useful to its caller.
        apiService.getChatGradeInfo().enqueue(object :
            Callback<TocNetBaseResponse<ChatGradeInfo>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<ChatGradeInfo>>,
                response: Response<TocNetBaseResponse<ChatGradeInfo>>
            ) {
                // Non-2xx responses come here, not to onFailure, so they skip the update silently
                // and never invoke fails.
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        // A null body or null data leaves chatGradeInfo unchanged.
                        it.data?.let {
                            chatGradeInfo = it
                        }
                    }
                }

            }

            override fun onFailure(call: Call<TocNetBaseResponse<ChatGradeInfo>>, t: Throwable) {
                Log.e("获取用户chat套餐失败", "获取用户chat套餐失败：${t.localizedMessage}")
                Toast.makeText(context, "获取用户chat套餐失败：${t.localizedMessage}", Toast.LENGTH_LONG)
                    .show()
                // fails runs after the toast, and only when no response was received at all.
                fails()
            }
        })
    }

    /**
     * 获取用户套餐
     */
    fun getGradeInfo(context: Context, fails: () -> Unit) {
        val apiService = TocServiceCreator.create(TocApiIndexService::class.java)
        apiService.getGradeInfo().enqueue(object :
            Callback<TocNetBaseResponse<GradeInfo>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<GradeInfo>>,
                response: Response<TocNetBaseResponse<GradeInfo>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        it.data?.let {
                            gradeInfo = it
                            // Changes fruit_id on the existing AppState.vm.userInfo object rather
                            // than assigning a new UserInfo. The plan id is converted to text
                            // before encryption, so id 3 becomes the encryption of "3".
                            AppState.vm.userInfo.fruit_id = AESUtils.encrypt(it.id.toString())
                            // fruit_id is read back after it is set, so shared preferences receive
                            // the encrypted value just produced.
                            setFruitId(context.getSharedPrefs(), AppState.vm.userInfo.fruit_id)
                            // The coroutine runs outside this ViewModel's scope, so clearing the
                            // ViewModel does not cancel the save, which may finish after this
                            // callback returns.
                            GlobalScope.launch {
                                // Saves the whole user record, including the new fruit_id;
                                // AppState.vm.userInfo is read when the coroutine runs, not when
                                // it is launched.
                                AppDatabase.getDatabase(context).userInfoDao().save(AppState.vm.userInfo)
                            }
                        }
                    }
                }

            }

            override fun onFailure(call: Call<TocNetBaseResponse<GradeInfo>>, t: Throwable) {
                Log.e("获取用户套餐失败", "获取用户套餐失败：${t.localizedMessage}")
                Toast.makeText(context, "获取用户套餐失败：${t.localizedMessage}", Toast.LENGTH_LONG)
                    .show()
                fails()
            }
        })
    }

    /**
     * 获取余额信息
     */
    fun getMoneyUserList(context: Context, fails: () -> Unit) {
        val apiService = TocServiceCreator.create(TocApiIndexService::class.java)
        apiService.getMoneyUserList().enqueue(object :
            Callback<TocNetBaseResponse<MoneyResult>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<MoneyResult>>,
                response: Response<TocNetBaseResponse<MoneyResult>>
            ) {
                // Only a successful response that has both a body and data replaces moneyResult;
                // anything else keeps the previous balance.
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        it.data?.let {
                            moneyResult = it
                        }
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<MoneyResult>>, t: Throwable) {
                Log.e("获取余额失败", "获取余额失败：${t.localizedMessage}")
                Toast.makeText(context, "获取余额失败：${t.localizedMessage}", Toast.LENGTH_LONG)
                    .show()
                // Same reporting as the other fetches: the log and the toast carry the same
                // message, then fails runs.
                fails()
            }
        })
    }
}
