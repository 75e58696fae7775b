/*
 * Compose UI for a VIP membership screen: a code-entry field, a selectable plan card and the
 * screen's scaffold. The entry field keeps no state of its own and reads and writes its text
 * through `vm.bindingText`. Plan cards draw their highlight from `item.isSelected` and only report
 * a click's id to the caller. `VIPVContent` assembles the top bar and body from helper builders
 * and starts one refresh when it first enters composition.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory
import com.lansanex.xiaoguan.toc.theme.primaryColor

/**
 * The text lives in `vm.bindingText`, so anything else reading that holder sees each keystroke,
 * and anything writing it changes what the field shows.
 */
@Composable
fun BindingTextField(
    modifier: Modifier,
    vm: VIPActVM
) {
    Box(
        modifier
            .background(Color(0xFFF5F5F5), RoundedCornerShape(5.dp))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        Alignment.TopStart
    ) {
        // Each edit is written straight back to `vm.bindingText`, which the next composition reads
        // as `value`; without that write-back the field would not show typed characters.
        BasicTextField(
            value = vm.bindingText.value,
            onValueChange = { vm.bindingText.value = it },
            Modifier
                .background(Color(0xFFF5F5F5), RoundedCornerShape(3.dp))
                .fillMaxWidth(),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder appears only while the text is empty, for example on first
                    // display or after the user deletes everything.
                    if (vm.bindingText.value.isEmpty()) {
                        Text(
                            text = "请输入会员码领取会员体验",
                            modifier = Modifier
                                .background(Color.Transparent)
                                .fillMaxWidth(),
                            style = TextStyle(color = Color.Gray)
                        )
                    }
                    // `innerTextField` is drawn after the placeholder in the same `Box`, so the
                    // editable text and cursor sit on top of the grey hint.
                    innerTextField()
                }
            }
        )
    }
}

/**
 * Renders a fixed 90×120 dp plan card; the yellow background, border and header appear only when
 * `item.isSelected` is true.
 */
@Composable
fun VIPCategoryV(
    item: VIPCategory,
    clickable: (id: Long) -> Unit
) {
    Column(
        modifier = Modifier
            .clickable {
                // Only the id is passed up. The card does not change its own selection, so the
                // caller must update the item list for the highlight to move.
                clickable(item.id)
            }
            .size(width = 90.dp, height = 120.dp)
            .background(if (item.isSelected) Color(0xFFFEFBEC) else Color.White, RoundedCornerShape(2.dp))
            .border(
                1.dp,
                if (item.isSelected) Color(0xFFFFDE86) else Color(0xFFE9E9E9),
                RoundedCornerShape(2.dp)
            ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 背景色块
        Box(
            modifier = Modifier
                .background(if (item.isSelected) Color(0xFFFFEC86) else Color(0xFFF4F4F4))
                .fillMaxWidth()
                .height(37.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item.name,
                color = Color(0xFF33290C),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
        // The first padding adds a margin outside the orange badge, the second pads the text
        // inside it, and the height is fixed at 18 dp.
        Text(
            text = item.subtitle,
            modifier = Modifier
                .padding(2.5.dp)
                .background(Color(0xFFE95628), RoundedCornerShape(2.dp))
                .padding(horizontal = 8.dp)
                .height(18.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = 13.sp
        )
        // The currency sign at 18 sp sits top-aligned beside the 23 sp amount, so both share a top
        // edge rather than a baseline.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                text = "￥",
                color = Color(0xFF333333),
                fontSize = 18.sp,
            )
            Text(
                text = item.price.toString(),
                color = Color(0xFF333333),
                fontSize = 23.sp,
            )
        }
        // The original price is drawn at half opacity so it reads weaker than the current price
        // above it.
        Text(
            text = "原价￥${item.original_price}",
            color = Color(0xFF333333).copy(alpha = 0.5f),
            fontSize = 13.sp,
            modifier = Modifier.padding(0.dp)
        )
    }
}

/**
 * Builds the screen from the title, back icon, action and body builders, all fed the same
 * `onBackClick`, `vm` and `context`.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun VIPVContent(vm: VIPActVM, onBackClick: () -> Unit) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()) {
        // `systemBarsPadding` keeps the bar and body clear of the status and navigation bars. The
        // Scaffold's inner padding (`it`) is handed to the body builder.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                CenterAlignedTopAppBar(
                    title = {
                        vipLambda1()
                    },
                    navigationIcon = {
                        VipBackIconContent(onBackClick)()
                    },
                    actions = {
                        with(VipBackTextButtonContent(onBackClick)) { invoke() }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = primaryColor,//标题栏背景色
                        navigationIconContentColor = Color.White,//导航图标颜色
                        titleContentColor = Color.White//标题颜色
                    )
                )
            },
            content = {
                VipVContentLambda(it, vm, context)
            }
        )
    }
    // A constant `null` key means this effect starts once when the screen enters composition and
    // is not restarted on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect(null) {
        VIPVContentRefresh(context, vm).launchRefresh()
    }
}

@Preview(showBackground = true)
@Composable
fun VIPVContentPreview() {}
