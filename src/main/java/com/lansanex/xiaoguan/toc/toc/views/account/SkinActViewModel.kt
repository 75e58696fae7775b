/*
 * Keeps two separately paged lists of skins, one for SkinType.MODE9 and one for SkinType.MODE26,
 * and fetches both from the same Retrofit skin list endpoint. Each list has its own observable
 * page counter and more-available flag, plus a private in-flight flag. The refresh functions load
 * page 1 and replace the list. The load-more functions ask for the next page and append it. State
 * changes only inside the async callbacks, so the UI sees new values only after a response
 * arrives.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SkinActViewModel: ViewModel() {
        /**
         * Text typed on the skin screen; resetSkin in the top bar sets it back to an empty string.
         */
        var inputText by mutableStateOf("")
        val focusRequester = mutableStateOf(FocusRequester())
    var skins9 =   mutableStateListOf<Skin>()
    var skins26 =   mutableStateListOf<Skin>()
    /**
     * Page size sent with every request and also the hasMore threshold: a page of exactly 20 items
     * sets the flag, while 13 items or an empty page clears it.
     */
    var limit = 20;
    var hasMore9 = mutableStateOf(false)
    /**
     * Last page already loaded, starting at 1, so the first loadMore9 asks for page 2 and relies
     * on page 1 having come from refresh9.
     */
    var page9 = mutableStateOf(1)
    var hasMore26 = mutableStateOf(false)
    var page26 = mutableStateOf(1)
    /**
     * Guards only the load-more calls: set before enqueue and cleared in both callbacks, so a
     * failed request unlocks later calls. The refresh functions ignore these flags.
     */
    private var loading9 = false
    private var loading26 = false

    /**
     * Starts MainTabActivity with a plain intent from the given context; nothing here finishes the
     * current screen.
     */
    fun intentToMain(context: Context) {
        context.startActivity(Intent(context, MainTabActivity::class.java))
    }


    /**
     * This requests page26 + 1, but page26 only advances when a response arrives, so calls made
     * while a request is in flight are ignored.
     */
    fun loadMore26() {
        if (loading26) return
        loading26 = true
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getSkinList(SkinType.MODE26.type,null,  page26.value + 1,limit)
            .enqueue(object :
                Callback<TocNetBaseResponse<Array<Skin>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Skin>>>,
                    response: Response<TocNetBaseResponse<Array<Skin>>>
                ) {
                    loading26 = false
                    // The page advances on any HTTP response, even one with no body; only
                    // onFailure leaves it, so the next call retries the same page. Example: page26
                    // is 1, so page 2 is requested, and a reply of 20 items makes page26 2 and
                    // hasMore26 true.
                    page26.value++
                    val data = response.body()?.data
                    if (data != null){
                        skins26.addAll(data)
                        if(data.size == limit){
                            hasMore26.value = true
                        }else{
                            hasMore26.value = false
                        }
                    }else{
                        hasMore26.value = false
                    }
                }
                // On a network or conversion failure only the lock is released; the list, page26
                // and hasMore26 stay as they were.
                override fun onFailure(call: Call<TocNetBaseResponse<Array<Skin>>>, t: Throwable) {
                    loading26 = false
                }
            })
    }
    /**
     * Same flow as loadMore26, applied to skins9, page9, hasMore9 and loading9 for the MODE9 list.
     */
    fun loadMore9() {
        if (loading9) return
        loading9 = true
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getSkinList(SkinType.MODE9.type,null,  page9.value + 1,limit)
            .enqueue(object :
                Callback<TocNetBaseResponse<Array<Skin>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Skin>>>,
                    response: Response<TocNetBaseResponse<Array<Skin>>>
                ) {
                    loading9 = false
                    page9.value++
                    val data = response.body()?.data
                    if (data != null){
                        skins9.addAll(data)
                        if(data.size == limit){
                            hasMore9.value = true
                        }else{
                            hasMore9.value = false
                        }
                    }else{
                        hasMore9.value = false
                    }
                }
                override fun onFailure(call: Call<TocNetBaseResponse<Array<Skin>>>, t: Throwable) {
                    loading9 = false
                }
            })
    }
    /**
     * Reloads page 1 of MODE26 with no in-flight guard, so it can overlap a pending loadMore26.
     */
    fun refresh26(){
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getSkinList(SkinType.MODE26.type,null, 1,limit)
            .enqueue(object :
                Callback<TocNetBaseResponse<Array<Skin>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Skin>>>,
                    response: Response<TocNetBaseResponse<Array<Skin>>>
                ) {
                    // The page resets on any response, but the list is cleared only when data is
                    // non-null; a null body keeps the old items and sets hasMore26 to false.
                    page26.value = 1
                    val data = response.body()?.data
                    if (data != null){
                        skins26.clear()
                        skins26.addAll(data)
                        if(data.size == limit){
                            hasMore26.value = true
                        }else{
                            hasMore26.value = false
                        }
                    }else{
                        hasMore26.value = false
                    }
                }
                // A failed refresh changes nothing, leaving the previous list, page and flag in
                // place.
                override fun onFailure(call: Call<TocNetBaseResponse<Array<Skin>>>, t: Throwable) {
                }
            })
    }
    /**
     * Same as refresh26, acting on the MODE9 state.
     */
    fun refresh9(){
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getSkinList(SkinType.MODE9.type,null, 1,limit)
            .enqueue(object :
                Callback<TocNetBaseResponse<Array<Skin>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Skin>>>,
                    response: Response<TocNetBaseResponse<Array<Skin>>>
                ) {
                    page9.value = 1
                    val data = response.body()?.data
                    if (data != null){
                        skins9.clear()
                        skins9.addAll(data)
                        if(data.size == limit){
                            hasMore9.value = true
                        }else{
                            hasMore9.value = false
                        }
                    }else{
                        hasMore9.value = false
                    }
                }
                override fun onFailure(call: Call<TocNetBaseResponse<Array<Skin>>>, t: Throwable) {
                }
            })
    }
}
