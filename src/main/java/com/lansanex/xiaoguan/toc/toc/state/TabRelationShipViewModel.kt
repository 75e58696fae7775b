/*
 * Backs a filterable, paged user list. Filter choices held in Compose state become query
 * parameters for the userIndex request, and each returned page fills the observable users list.
 * refreshAndSearchOnFirstLoad fetches the industry, province and follow-status option lists in
 * parallel, using coroutine wrappers around the callback requests. It runs the first refresh only
 * when all three succeed and no users are loaded yet. refresh replaces the list with page 1,
 * loadMore appends the next page behind a private in-flight flag, and both share users, hasMore
 * and currentPage.
 */
package com.lansanex.xiaoguan.toc.toc.state

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Follow
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UserList
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.WechatOption
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Apart from loadingMore, the fields are Compose state, so composables reading them recompose when
 * a request callback changes them.
 */
class TabRelationShipViewModel : ViewModel() {

    /**
     * A blank value, including whitespace only, is sent as null, so no name filter is applied.
     */
    var nickname by mutableStateOf("")

    //所属行业
    var industries = mutableStateListOf<Industry>()
    /**
     * Stays -1 until refreshIndustry fills the list, then becomes 0, the "no limit" entry inserted
     * at its head.
     */
    var selectedIndustryIndex by mutableStateOf(-1)
    /**
     * Id -1 means no filter: the list requests send an industry id only when it is above zero.
     */
    var selectedIndustry by mutableStateOf(Industry(-1, "不限行业"))

    //省份
    var provinces = mutableStateListOf<Area>()
    /**
     * Like the industry index, -1 before the list loads and 0, the inserted placeholder, after
     * refreshProvince.
     */
    var selectedProvinceIndex by mutableStateOf(-1)
    /**
     * class_id -1 keeps the province out of the query, since only values above zero are sent.
     */
    var selectedProvince by mutableStateOf(Area(-1, "不限省份"))
    /**
     * Nothing in this class fills or clears the city list.
     */
    var cities = mutableStateListOf<Area>()
    var selectedCityIndex by mutableStateOf(-1)
    /**
     * The city is sent only when its class_id is above zero, so this default adds no filter.
     */
    var selectedCity by mutableStateOf(Area(-1, "不限城市"))

    //关注状态
    var follows = mutableStateListOf<Follow>()
    /**
     * Set to 0 once refreshFollows loads. Unlike the other lists, entry 0 is the server's first
     * item, not a placeholder.
     */
    var selectedFollowIndex by mutableStateOf(-1)
    /**
     * Key 0 is sent as null, so this default applies no follow filter.
     */
    var selectedFollow by mutableStateOf(Follow("不限关注", 0))

    //微信情况
    var wechatOptions = mutableStateListOf<WechatOption>(
        WechatOption("不限状态", 0),
        WechatOption("可直接复制", 1),
        WechatOption("需申请交换", 2)
    )
    /**
     * Index 0 points at the key 0 option, which the requests treat as no filter.
     */
    var selectedWechatOptionIndex by mutableStateOf(0)
    var selectedWechatOption by mutableStateOf(WechatOption("不限制", 0))

    //列表
    val listState = LazyListState()
    /**
     * refresh clears and refills this list, while loadMore appends to it.
     */
    var users = mutableStateListOf<User>()
    /**
     * True while the server's total count exceeds the loaded users. With count 75 and 30 per page,
     * it is true after pages 1 and 2 (30, then 60 loaded), and 75 > 75 turns it false after page
     * 3.
     */
    var hasMore: MutableState<Boolean> = mutableStateOf(true)
    /**
     * The last page successfully loaded. loadMore asks for this plus one.
     */
    var currentPage: MutableState<Int> = mutableStateOf(1)
    /**
     * Page size sent with every list request.
     */
    val limit: MutableState<Int> = mutableStateOf(30)

    var isShowExchangeWechatAlert: MutableState<Boolean> = mutableStateOf(false)
    /**
     * A plain field, not observed by the UI. It only blocks overlapping loadMore calls.
     */
    private var loadingMore = false


