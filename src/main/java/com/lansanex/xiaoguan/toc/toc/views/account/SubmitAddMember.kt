/*
 * Runs the add-member request on the IO dispatcher and reports through toasts. On code 200 it
 * refreshes the view model and hides the add-member alert; otherwise it shows the server message,
 * a fixed failure text, or the exception message.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import com.lansanex.xiaoguan.toc.utils.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitAddMember(vm: ReplyShareActViewModel, context: Context){
    try {
        val response=withContext(Dispatchers.IO){
            fetchAddMemberResponse(vm,if (vm.alertIsEdit) 1 else 0)
        }
        // The null check here is what keeps the !! below from throwing.
        if (response.isSuccessful && response.body()!=null){
            val result= response.body()
            if (result!!.code==200){
                showToast(context,"添加成功")
                vm.refresh()
                vm.showAddMemberAlert=false
            } else {
                showToast(context,result.msg)
            }
        } else {
            showToast(context,"添加失败")
        }
    } catch ( e:Exception ) {
        // Any Exception from the request or withContext ends here instead of propagating to the
        // caller.
        showToast(context,e.localizedMessage)
    }
}
