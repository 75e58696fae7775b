/*
 * Builds a Compose search-filter panel with a nickname field, dropdowns for industry, province,
 * city, follow and WeChat option, and a search button. Every control reads its current value from
 * TabRelationShipViewModel and writes changes back through the private select helpers, which store
 * both the chosen index and the matching list element. Choosing a province starts an asynchronous
 * area request, and its reply rebuilds the city list with an unrestricted entry in front. On first
 * composition the panel asks the view model to refresh and search, and the button calls refresh
 * again.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Draws a bordered row with a title label followed by MyDropdownMenu. The index, list and callback
 * pass straight through, so the caller owns the selection state.
 */
@Composable
fun DropdownSelectMenu(
    title: String,
    placeholder: String,
    modifier: Modifier,
    selectedItemIndex: Int,
    models: List<String>,
    onSelectedItemClick: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .border(0.5.dp, Color(0xFFDBDBDB), RoundedCornerShape(2.dp))
            .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // weight(1f) lets the dropdown take all the width the title leaves free.
        MyDropdownMenu(
            modifier = Modifier.weight(1f),
            placeholder = placeholder,
            selectedItemIndex = selectedItemIndex,
            models = models,
            onSelectedItemClick = onSelectedItemClick
        )
    }
}

/**
 * Keeps only the open/closed state locally. The selection is reported through onSelectedItemClick,
 * and the field shows whatever selectedItemIndex the caller passes back on the next recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyDropdownMenu(
    modifier: Modifier,
    placeholder: String,
    selectedItemIndex: Int,
    models: List<String>,
    onSelectedItemClick: (Int) -> Unit
) {
    // remember ties this flag to this call site, so the menu starts closed each time the
    // composable enters composition.
    val menuExpanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = menuExpanded.isMenuExpanded(),
        onExpandedChange = { menuExpanded.toggleMenuExpanded() }
    ) {
        Row(
            modifier = Modifier.height(35.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The model text shows only for a valid index. For example, -1, an empty list, or
            // index 3 with two models all fall back to the placeholder. readOnly and the no-op
            // onValueChange make the field display-only.
            BasicTextField(
                value = if (selectedItemIndex in models.indices) models[selectedItemIndex] else placeholder,
                onValueChange = { /* ignore */ },
                modifier = Modifier
                    .menuAnchor()
                    .weight(1f),
                readOnly = true,
                textStyle = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                ),
                singleLine = true,
            )
            // The arrow drawable follows the same expansion flag, pointing up while the menu is
            // open.
            Image(
                bitmap = ImageBitmap.imageResource(
                    id = if (menuExpanded.isMenuExpanded())
                        R.drawable.arrow_up_mini else R.drawable.arrow_down_mini
                ),
                contentDescription = null,
                modifier = Modifier.size(width = 8.5.dp, height = 5.dp)
            )
        }
        ExposedDropdownMenu(
            expanded = menuExpanded.isMenuExpanded(),
            onDismissRequest = { menuExpanded.setMenuExpanded(false) }
        ) {
            // Each item reports its position in models. The caller's callback runs before the menu
            // closes.
            models.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(text = item, color = Color(0xFF333333), fontSize = 14.sp) },
                    onClick = {
                        onSelectedItemClick(index)
                        menuExpanded.setMenuExpanded(false)
                    }
                )
            }
        }
    }
}

/**
 * A nickname field whose value is hoisted. The caller must write the new text back into nickname
 * inside onValueChange, or typing has no visible effect.
 */
@Composable
fun NicknameTextField(
    modifier: Modifier,
    nickname: String,
    onValueChange: (String) -> Unit
) {
    Row(
        modifier = modifier
            .border(0.5.dp, Color(0xFFDBDBDB), RoundedCornerShape(2.dp))
            .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp)
            .height(35.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "昵称:",
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        BasicTextField(
            value = nickname,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = Color(0xFF333333),
                fontSize = 14.sp
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                if (nickname.isEmpty()) {
                    Text(
                        text = "请输入",
                        color = Color(0xFFCCCCCC),
                        fontSize = 14.sp
                    )
                }
                innerTextField()
            }
        )
    }
}

/**
 * Composes the filter rows from view-model state and wires each control to its select helper. It
 * also triggers the first load.
 */
@Composable
fun SearchOptionV(vm: TabRelationShipViewModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each keystroke is written straight into vm.nickname, which recomposes the field
                // with the new text.
                NicknameTextField(
                    modifier = Modifier.weight(1f),
                    nickname = vm.nickname,
                    onValueChange = { vm.nickname = it }
                )
                DropdownSelectMenu(
                    title = "行业:",
                    placeholder = "不限行业",
                    modifier = Modifier.weight(1f),
                    selectedItemIndex = vm.selectedIndustryIndex,
                    models = vm.industries.map { it.name },
                    onSelectedItemClick = { selectIndustry(vm, it) }
                )
            }

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                DropdownSelectMenu(
                    title = "省份:",
                    placeholder = "不限省份",
                    modifier = Modifier.weight(1f),
                    selectedItemIndex = vm.selectedProvinceIndex,
                    models = vm.provinces.map { it.class_name },
                    onSelectedItemClick = { selectProvince(vm, context, it) }
                )
                DropdownSelectMenu(
                    title = "城市:",
                    placeholder = "不限城市",
                    modifier = Modifier.weight(1f),
                    selectedItemIndex = vm.selectedCityIndex,
                    models = vm.cities.map { it.class_name },
                    onSelectedItemClick = { selectCity(vm, it) }
                )
            }

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                DropdownSelectMenu(
                    title = "关注:",
                    placeholder = "不限关注",
                    modifier = Modifier.weight(1f),
                    selectedItemIndex = vm.selectedFollowIndex,
                    models = vm.follows.map { it.text },
                    onSelectedItemClick = { selectFollow(vm, it) }
                )
                DropdownSelectMenu(
                    title = "微信号:",
                    placeholder = "不限制",
                    modifier = Modifier.weight(1f),
                    selectedItemIndex = vm.selectedWechatOptionIndex,
                    models = vm.wechatOptions.map { it.text },
                    onSelectedItemClick = { selectWechatOption(vm, it) }
                )
            }
        }

        // Searching only calls refresh on the view model. The current nickname and selections are
        // already stored there.
        Button(
            onClick = { refreshSearchOptions(vm, context) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryColor,
                contentColor = Color.White
            )
        ) {
            Text("搜索")
        }
    }

    // With a constant key, this effect runs once per entry into composition and not on
    // recompositions.
    LaunchedEffect(null) {
        Log.d("", "进入人脉筛选界面")
        vm.refreshAndSearchOnFirstLoad(context)
    }
}