    /**
     * Requests page currentPage + 1 with the current filters and appends the results.
     */
    fun loadMore(context: Context){
        // Calls while a page request is in flight are ignored.
        if (loadingMore) return
        // Set before enqueueing so repeated calls return early until a callback runs. Both
        // callbacks clear it, so a failed page can be requested again.
        loadingMore = true
        val apiService =
            TocServiceCreator.create(TocApiIndexService::class.java)
        // Arguments are positional and must follow userIndex's parameter order. Zero, negative or
        // blank filters become null.
        apiService.userIndex(
            limit.value,
            currentPage.value + 1,
            if (nickname.isNotBlank()) nickname else null,
            if (selectedProvince.class_id > 0) selectedProvince.class_id else null,
            if (selectedCity.class_id > 0) selectedCity.class_id else null,
            null,
            if (selectedIndustry.id > 0) selectedIndustry.id else null,
            if (selectedWechatOption.key > 0) selectedWechatOption.key else null,
            if (selectedFollow.key > 0) selectedFollow.key else null
        ).enqueue(object : Callback<TocNetBaseResponse<UserList>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<UserList>>,
                response: Response<TocNetBaseResponse<UserList>>
            ) {
                loadingMore = false
                // A missing body and a body without data are handled the same way.
                val resultData = response.body()?.data
                if (resultData != null) {
                    users.addAll(resultData.list)
                    // Compares against the whole accumulated list, not just this page.
                    hasMore.value = resultData.count > users.size
                    // Advanced only after data arrives, so a failed call retries the same page
                    // number.
                    currentPage.value += 1
                } else {
                    // The server message is toasted only for a logged-in user.
                    if (getIsLogin(getSharedPrefs(context))) {
                        val resultMessage = response.body()?.msg
                        showToast(context, resultMessage)
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<UserList>>, t: Throwable) {
                loadingMore = false
                // Falls back to an empty message when the throwable carries none.
                showToast(context, t.message ?: "")
            }
        })
    }

    /**
     * Reloads from page 1 with the current filters. It neither checks nor sets loadingMore.
     */
    fun refresh(context: Context){
        val apiService =
            TocServiceCreator.create(TocApiIndexService::class.java)
        apiService.userIndex(
            limit.value,
            1,
            if (nickname.isNotBlank()) nickname else null,
            if (selectedProvince.class_id > 0) selectedProvince.class_id else null,
            if (selectedCity.class_id > 0) selectedCity.class_id else null,
            null,
            if (selectedIndustry.id > 0) selectedIndustry.id else null,
            if (selectedWechatOption.key > 0) selectedWechatOption.key else null,
            if (selectedFollow.key > 0) selectedFollow.key else null
        ).enqueue(object : Callback<TocNetBaseResponse<UserList>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<UserList>>,
                response: Response<TocNetBaseResponse<UserList>>
            ) {
                val resultData = response.body()?.data
                if(resultData != null){
                    // Cleared only once new data has arrived, so a failed refresh keeps the old
                    // list on screen.
                    users.clear()
                    users.addAll(resultData.list)
                    hasMore.value = resultData.count > users.size
                    // Resetting to 1 makes the next loadMore ask for page 2.
                    currentPage.value = 1
                }else{
                    if(getIsLogin(getSharedPrefs(context))){
                        val resultMessage = response.body()?.msg
                        showToast(context, resultMessage)
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<UserList>>, t: Throwable) {
                showToast(context, t.message ?: "")
            }
        })
    }





    //第一次加载时刷新用户信息
    fun refreshAndSearchOnFirstLoad(context: Context) {
        // Runs only while at least one option list is empty. Once all three are loaded, later
        // calls do nothing.
        if (industries.size == 0 || provinces.size == 0 || follows.size == 0) {
            GlobalScope.launch {
                var complete1: Deferred<Boolean>
                var complete2: Deferred<Boolean>
                var complete3: Deferred<Boolean>
                // The three requests start together, so total wait is roughly the slowest one. The
                // await order below does not change the result.
                complete1 = async { refreshIndustryAsync(context) }
                complete2 = async { refreshProvinceAsync(context) }
                complete3 = async { refreshFollowAsync(context) }
                val advCompleted = complete1.await()
                val bannerCompleted = complete2.await()
                val shopsCompleted = complete3.await()
                // The users.size check keeps a list that is already loaded from being replaced.
                if(advCompleted && bannerCompleted && shopsCompleted && users.size == 0){
                    refresh(context)
                }
            }
        }
    }

