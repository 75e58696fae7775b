/*
 * Shows a brand picker as a white sheet over a dimmed full-screen backdrop, fills its list from a
 * network request and reports the choice through two callbacks. Three remembered states work
 * together: the brand list, the selected id and the selected Brand object. The network callback
 * writes only the list, and each row tap writes both selection states at once. The confirm button
 * hands the current selected Brand to onOKClick, while the close button only calls onCancelClick.
 * The request is enqueued from the composable body, so it is sent again each time this function
 * recomposes.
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R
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
fun SelectedBrandCompose(
    brandId: Int, onOKClick: (Brand) -> Unit,onCancelClick:() ->Unit) {
    // Starts with one Brand built from its default arguments, so that single row is shown until a
    // successful response replaces the contents.
    val brands = remember {
        mutableStateListOf(Brand())
    }
    // Any brandId of zero or less is stored as 0 (for example -3 becomes 0, and 7 stays 7); rows
    // compare their id against this value to draw the radio selection.
    val selectedBrandId = remember {
        mutableStateOf(if(brandId>0) brandId else 0)
    }

    // Built from brandId alone, so pressing confirm before tapping any row passes this object
    // rather than an entry from the list.
    val selectedBrand = remember{
        mutableStateOf(Brand(brandId))
    }

    ServiceCreator.create(IndexService::class.java).getBrand().enqueue(object :
        Callback<NetBaseResponse<Array<Brand>>> {
        override fun onResponse(
            call: Call<NetBaseResponse<Array<Brand>>>,
            response: Response<NetBaseResponse<Array<Brand>>>,
        ) {
            Log.d(
                TocLoginActivity.TAG,
                "返回值" + (response.body()?.data ?: "")
            )
            // A null body or null data leaves the list unchanged, including the initial default
            // entry.
            response.body()?.data?.let {
                // Clearing before addAll makes each response replace the list rather than append
                // to it; both changes go to a snapshot list, so the LazyColumn recomposes.
                brands.clear()
                brands.addAll(it)
            }
        }

        // Failures are only logged, and the list keeps whatever it already held.
        override fun onFailure(call: Call<NetBaseResponse<Array<Brand>>>, t: Throwable) {
            Log.d(
                TocLoginActivity.TAG,
                "返回值" + t
            )
        }
    }
    )
    // The 60% black scrim fills the screen, and BottomCenter pins the sheet to the bottom edge.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.BottomCenter){
        // The sheet takes 0.618 of the available height and stacks the header above the list.
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.618f).background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // SpaceBetween spreads the three children, placing close at the start, the title
            // between them and confirm at the end.
            Row(
                modifier
                = Modifier

                    .background(topBarBG)
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    onClick = onCancelClick,
                    contentPadding = PaddingValues(12.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.close),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .padding(0.dp)
                            .fillMaxSize(),
                        tint = Color.Black
                    )
                }
                Text(
                    "选择汽车品牌",
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,

                )

                // The lambda reads selectedBrand at click time, so it sends the latest row picked.
                Button(
                    onClick = {
                              onOKClick(selectedBrand.value)
                    },
                    contentPadding = PaddingValues(12.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.done),
                        contentDescription = "完成",
                        modifier = Modifier
                            .padding(0.dp)
                            .fillMaxSize(),
                        tint = Color.Black
                    )
                }

            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)) {
                // No key is given, so rows are identified by position in the list.
                items(brands) { brand ->
                    Row(
                        modifier = Modifier
                            .height(43.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tapping the name does the same work as the radio button, updating the id
                        // and the object together.
                        Text(
                            text = brand.name, modifier = Modifier.clickable {
                                selectedBrandId.value = brand.id
                                selectedBrand.value=brand
                            })
                        // A row shows as selected when its id equals the stored id; rows that
                        // share an id all show as selected together.
                        RadioButton(
                            selected = selectedBrandId.value == brand.id,
                            onClick = {
                                selectedBrandId.value = brand.id
                                selectedBrand.value=brand

                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = primaryColor
                            )
                        )

                    }
                    Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
                }
            }

        }

    }


}
/**
 * The preview draws only the theme with empty content, not the picker itself.
 */
@Preview(device = Devices.PIXEL_4, showSystemUi = true)
@Composable
fun SelectedBrandComposePreview() {
    YiBoInputMethodTheme {
    }
}
