/*
 * Shows a dimmed, bottom-anchored picker for choosing a car brand, fills it from a network
 * request, and returns the choice to the caller. The Retrofit callback writes into a remembered
 * state list, which recomposes the LazyColumn with one row per brand. Tapping a row's name or its
 * radio button stores both the row's id, which drives the radio state, and the whole Brand, which
 * is what the confirm button passes to onOKClick. The cancel button only calls onCancelClick. The
 * selection lives in this composable and is reset only when it leaves composition.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.Brand
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Composable
fun SelectedBrandV(brandId: Int, onOKClick: (photo: Brand) -> Unit, onCancelClick: () -> Unit) {

    // Starts with one default Brand(), so a single placeholder row shows until a response with
    // non-null data replaces it.
    val brands = remember {
        mutableStateListOf(Brand())
    }

    val selectedBrandId = remember {
        // Non-positive ids become 0. For example, brandId = -3 starts with id 0, so a radio is
        // preselected only if some row's id equals 0.
        val initValue = if (brandId > 0) brandId else 0
        mutableStateOf(initValue)
    }

    val selectedBrand = remember {
        // Built from the raw brandId with only that argument, so confirming before any tap returns
        // this constructed Brand rather than an entry from the fetched list.
        val initValue = Brand(brandId)
        mutableStateOf(initValue)
    }

    // Retrofit runs the request on its own thread and calls back later, so the list fills in after
    // the first frame has already drawn.
    val service = ServiceCreator.create(IndexService::class.java)
    val resultCall: Call<NetBaseResponse<Array<Brand>>> = service.getBrand()
    resultCall.enqueue(object : Callback<NetBaseResponse<Array<Brand>>> {
        override fun onResponse(
            call: Call<NetBaseResponse<Array<Brand>>>,
            response: Response<NetBaseResponse<Array<Brand>>>
        ) {
            Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
            val bs = response.body()?.data
            // A missing body or null data leaves the list as it was. Otherwise clear followed by
            // addAll swaps in the full array, so repeated responses never stack duplicate rows.
            if (bs != null) {
                brands.clear()
                brands.addAll(bs)
            }
        }

        // Failures are only logged, and the list keeps its current contents.
        override fun onFailure(call: Call<NetBaseResponse<Array<Brand>>>, t: Throwable) {
            Log.d(TocLoginActivity.TAG, "返回值$t")
        }
    })
    // The full-screen translucent black box acts as a backdrop. Its child panel sits at the bottom
    // and takes 0.618 of the available height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.618f)
                .background(color = Color.White)
        ) {
            Row(
                modifier = Modifier
                    .background(color = topBarBG)
                    .height(50.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Button(
                    onClick = { onCancelClick() },
                    colors = ButtonDefaults.buttonColors(containerColor = topBarBG),
                    contentPadding = PaddingValues(12.dp),
                    content = {
                        Text("取消", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                    }
                )
                Text(text = "选择汽车品牌", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                // Passes the stored Brand object, not a lookup by id, so the result is whatever
                // the last tap set or the initial Brand(brandId).
                Button(
                    onClick = {
                        onOKClick(selectedBrand.value)
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = topBarBG),
                    contentPadding = PaddingValues(12.dp),
                    content = {
                        Text("确定", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                    }
                )
            }

            LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                // Iterates the snapshot state list directly, so any clear or addAll above triggers
                // recomposition of these rows.
                items(brands,) {
                    Row(
                        modifier = Modifier
                            .height(43.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The name and the radio button write the same two states together, which
                        // keeps the id used for selection and the object returned on confirm in
                        // step.
                        Text(it.name,  modifier = Modifier.clickable {
                            selectedBrandId.value = it.id
                            selectedBrand.value = it
                        })
                        RadioButton(
                            selected =  selectedBrandId.value == it.id,
                            onClick = {
                                selectedBrandId.value = it.id
                                selectedBrand.value = it
                            },
                            colors = RadioButtonDefaults.colors(selectedColor = primaryColor)
                        )
                    }
                    Divider(
                        thickness = 0.5.dp, color = Color(0xFFE0E0E0)
                    )
                }
            }
        }
    }



}

/**
 * The preview renders only an empty theme wrapper and never calls SelectedBrandV.
 */
@Preview
@Composable
fun SelectedBrandVPreview() {
    YiBoInputMethodTheme {
    }
}
