/*
 * Holds the chat VIP plan list for a Compose screen and turns a chosen plan into a WeChat payment.
 * refresh loads plans from the API on a background thread and marks the first as selected,
 * selectCategory moves the selection, and the selected id then goes to createVIP. createVIP
 * creates an order and passes its signed fields to WXAPIManager. Selection lives only in each
 * category's isSelected flag, which both selection getters read.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatVIPCategory
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CreateOrderForVIPResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatVIPActVM : ViewModel() {
    /**
     * Snapshot state list, so Compose readers recompose when items are cleared, added or replaced;
     * refresh and selectCategory leave at most one item selected unless ids repeat.
     */
    var vipCategories = mutableStateListOf<ChatVIPCategory>()

    val selectedVIPCategory : ChatVIPCategory?
        get() = vipCategories.find { it.isSelected }

    /**
     * Falls back to 0L when the list is empty or nothing is selected.
     */
    val selectedGradeId : Long
        get() = vipCategories.find { it.isSelected }?.id ?: 0L

    fun refresh() {
       CoroutineScope(Dispatchers.Main).launch {
           try {
               val result = withContext(Dispatchers.IO) {
                   TocServiceCreator.create(TocApiIndexService::class.java).getChatVIPCategories()
               }
               // A failed HTTP status, a non-200 body code or a thrown exception leaves the
               // current list untouched.
               if (result.isSuccessful && result.body()?.code == 200) {
                   vipCategories.clear()
                   val cates = result.body()?.data ?: emptyArray()
                   if (cates.isNotEmpty()) {
                       // The first category is selected by default
                       cates[0].isSelected = true
                       vipCategories.addAll(cates)
                   }
               }
           }catch (e: Exception) {
           }
       }
    }

    /**
     * Builds copies instead of flipping flags in place, so the state list sees replaced items; an
     * id with no match deselects every item.
     */
    fun selectCategory(id: Long) {
        val list = vipCategories.map {
            it.copy(isSelected = it.id == id)
        }
        vipCategories.clear()
        vipCategories.addAll(list)
    }

    fun createVIP(context: Context, gradeID: Long) {
        TocServiceCreator.create(TocApiIndexService::class.java).createOrderForChatVIP(gradeID)
            .enqueue(object : Callback<TocNetBaseResponse<CreateOrderForVIPResult>>{
                override fun onFailure(
                    call: Call<TocNetBaseResponse<CreateOrderForVIPResult>>,
                    t: Throwable
                ) {
                    Log.e("支付", "支付失败：" + t.localizedMessage)
                    Toast.makeText(context, "支付失败：" + t.localizedMessage, Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<TocNetBaseResponse<CreateOrderForVIPResult>>,
                    response: Response<TocNetBaseResponse<CreateOrderForVIPResult>>
                ) {
                    // A failed HTTP status or missing order data ends silently, with no toast.
                    if (response.isSuccessful && response.body()?.data != null) {
                        val order = response.body()!!.data!!
                        WXAPIManager.sendPayRequest(order.appid, order.partnerid, order.prepayid, order.noncestr, order.timestamp, order.sign)
                    }
                }

            })
    }
}
