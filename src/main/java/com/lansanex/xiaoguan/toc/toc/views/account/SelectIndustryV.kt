/*
 * Shows a bottom sheet over a dimmed backdrop where the user picks one sales industry from a list
 * loaded from the server. The list starts with one placeholder entry and is replaced when the
 * network reply arrives. Tapping a row's name or its radio button updates the chosen id and the
 * chosen item together. The confirm button passes the chosen item to onOKClick, and the cancel
 * button calls onCancelClick.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 选择销售行业
 */
@Composable
fun SelectIndustryV(
    industryId: Long,
    onOKClick: (Industry) -> Unit,
    onCancelClick: () -> Unit,
) {
    // Seeded with one default Industry so the list shows a row before the reply arrives; this
    // state list is what the LazyColumn below reads.
    val industrys = remember { mutableStateListOf<Industry>(Industry()) }
    // A non-positive industryId is turned into 0, so -5 becomes 0 and 12 stays 12. This id decides
    // which radio button shows as selected.
    val selectedIndustryId = remember {
        mutableStateOf(
            if (industryId > 0) industryId else 0L
        )
    }
    // If the user confirms without tapping a row, onOKClick receives this object, which is built
    // from the raw industryId (not the clamped one) rather than taken from the fetched list.
    val selectedIndustry = remember { mutableStateOf(Industry(industryId)) }
    // 执行network
    val createService = TocServiceCreator.create(TocApiIndexService::class.java)
    // The call is created and enqueued directly in the composable body, so it runs again every
    // time this function executes, including on recomposition.
    val service = createService.getIndustryList()
    service.enqueue(object : Callback<TocNetBaseResponse<Array<Industry>>> {
        // A failure is only logged, so the list keeps whatever it held before, either the
        // placeholder or the last loaded data.
        override fun onFailure(call: Call<TocNetBaseResponse<Array<Industry>>>, t: Throwable) {
            Log.d(TocLoginActivity.TAG, "返回值" + t)
        }

        override fun onResponse(
            call: Call<TocNetBaseResponse<Array<Industry>>>,
            response: Response<TocNetBaseResponse<Array<Industry>>>
        ) {
            // Logs an empty string when the body or its data is null.
            Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
            // The list is replaced only when both the body and its data are non-null. Clearing and
            // then adding to the snapshot state list makes the LazyColumn recompose with the new
            // rows.
            response.body()?.data?.let {
                industrys.clear()
                industrys.addAll(it)
            }
        }
    })

    // The full-screen box draws the backdrop at 60% black and pins the white sheet to the bottom,
    // where the sheet takes 0.618 of the screen height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.BottomCenter
    ) {
        // 列表
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.618f)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header row spreads three items across its width: cancel on the left, the title
            // in the middle and confirm on the right.
            Row(
                modifier = Modifier
                    .background(topBarBG)
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 取消
                Button(
                    onClick = onCancelClick,
                    colors = ButtonDefaults.buttonColors(containerColor = topBarBG),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    Text(text = "取消", color = primaryColor, fontSize = 14.sp)
                }
                Text(text = "选择销售行业", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                // 确定
                Button(
                    onClick = { onOKClick.invoke(selectedIndustry.value) },
                    colors = ButtonDefaults.buttonColors(containerColor = topBarBG),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    Text(text = "确定", color = primaryColor, fontSize = 14.sp)
                }
            }

            // 行业列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            ) {
                // A radio button shows as selected when its item's id equals selectedIndustryId,
                // so if two items share an id, both show as selected.
                items(industrys) { item ->
                    Row(
                        modifier = Modifier
                            .height(43.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.name,
                            modifier = Modifier
                                .clickable {
                                    // The id and the item are always set together so that the
                                    // highlighted row and the object sent on confirm match.
                                    selectedIndustryId.value = item.id
                                    selectedIndustry.value = item
                                },
                        )
                        // 单选按钮
                        RadioButton(
                            selected = selectedIndustryId.value == item.id,
                            onClick = {
                                selectedIndustryId.value = item.id
                                selectedIndustry.value = item
                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = primaryColor,
                            )
                        )
                    }
                    // 分割线
                    Divider(
                        thickness = 0.5.dp,
                        color = Color(0xFFE0E0E0)
                    )
                }
            }
        }
    }
}

/**
 * The preview passes 0, so no row shows as selected unless a loaded item has id 0.
 */
@Preview(showBackground = true)
@Composable
fun SelectIndustryVPreview() {
    YiBoInputMethodTheme {
        SelectIndustryV(industryId = 0, onOKClick = {}, onCancelClick = {})
    }
}
