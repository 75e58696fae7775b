/*
 * Handles the city-list response for a province the user has just chosen. The province id passed
 * in as willProvinceId is committed as selected only after data arrives. A failed or empty
 * response therefore leaves the previous province, cities and city selection as they were. On
 * success, it replaces the cities, selects the first one and jumps the city list to the top.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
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

import retrofit2.Callback
import retrofit2.Response

class ProvinceSelectCallback(
    private var selectedProvinceId: MutableState<Long>,
    private val willProvinceId: Long, // 要选择的省份id
    private var currentProvinceIndex: MutableState<Int>,
    private val provinces: SnapshotStateList<Area>,
    private val cities: SnapshotStateList<Area>,
    private var currentCityIndex: MutableState<Int>,
    private var selectedCityId: MutableState<Long>,
    private val scope: CoroutineScope,
    private val cityState: LazyListState,
    private val context: Context
) : Callback<TocNetBaseResponse<Array<Area>>> {
    @SuppressLint("CoroutineCreationDuringComposition")
    override fun onResponse(
        call: retrofit2.Call<TocNetBaseResponse<Array<Area>>>,
        response: Response<TocNetBaseResponse<Array<Area>>>
    ) {
        // When the body or data is null, the server message is shown and no selection changes.
        response.body()?.data?.let { data ->
            selectedProvinceId.value = willProvinceId
            // Gives -1 if willProvinceId is not in the current province list.
            currentProvinceIndex.value =
                provinces.indexOfFirst { area -> area.class_id == willProvinceId }
            cities.clear()
            cities.addAll(data)
            // Any earlier city choice is dropped; an empty city list leaves the selected city id
            // at 0.
            currentCityIndex.value = 0
            selectedCityId.value = cities.firstOrNull()?.class_id ?: 0L

            scope.launch {
                // The index is always 0 here, so the list jumps to the top without animation.
                cityState.scrollToItem(currentCityIndex.value)
            }
            Log.d(
                "区域测试:",
                "选择了省: 省id:${selectedProvinceId.value},城市id:${selectedCityId.value}"
            )
        } ?: showToast(context, response.body()?.msg)
    }

    override fun onFailure(call: retrofit2.Call<TocNetBaseResponse<Array<Area>>>, t: Throwable) {
        // On failure, only a toast is shown; the province stays unselected and the old cities
        // stay.
        showToast(context, t.message ?: "")
    }
}
