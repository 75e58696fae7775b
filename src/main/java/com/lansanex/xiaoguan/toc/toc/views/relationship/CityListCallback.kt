/*
 * Keeps the shared view model's city list in step with a Retrofit call. A response with data
 * replaces the list, puts the id -1 entry first and selects it. A missing body or data, or a
 * failed call, shows a toast instead.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import android.content.Context
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CityListCallback internal constructor(
    private val vm: TabRelationShipViewModel,
    private val context: Context,
) : Callback<TocNetBaseResponse<Array<Area>>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<Array<Area>>>,
        response: Response<TocNetBaseResponse<Array<Area>>>,
    ) {
        response.body()?.data?.let {
            // Clearing first stops repeated responses from stacking cities, and it leaves the id
            // -1 entry at index 0, which is what the selection reset below points to.
            vm.cities.clear()
            vm.cities.add(Area(-1, "不限城市"))
            vm.cities.addAll(it)

            vm.selectedCityIndex = 0
            vm.selectedCity = Area(-1, "不限城市")
        } ?: showToast(context, response.body()?.msg)

    }

    override fun onFailure(call: Call<TocNetBaseResponse<Array<Area>>>, t: Throwable) {
        showToast(context, t.message ?: "")
    }
}
