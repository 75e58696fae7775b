/*
 * Handles the Retrofit reply to a request for one province's cities. On success it commits the
 * pending province as selected, replaces the city list with the returned areas, selects the first
 * city and scrolls the city list to it. A missing body or data, or a network failure, shows a
 * toast and leaves the selection state as it was.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 切换省后收到该省城市列表的回调
 */
class CityFromProvinceCallback(
    private val selectedProvinceId: MutableState<Long>,
    private val willProvinceId: Long,
    private var currentProvinceIndex: MutableState<Int>,
    private var provinces: SnapshotStateList<Area>,
    private var cities: SnapshotStateList<Area>,
    private val currentCityIndex: MutableState<Int>,
    private val selectedCityId: MutableState<Long>,
    private val scope: CoroutineScope,
    private val cityState: LazyListState,
    private val context: Context
) : Callback<TocNetBaseResponse<Array<Area>>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<Array<Area>>>,
        response: Response<TocNetBaseResponse<Array<Area>>>
    ) {
        // A null body or null data falls through the elvis to a toast with the server message,
        // which may itself be null.
        response.body()?.data?.let { areas ->
            //收到城市
            selectedProvinceId.value = willProvinceId
            // Yields -1 when the province is absent from the list.
            currentProvinceIndex.value =
                provinces.indexOfFirst { it.class_id == willProvinceId }
            cities.clear()
            cities.addAll(areas)
            currentCityIndex.value = 0
            // An empty city list sets the city id to 0.
            selectedCityId.value = cities.firstOrNull()?.class_id ?: 0

            scope.launch {
                cityState.scrollToItem(index = currentCityIndex.value)
            }

            Log.d(
                "区域测试:",
                "选择了省: 省id:${selectedProvinceId.value},城市id:${selectedCityId.value}"
            )

        } ?: showToast(context, response.body()?.msg)
    }

    override fun onFailure(call: Call<TocNetBaseResponse<Array<Area>>>, t: Throwable) {
        showToast(context, t.message ?: "")
    }

}
