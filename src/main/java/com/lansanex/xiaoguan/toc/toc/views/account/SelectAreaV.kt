/*
 * Shows a province and city chooser pinned to the bottom of a dimmed screen, filled from a remote
 * area list. SelectAreaV holds all selection state. On entry it requests the province list once
 * and hands the lists, ids, indices, coroutine scope and the city wheel's scroll state to
 * ProvinceCallback. Each later stop of the province wheel requests that province's children
 * through CityFromProvinceCallback. TextPicker keeps its own scroll state and drops its first stop
 * event. TextPickerStateoHisting uses the caller's scroll state. Confirm returns the chosen
 * province and city as new Area values, with their names read from the current lists.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroto.compose_wheel_picker.VerticalWheelPicker
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * provinceId and cityId only seed the selected ids. Both lists start with one default Area, so
 * each wheel has a single row before any response arrives. The async callbacks are given these
 * state holders to fill in.
 */
@Composable
fun SelectAreaV(provinceId: Long, cityId: Long, onOKClick: (Area, Area) -> Unit, onCancelClick: () -> Unit) {
    val context = LocalContext.current
    Log.d("区域测试:", "初始化:" + "省id:${provinceId}"
            + "城市id:${cityId}")
    val provinceList = remember { mutableStateListOf(Area()) }
    val cityList = remember { mutableStateListOf(Area()) }
    val selectedProvinceId = remember { mutableStateOf(provinceId) }
    val selectedCityId = remember { mutableStateOf(cityId) }
    // These are the start positions passed to the pickers. cityIndex also decides which city row
    // is drawn blue.
    val provinceIndex = remember { mutableStateOf(0) }
    val cityIndex = remember { mutableStateOf(0) }
    rememberLazyListState(0)
    // Hoisted here because the same object goes to both callbacks and to TextPickerStateoHisting,
    // so they all share the city wheel's scroll position.
    val cityState = rememberLazyListState(0)
    val scope = rememberCoroutineScope()

    // A null key makes this run once, when the chooser enters composition, and not again on
    // recomposition. enqueue returns at once, and ProvinceCallback handles the response later.
    LaunchedEffect(null) {
        val tocApiService = TocServiceCreator.create(TocApiIndexService::class.java)
        val provinceCall = tocApiService.getAreaList(null)
        provinceCall.enqueue(
            ProvinceCallback(
                provinceList,
                selectedProvinceId,
                provinceIndex,
                cityList,
                selectedCityId,
                cityIndex,
                scope,
                cityState,
                context
            )
        )

    }

    // The full-screen box dims the content behind it and places the white panel at the bottom
    // edge.
    Box(
        modifier  = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.BottomCenter) {
        Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier
                .background(topBarBG)
                .height(50.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Button(onClick = onCancelClick, colors = ButtonDefaults.buttonColors(containerColor = topBarBG) ,contentPadding = PaddingValues(12.dp)) {
                    Text(text = "取消", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                }
                Text(text = "选择地区",color = Color(0xFF1A1A1A), fontSize = 14.sp)
                // The tap is ignored until both selected ids appear in their lists.
                Button(onClick = {
                    val province = provinceList.firstOrNull { it.class_id == selectedProvinceId.value } ?: return@Button
                    val city = cityList.firstOrNull { it.class_id == selectedCityId.value } ?: return@Button
                    onOKClick(Area(selectedProvinceId.value, province.class_name),
                        Area(selectedCityId.value, city.class_name))
                },colors = ButtonDefaults.buttonColors(containerColor = topBarBG), contentPadding = PaddingValues(12.dp)) {
                    Text(text = "确定",color = Color(0xFF1A1A1A), fontSize = 14.sp)
                }
            }
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(250.dp), contentAlignment = Alignment.Center){
                Row(modifier = Modifier.fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                    // When the province wheel settles, the new province's area list is requested.
                    // selectedProvinceId is not changed here. CityFromProvinceCallback gets both
                    // the holder and the new id, so any change to the selection happens inside it.
                    TextPicker(Modifier.weight(1f), selectedProvinceId.value, provinceIndex.value, provinceList,
                        { provinceId->
                            TocServiceCreator.create(TocApiIndexService::class.java).getAreaList(provinceId).enqueue(
                                CityFromProvinceCallback(selectedProvinceId, provinceId, provinceIndex, provinceList, cityList, cityIndex, selectedCityId, scope, cityState, context)
                            )
                        })
                    TextPickerStateoHisting(Modifier.weight(1f), selectedCityId.value, cityIndex.value, cityState, cityList,
                        { cityId->
                            selectedCityId.value = cityId
                            // indexOfFirst gives -1 when the id is missing. In that case no city
                            // row equals startIndex, and no row is drawn blue.
                            cityIndex.value = cityList.indexOfFirst { it.class_id == selectedCityId.value }
                            Log.d("区域测试:", "选择了城市: " + "省id:${selectedProvinceId.value}"
                                    + ",城市id:${selectedCityId.value}")
                        })
                }
                // This is declared after the Row, so it is drawn on top of the wheels. Its 44.dp
                // height equals one row, and the centered Box puts it over the middle row.
                HoursBackground(Modifier
                    .fillMaxWidth()
                    .height(44.dp))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SelectAreaVPreview() {
    YiBoInputMethodTheme() {
        // Preview with province id 1, city id 1 and callbacks that do nothing.
        SelectAreaV(1, 1, {_: Area, _: Area ->}, {})
    }
}

/**
 * selectedId is mapped to its list position, and -1 (not found) is clamped to 0. An unknown id
 * therefore highlights and scrolls to the first row. Example: for ids [11, 12, 13], selectedId 13
 * gives index 2.
 */
@Composable
fun TextPicker(modifier: Modifier = Modifier, selectedId: Long, startIndex: Int, models: SnapshotStateList<Area>, onScrollFinish: (id: Long) -> Unit) {
    val index = models.indexOfFirst { it.class_id == selectedId}.coerceAtLeast(0)
    val state = rememberLazyListState(startIndex)
    val coroutinesScope = rememberCoroutineScope()
    val currentIndex = remember { mutableStateOf(index) }
    // This is reassigned on every recomposition. The highlight and the delayed scroll below then
    // follow the latest list and id, not the value first remembered.
    currentIndex.value = index
    // The first settle event is dropped. Each settle after it forwards the id at the settled
    // position.
    val preventOnChangeWhenEnterComposition = remember { mutableStateOf(true) }
    Log.d("区域测试:", "初始化Picker:" + "id:${selectedId}" + ",currentIndex:${currentIndex.value}")
    VerticalWheelPicker(
        modifier,
        models.size,
        state,
        44.dp,
        5,
        {
            Log.d("区域测试:", "onScrollFinish, selectedId" + "${selectedId}" + ",currentIndex:${it}")
            if (! preventOnChangeWhenEnterComposition.value) {
                onScrollFinish.invoke(models[it].class_id)
            }
            preventOnChangeWhenEnterComposition.value = false
        },
    ) { index ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.Center,
        ) {
            // If the picker asks for a position past the end, the modulo keeps the lookup in
            // range. With 3 areas, index 4 reads models[1].
            val item = models[index % models.size]
            val font = item.class_name

            Text(
                text = font,
                color = if (index == currentIndex.value) Color.Blue else Color.Black,
                fontSize = 18.sp
            )
            // This check runs only while this row is being composed during a scroll. stopScroll
            // cancels the current scroll, whatever started it, including the animateScrollToItem
            // below.
            if (state.firstVisibleItemIndex == index && state.isScrollInProgress) {
                coroutinesScope.launch {
                    state.stopScroll()
                }
            }
        }
    }
    // Keyed on the remembered state, so it runs once per entry into composition. currentIndex is
    // read after the 500 ms wait, so a list that arrives within that time is scrolled to its
    // matching row.
    LaunchedEffect(state) {
        // 延迟后再滚动到当前选中项
        delay(500L)
        Log.d("区域测试:", "animateScrollToItem, selectedId" + "${selectedId}" + ",currentIndex:${currentIndex.value}")
        state.animateScrollToItem(currentIndex.value)
    }
}

/**
 * This is the same wheel as TextPicker, but the scroll state comes from the caller and every
 * settle is forwarded, including the first. The highlight follows startIndex, which the caller
 * updates on each city choice, not a position derived from selectedId.
 */
@Composable
fun TextPickerStateoHisting(modifier: Modifier = Modifier, selectedId: Long, startIndex: Int, state: LazyListState, models: SnapshotStateList<Area>, onScrollFinish: (id: Long) -> Unit) {
    val coroutinesScope = rememberCoroutineScope()
    val preventOnChangeWhenEnterComposition = remember { mutableStateOf(true) }
    Log.d("区域测试:", "初始化Picker:" + "id:${selectedId}" + ",currentIndex:${startIndex}")
    VerticalWheelPicker(
        modifier,
        models.size,
        state,
        44.dp,
        5,
        {
            // The id is read from the list as it stands at settle time. If a callback has replaced
            // the list, the id comes from the new list.
            val id = models[it].class_id
            Log.d("区域测试:", "onScrollFinish, selectedId" + "${id}" + ",currentIndex:${it}")
            onScrollFinish.invoke(id)
            preventOnChangeWhenEnterComposition.value = false
        },
    ) { index ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.Center,
        ) {
            val item = models[index % models.size]
            val font = item.class_name
            Text(
                text = font,
                color = if (index == startIndex) Color.Blue else Color.Black,
                fontSize = 18.sp
            )
            //由触摸拖动导致的滑动状态下停止滑动
            if (state.firstVisibleItemIndex == index && state.isScrollInProgress) {
                coroutinesScope.launch {
                    //主动停止任意项目的滚动
                    state.stopScroll()
                }
            }
        }
    }
}

/**
 * A plain translucent band with rounded corners. The caller sets its height and position, and it
 * draws nothing else.
 */
@Composable
fun HoursBackground(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color = Color(0f, 0f, 0f, 0.1f))
    )
}
