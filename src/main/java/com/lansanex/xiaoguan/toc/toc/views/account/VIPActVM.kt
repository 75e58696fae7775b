/*
 * Holds the Compose state for the VIP account screen and handles its network calls. The state is a
 * list of VIP categories with at most one normally marked selected, an upgrade alert flag with its
 * grade, and the member code text. refresh loads the categories and selects the first one, and
 * selectCategory moves the selection. createVIP and createUpdateGradeOrder enqueue a Retrofit
 * order request and pass the returned payment fields to WXAPIManager.sendPayRequest.
 * getUpdateGrade fills updateGrade and raises the alert, and bindInviteCode submits bindingText
 * and asks AppState.vm to reload grade info when the server returns code 200.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CreateOrderForVIPResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateGrade
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VIPActVM: ViewModel() {
    //VIP列表数据
    var vipCategories: SnapshotStateList<VIPCategory> = mutableStateListOf()
    //是否显示升级弹窗
    var isShowUpdateGradeAlert = mutableStateOf(false)
    //升级等级信息
    var updateGrade = mutableStateOf(UpdateGrade())

    // 当前选中的等级 id，未选中时为 0
    val selectedGradeId: Long
        get() = vipCategories.find { it.isSelected }?.id ?: 0L

    /**
     * Uses the same lookup as selectedGradeId but returns the whole item. It is null while the
     * list is empty or when selectCategory was given an id that no item has.
     */
    val selectedVIPCategory: VIPCategory?
        get() = vipCategories.find { it.isSelected }

    //会员码
    var bindingText = mutableStateOf("")

    /**
     * Rebuilds every item as a copy whose isSelected is true only where the id matches. For ids
     * [1, 2, 3], selectCategory(2) gives false, true, false. An unknown id leaves nothing
     * selected, so selectedGradeId becomes 0, and duplicate ids would all be marked.
     */
    fun selectCategory(id: Long) {
        // 复制并更新选中状态，创建新列表
        val updatedList = vipCategories.map { category ->
            category.copy(isSelected = category.id == id)
        }.toMutableStateList()

        // 清空并添加新列表
        vipCategories.clear()
        // Changing isSelected on an existing element would not be recorded by the snapshot list.
        // Swapping in new elements is what lets readers of vipCategories see the change.
        vipCategories.addAll(updatedList)
    }

    fun refresh() {
        // get all vip list
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            try {
                // Only the request runs on the IO dispatcher. The response comes back to the Main
                // scope, where the state list is changed.
                val response = withContext(Dispatchers.IO) {
                    TocServiceCreator.create(TocApiIndexService::class.java).getVIPCategories()
                }
                if (response.isSuccessful) {
                    val body = response.body()
                    // Any code other than 200, a non-successful HTTP response or a thrown
                    // exception leaves the current list untouched.
                    if (body?.code == 200) {
                        // The list is cleared before data is read, so a 200 response with null or
                        // empty data leaves the list empty with nothing selected.
                        vipCategories.clear()
                        val vipItems: Array<VIPCategory>? = response.body()?.data
                        vipItems?.let {
                            if (it.isNotEmpty()) {
                                // The first item is marked before it is added, so right after a
                                // load selectedGradeId is that item's id.
                                it[0].isSelected = true
                                vipCategories.addAll(it)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 请求失败时忽略，保持当前列表
            }
        }
    }

    /**
     * Starts the order request asynchronously and returns at once. Only a successful HTTP response
     * with non-null data opens the WeChat payment. Other responses end silently, and only a
     * transport failure reaches onFailure.
     */
    fun createVIP(context: Context, gradeID: Long) {
        TocServiceCreator.create(TocApiIndexService::class.java).createOrderForVIP(gradeID).enqueue(object : Callback<TocNetBaseResponse<CreateOrderForVIPResult>> {
            override fun onResponse(call: Call<TocNetBaseResponse<CreateOrderForVIPResult>>, response: Response<TocNetBaseResponse<CreateOrderForVIPResult>>) {
                if (response.isSuccessful) {
                    response.body()?.data?.let { data ->
                        WXAPIManager.sendPayRequest(
                            data.appid,
                            data.partnerid,
                            data.prepayid,
                            data.noncestr,
                            data.timestamp,
                            data.sign
                        )
                    }
                }
            }

            // Handles only transport failures, logging the message and showing it to the user.
            override fun onFailure(call: Call<TocNetBaseResponse<CreateOrderForVIPResult>>, t: Throwable) {
                Log.d("支付", "支付失败：${t.localizedMessage}")
                Toast.makeText(context, "支付失败：${t.localizedMessage}", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Sends whatever bindingText holds when this is called. The server's msg is shown for every
     * response, whatever its code.
     */
    fun bindInviteCode(context: Context) {
        TocServiceCreator.create(TocApiIndexService::class.java).bindInviteCode(bindingText.value).enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(call: Call<TocNetBaseResponse<String>>, response: Response<TocNetBaseResponse<String>>) {
                Toast.makeText(context, response.body()?.msg, Toast.LENGTH_LONG).show()
                // A bound code can change the grade, so the grade info is fetched again.
                if (response.body()?.code == 200) {
                    AppState.vm.getGradeInfo(context) {}
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                Toast.makeText(context, t.localizedMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Takes the last entry of the returned array. For prices [0, 30] the grade priced 30 is stored
     * and the alert is shown. A last price of 0 or less gives the "无需升级" toast, and null data or
     * an empty array gives "未获取升级数据".
     */
    fun getUpdateGrade(context: Context) {
        TocServiceCreator.create(TocApiIndexService::class.java).getUpgradeGradeList().enqueue(object : Callback<TocNetBaseResponse<Array<UpdateGrade>>> {
            override fun onResponse(call: Call<TocNetBaseResponse<Array<UpdateGrade>>>, response: Response<TocNetBaseResponse<Array<UpdateGrade>>>) {
                if (response.isSuccessful) {
                    val grade = response.body()?.data?.lastOrNull()
                    if (grade != null) {
                        if (grade.price > 0) {
                            updateGrade.value = grade
                            isShowUpdateGradeAlert.value = true
                        } else {
                            Toast.makeText(context, "无需升级", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(context, "未获取升级数据", Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<UpdateGrade>>>, t: Throwable) {
                Log.d("支付", "支付失败：${t.localizedMessage}")
                Toast.makeText(context, "支付失败：${t.localizedMessage}", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Follows the same path as createVIP but calls createUpgradeOrder with the gradeID the caller
     * passes. It does not read updateGrade.
     */
    fun createUpdateGradeOrder(context: Context, gradeID: Long) {
        TocServiceCreator.create(TocApiIndexService::class.java).createUpgradeOrder(gradeID).enqueue(object : Callback<TocNetBaseResponse<CreateOrderForVIPResult>> {
            override fun onResponse(call: Call<TocNetBaseResponse<CreateOrderForVIPResult>>, response: Response<TocNetBaseResponse<CreateOrderForVIPResult>>) {
                if (response.isSuccessful) {
                    response.body()?.data?.let { data ->
                        WXAPIManager.sendPayRequest(
                            data.appid,
                            data.partnerid,
                            data.prepayid,
                            data.noncestr,
                            data.timestamp,
                            data.sign
                        )
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<CreateOrderForVIPResult>>, t: Throwable) {
                Log.d("支付", "支付失败：${t.localizedMessage}")
                Toast.makeText(context, "支付失败：${t.localizedMessage}", Toast.LENGTH_LONG).show()
            }
        })
    }
}