    //协程版获取关注状态
    suspend fun refreshFollowAsync(context: Context): Boolean = suspendCoroutine { continuation ->
        refreshFollows(context, success = {
            continuation.resume(true)
        }, failure = {
            continuation.resume(false)
        })
    }
    //获取关注状态，同时更新下拉框选择情况
    fun refreshFollows(
        context: Context,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        // Loads the follow-status options and selects the first one returned. Exactly one of
        // success or failure fires per call, which the coroutine wrapper needs because it resumes
        // once.
        val apiService =
            TocServiceCreator.create(TocApiIndexService::class.java)
        apiService.getFollowStatusList()
            .enqueue(object : Callback<TocNetBaseResponse<Array<Follow>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Follow>>>,
                    response: Response<TocNetBaseResponse<Array<Follow>>>
                ) {
                    // When data is missing, failure runs and the let block below is skipped. When
                    // data is present, only success runs.
                    if (response.body()?.data == null) failure?.invoke()
                    response.body()?.data?.let { result ->
                        follows.clear()
                        follows.addAll(result)
                        // Index and item are set together so the dropdown's position and the
                        // filter value agree.
                        selectedFollowIndex = 0
                        selectedFollow = result[0]
                        success?.invoke()
                    }
                }

                override fun onFailure(
                    call: Call<TocNetBaseResponse<Array<Follow>>>,
                    t: Throwable
                ) {
                    failure?.invoke()
                }
            })
    }

    //刷新所属行业信息
    fun refreshIndustry(
        context: Context,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        val apiService =
            TocServiceCreator.create(TocApiIndexService::class.java)
        apiService.getIndustryList()
            .enqueue(object : Callback<TocNetBaseResponse<Array<Industry>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Industry>>>,
                    response: Response<TocNetBaseResponse<Array<Industry>>>
                ) {
                    // Used only for the debug log, which shows an empty string when data is
                    // absent.
                    val data = response.body()?.data ?: ""
                    Log.d(TocLoginActivity.TAG, "返回值${data}")
                    if (response.body()?.data == null) failure?.invoke()
                    response.body()?.data?.let { result ->
                        industries.clear()
                        // The placeholder is prepended so index 0 means "no industry filter",
                        // matching the reset selection below.
                        industries.add(Industry(-1, "不限行业"))
                        industries.addAll(result)
                        selectedIndustryIndex = 0
                        // A new placeholder object is assigned, not the list entry. Only its id,
                        // -1, matters to the requests.
                        selectedIndustry = Industry(-1, "不限行业")
                        success?.invoke()
                    }
                }

                override fun onFailure(
                    call: Call<TocNetBaseResponse<Array<Industry>>>,
                    t: Throwable
                ) {
                    // Logs the throwable before reporting failure to the caller.
                    Log.d(TocLoginActivity.TAG, "返回值$t")
                    failure?.invoke()
                }
            })
    }

    //协程版获取行业信息
    suspend fun refreshIndustryAsync(context: Context): Boolean = suspendCoroutine { continuation ->
        refreshIndustry(context, success = {
            continuation.resume(true)
        }, failure = {
            continuation.resume(false)
        })
    }

    //刷新省份信息
    fun refreshProvince(
        context: Context,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        val apiService =
            TocServiceCreator.create(TocApiIndexService::class.java)
        apiService.getAreaList(null)
            .enqueue(object : Callback<TocNetBaseResponse<Array<Area>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Area>>>,
                    response: Response<TocNetBaseResponse<Array<Area>>>
                ) {
                    // Same single-callback rule as refreshFollows: failure on missing data,
                    // otherwise success after the list updates.
                    if (response.body()?.data == null) failure?.invoke()
                    response.body()?.data?.let { result ->
                        provinces.clear()
                        // Inserting the "no limit" province first keeps index 0 aligned with the
                        // reset selectedProvince.
                        provinces.add(Area(-1, "不限省份"))
                        provinces.addAll(result)
                        selectedProvinceIndex = 0
                        selectedProvince = Area(-1, "不限省份")
                        success?.invoke()
                    }
                }

                override fun onFailure(
                    call: Call<TocNetBaseResponse<Array<Area>>>,
                    t: Throwable
                ) {
                    failure?.invoke()
                }
            })
    }

    //协程版获取省份信息
    suspend fun refreshProvinceAsync(context: Context): Boolean = suspendCoroutine { continuation ->
        refreshProvince(context, success = {
            continuation.resume(true)
        }, failure = {
            continuation.resume(false)
        })
    }

}
