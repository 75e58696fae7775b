/*
 * Loads the province list into shared Compose state, then chains a second area request for the
 * selected province's cities. The outer response settles which province is selected before the
 * nested request is sent, because the nested request is built from selectedProvinceId. When the
 * cities arrive, the inner callback updates the city list, index and id the same way, then scrolls
 * the city list after half a second. All state is passed in as MutableState or SnapshotStateList,
 * so the lists and selections it writes are the ones the caller's composables read.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.showToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Callback
import retrofit2.Response

class ProvinceCallback(
    private val provinces: SnapshotStateList<Area>,
    private var selectedProvinceId: MutableState<Long>,
    private var currentProvinceIndex: MutableState<Int>,
    private val cities: SnapshotStateList<Area>,
    private val selectedCityId: MutableState<Long>,
    private var currentCityIndex: MutableState<Int>,
    private val scope: CoroutineScope,
    private val cityState: LazyListState,
    private val context: Context
) : Callback<TocNetBaseResponse<Array<Area>>> {
    override fun onResponse(
        call: retrofit2.Call<TocNetBaseResponse<Array<Area>>>,
        response: Response<TocNetBaseResponse<Array<Area>>>
    ) {
        // A null body or null data ends here silently: no toast is shown and the city request is
        // never sent.
        response.body()?.data?.let {
            provinces.clear()
            provinces.addAll(it)
            if (selectedProvinceId.value != 0L) {
                // indexOfFirst gives -1 when the kept id is missing from the new list, e.g. id 5
                // against provinces [3, 7] leaves the index at -1.
                currentProvinceIndex.value =
                    provinces.indexOfFirst { area -> area.class_id == selectedProvinceId.value }
            } else {
                // An id of 0 means nothing is chosen yet, so the first province is selected; an
                // empty list keeps the id at 0.
                selectedProvinceId.value = provinces.firstOrNull()?.class_id ?: 0L
                currentProvinceIndex.value = 0
            }
            //拿城市数据
            TocServiceCreator.create(TocApiIndexService::class.java)
                .getAreaList((selectedProvinceId.value)).enqueue(object :
                    Callback<TocNetBaseResponse<Array<Area>>> {
                    override fun onFailure(
                        call: retrofit2.Call<TocNetBaseResponse<Array<Area>>>,
                        t: Throwable
                    ) {
                        // A failed city request only shows a toast and leaves the city state
                        // unchanged.
                        showToast(context, t.message ?: "")
                    }

                    override fun onResponse(
                        call: retrofit2.Call<TocNetBaseResponse<Array<Area>>>,
                        response: Response<TocNetBaseResponse<Array<Area>>>
                    ) {
                        // Replaces the whole city list so no cities from a previous province
                        // remain.
                        response.body()?.data?.let { data ->
                            cities.clear()
                            cities.addAll(data)
                            if (selectedCityId.value != 0L) {
                                // As with provinces, an id missing from the new list gives -1
                                // here; the scroll below handles that.
                                currentCityIndex.value =
                                    cities.indexOfFirst { area -> area.class_id == selectedCityId.value }
                            } else {
                                selectedCityId.value = cities.firstOrNull()?.class_id ?: 0L
                                currentCityIndex.value = 0
                            }
                            //延迟0.5秒后再滚动到当前城市
                            scope.launch {
                                delay(500)
                                // coerceAtLeast turns a -1 index into 0, so an unmatched city
                                // scrolls the list to the top instead of to an invalid position.
                                cityState.scrollToItem(currentCityIndex.value.coerceAtLeast(0))
                            }

                        } ?: showToast(context, response.body()?.msg)
                    }
                })
        }
    }

    /**
     * A failed province request shows a toast, and the city request is never made.
     */
    override fun onFailure(call: retrofit2.Call<TocNetBaseResponse<Array<Area>>>, t: Throwable) {
        showToast(context, t.message ?: "")
    }
}
