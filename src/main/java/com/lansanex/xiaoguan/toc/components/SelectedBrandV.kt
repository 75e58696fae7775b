/*
 * Shows a bottom-sheet brand picker over a dimmed backdrop, filled with brands from a network call
 * and returning the chosen brand through callbacks. The brand list and the selection live in
 * remembered Compose state. The Retrofit callback replaces the list contents, which causes the
 * rows to recompose. Tapping a row's name or its radio button updates the selected id and the
 * selected brand object together. The OK button reads that selected brand.
 */
package com.lansanex.xiaoguan.toc.components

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

import com.lansanex.xiaoguan.toc.activity.RegisterActivity
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.Brand
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Composable
fun SelectedBrandV(brandId: Int, onOKClick: (result: Brand) -> Unit, onCancelClick: () -> Unit) {
    // Until a response arrives, the list holds a single default Brand(), so one row is shown
    // before loading finishes or if the request fails.
    val brands = remember {
        mutableStateListOf(Brand())
    }
    // Non-positive ids collapse to 0; for example, -3 becomes 0 and 7 stays 7. Because remember
    // has no key, a later brandId argument does not reset the selection.
    val selectedBrandId = remember{ mutableStateOf(if (brandId > 0) brandId else 0) }
    // This is built from the raw brandId, so pressing OK without tapping a row returns this
    // object, with a negative id kept as given.
    val selectedBrand = remember{ mutableStateOf(Brand(brandId)) }

    val indexService = ServiceCreator.create(IndexService::class.java)
    // The callback runs asynchronously and writes into the snapshot list, so the UI refreshes
    // without any explicit state hand-off.
    indexService.getBrand().enqueue(object : Callback<NetBaseResponse<Array<Brand>>> {
        // On failure the error is only logged, and the list keeps whatever it held before.
        override fun onFailure(call: Call<NetBaseResponse<Array<Brand>>>, t: Throwable) {
            Log.d(RegisterActivity.TAG, "返回值" + t)
        }

        override fun onResponse(call: Call<NetBaseResponse<Array<Brand>>>, response: Response<NetBaseResponse<Array<Brand>>>) {
            Log.d(RegisterActivity.TAG, "返回值" + (response.body()?.data ?: ""))
            // If the body or its data is null, the list is left untouched. Otherwise it is cleared
            // before adding, so the placeholder or earlier results never mix with new ones.
            response.body()?.data?.let { ary ->
                brands.clear()
                brands.addAll(ary)
            }
        }

    })

    // The 60% black backdrop fills the screen, and BottomCenter alignment pins the sheet to the
    // bottom edge.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.BottomCenter) {
        // The sheet takes 0.618 of the available height, and the LazyColumn below scrolls within
        // it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.618f)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            Row(modifier = Modifier
                .background(topBarBG)
                .height(50.dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically){
                // Cancel shows a text label inside its 12dp padding.
                Button(onClick = onCancelClick, colors = ButtonDefaults.buttonColors(containerColor = topBarBG), contentPadding = PaddingValues(12.dp)){
                    Text("取消", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                }
                Text("选择汽车品牌", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                // The lambda reads selectedBrand.value at click time, so OK delivers the most
                // recent pick rather than the value at composition.
                Button(onClick = {onOKClick.invoke(selectedBrand.value)}, colors = ButtonDefaults.buttonColors(containerColor = topBarBG), contentPadding = PaddingValues(12.dp)){
                    Text("确定", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                }
            }
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            ){
                // Rows are indexed by position with no key, so replacing the list simply
                // re-renders by index.
                items(brands.size){
                    val b = brands[it]
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(43.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                        // The name and the radio button run the same two assignments, which keeps
                        // the id and the object in step whichever control is tapped.
                        Text(b.name, modifier = Modifier.clickable {
                            selectedBrandId.value  =  b.id
                            selectedBrand.value = b
                        })
                        // Selection is matched by id, so brands that share an id all show as
                        // selected.
                        RadioButton(selected = selectedBrandId.value == b.id, colors = RadioButtonDefaults.colors(
                            selectedColor = primaryColor), onClick = {
                            selectedBrandId.value  =  b.id
                            selectedBrand.value = b
                        })
                    }
                    Divider(color = Color(0xFFE0E0E0), thickness = 0.5.dp)
                }

            }

        }
    }
}

@Preview(showBackground = true)
@Composable
fun SelectedBrandVPreview() {
    // The theme is given an empty body, so this preview draws no picker content.
    YiBoInputMethodTheme {
    }
}
