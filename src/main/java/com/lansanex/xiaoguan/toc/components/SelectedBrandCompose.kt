/*
 * Shows a brand picker as a bottom panel filling 61.8% of the height over a dimmed backdrop, and
 * returns the chosen Brand through callbacks. Composition starts a Retrofit request for the brand
 * list, and its callback swaps the fetched array into observable list state, which recomposes the
 * LazyColumn. Tapping either a row's name or its radio button writes both the selected id and the
 * selected Brand. The confirm button hands that held Brand to onOKClick, and the cancel button
 * calls onCancelClick directly.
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
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Composable
fun SelectedBrandCompose(brandId: Int, onOKClick: (Brand) -> Unit, onCancelClick: () -> Unit){

    // Starts with one default Brand so the list is never empty before the response arrives; if the
    // request fails, this placeholder row stays on screen.
    val list = remember { mutableStateListOf(Brand()) }
    // Any non-positive brandId becomes 0, so for example -3 and 0 both give a selected id of 0.
    val selectedId = remember { mutableStateOf(if (brandId > 0) brandId else 0) }
    // Until the user taps a row, confirming returns this Brand built only from the incoming
    // brandId, not a Brand taken from the fetched list.
    val selectedBrand = remember { mutableStateOf(Brand(brandId)) }

    val service = ServiceCreator.create(IndexService::class.java)
    val call = service.brand
    // enqueue runs the request off the main thread and delivers the result to the callback below.
    call.enqueue(object : Callback<NetBaseResponse<Array<Brand>>> {
        override fun onFailure(call: Call<NetBaseResponse<Array<Brand>>>, t: Throwable) {
            // On failure only a log entry is written, and the list and selection stay as they
            // were.
            Log.d(RegisterActivity.TAG, "返回值$t")

        }
        override fun onResponse(call: Call<NetBaseResponse<Array<Brand>>>, response: Response<NetBaseResponse<Array<Brand>>>) {
            Log.d(RegisterActivity.TAG, "返回值${response.body()?.data ?: ""}")
            // A body that is null, or a null data field, leaves the current list unchanged.
            val d = response.body()?.data
            if (d != null) {
                // Clearing before adding replaces the placeholder rather than appending to it.
                list.clear()
                list.addAll(d)
            }
        }
    })

    // 外部透明背景区域
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)), // 设置透明度
        contentAlignment = Alignment.BottomCenter
    ) {
        // 内部对话框的布局和样式
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.618f) // 61.8%高度
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .background(topBarBG)
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(onClick = onCancelClick,
                    contentPadding = PaddingValues(12.dp)) {
                    Text(text = "取消")
                }
                Text(
                    text = "选择汽车品牌",
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                )
                // The lambda reads selectedBrand.value when it runs, so the latest selection is
                // sent even though the lambda is only rebuilt when onOKClick changes.
                val onOkClick = remember(onOKClick) { {
                        onOKClick(selectedBrand.value)
                    }
                }
                Button(onClick = onOkClick,
                    contentPadding = PaddingValues(12.dp)) {
                    Text(text = "确定")
                }
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            ) {
                // The rows are read by index from the state list, so any clear or addAll above
                // makes them recompose with the new data.
                items(count = list.size) { index ->
                    val item = list[index]
                    Row(
                        modifier = Modifier
                            .height(43.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        // Keyed on item, so the handler is rebuilt if a different Brand ends up at
                        // this index.
                        val onTextClick = remember(item) { {
                            selectedId.value = item.id
                            selectedBrand.value = item
                            }
                        }
                        Text(text = item.name,
                            modifier = Modifier.clickable(onClick = onTextClick)
                        )

                        val radioColors = RadioButtonDefaults.colors(
                            selectedColor = primaryColor
                        )
                        // Does the same as the text handler, so either tap target gives the same
                        // selection.
                        val onSelected = remember(item) { {
                            selectedId.value = item.id
                            selectedBrand.value = item
                            }
                        }
                        // The button is on when its item's id equals selectedId, so any row whose
                        // id matches the initial brandId shows as selected on first display.
                        RadioButton(
                            selected = selectedId.value == item.id,
                            onClick = onSelected,
                            colors = radioColors
                        )
                    }
                    // The divider is drawn after every row, including the last one.
                    Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
                }
            }
        }
    }

}

@Composable
@Preview(showBackground = true)
fun SelectedBrandComposePreview() {
    YiBoInputMethodTheme {
        // Passes brandId 0 and callbacks that do nothing, which is enough to render the panel in
        // the preview.
        SelectedBrandCompose(brandId = 0, onOKClick = {}, onCancelClick = {})
    }
}