/**
 * Both previews wrap the theme around empty content, so they render nothing from this file.
 */
@Preview(showBackground = true)
@Composable
fun DropdownDemoPreview() {
    YiBoInputMethodTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun SearchOptionVPreview() {
    YiBoInputMethodTheme {
    }
}

/**
 * Stores the index, then looks up the element for non-negative values. A negative index updates
 * only the index and keeps the previous selectedIndustry. A non-negative index must be below
 * industries.size.
 */
private fun selectIndustry(model: TabRelationShipViewModel, it: Int) {
    model.selectedIndustryIndex = it
    if (model.selectedIndustryIndex >= 0) {
        model.selectedIndustry = model.industries[model.selectedIndustryIndex]
    }
}


/**
 * Follows the same index-then-element rule as selectIndustry, using follows.
 */
private fun selectFollow(model: TabRelationShipViewModel, it: Int) {
    model.selectedFollowIndex = it
    if (model.selectedFollowIndex >= 0) {
        model.selectedFollow = model.follows[model.selectedFollowIndex]
    }
}


/**
 * Follows the same rule, using wechatOptions.
 */
private fun selectWechatOption(model: TabRelationShipViewModel, it: Int) {
    model.selectedWechatOptionIndex = it
    if (model.selectedWechatOptionIndex >= 0) {
        model.selectedWechatOption = model.wechatOptions[model.selectedWechatOptionIndex]
    }
}


/**
 * Delegates to refresh. What that loads is decided by the view model.
 */
private fun refreshSearchOptions(model: TabRelationShipViewModel, context: Context) {
    model.refresh(context)
}

/**
 * Sets the province, then fetches its areas by class_id. The city list changes only when the reply
 * arrives, so cities keeps the old province's entries in the meantime.
 */
private fun selectProvince(model: TabRelationShipViewModel, context: Context, it: Int) {
    model.selectedProvinceIndex = it
    if (model.selectedProvinceIndex >= 0) {
        model.selectedProvince = model.provinces[model.selectedProvinceIndex]
        // The captured reference lets the callback recognize whether its request is still current.
        val requestedProvince = model.selectedProvince
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getAreaList(model.selectedProvince.class_id)
            .enqueue(object : Callback<TocNetBaseResponse<Array<Area>>> {
                override fun onResponse(call: Call<TocNetBaseResponse<Array<Area>>>, response: Response<TocNetBaseResponse<Array<Area>>>) {
                    // A response for a province that is no longer selected is ignored.
                    if (model.selectedProvince !== requestedProvince) return
                    val body = response.body()
                    if (body != null) {
                        val data = body.data
                        if (data != null) {
                            // Rebuilds the list with the unrestricted entry (id -1) at index 0
                            // ahead of the returned areas. Three areas therefore give four cities,
                            // and the selection resets to index 0. selectedCity is a separately
                            // constructed Area with the same values as cities[0].
                            model.cities.clear()
                            model.cities.add(Area(-1, "不限城市"))
                            model.cities.addAll(data)
                            model.selectedCityIndex = 0
                            model.selectedCity = Area(-1, "不限城市")
                            return
                        }
                    }
                    // Reached when the body or its data is null. The toast shows the server
                    // message, which is null when there is no body.
                    showToast(context, response.body()?.msg)
                }

                // Unlike onResponse, this runs without the province check. A failed request for an
                // earlier province still shows its toast, and the city list is left untouched.
                override fun onFailure(call: Call<TocNetBaseResponse<Array<Area>>>, t: Throwable) {
                    showToast(context, t.message ?: "")
                }
            })
    }
}

/**
 * Stores the index and resolves the element from the current cities. Because selectProvince may
 * replace that list, the index is read against whatever list is present at click time.
 */
private fun selectCity(model: TabRelationShipViewModel, it: Int) {
    model.selectedCityIndex = it
    if (model.selectedCityIndex >= 0) {
        model.selectedCity = model.cities[model.selectedCityIndex]
    }
}

/**
 * These helpers wrap MutableState<Boolean> for the menu flag.
 */
private fun MutableState<Boolean>.isMenuExpanded() = this.value

private fun MutableState<Boolean>.setMenuExpanded(newMenuExpanded: Boolean) { this.value = newMenuExpanded }
/**
 * The toggle reads the current value and writes its negation, so two quick toggles return the menu
 * to its starting state.
 */
private fun MutableState<Boolean>.toggleMenuExpanded() = setMenuExpanded(!isMenuExpanded())
