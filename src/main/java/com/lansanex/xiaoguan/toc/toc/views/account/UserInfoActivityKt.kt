package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.utils.StringUtils
import com.lansanex.xiaoguan.toc.utils.showToast

/**
 * Form for editing viewModel.userInfoTemp. Field edits assign a new copy to userInfoTemp instead
 * of changing fields on the current object. Saving is left to onSaveClick.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun UserInfoContent(
    viewModel: AppStateViewModel = AppState.vm,
    isVip: Boolean = true,
    imgUrl: String?,
    onBackClick: () -> Unit,
    onAvatorClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    val context = LocalContext.current
    // These flags are remembered, so open dialogs survive recomposition but not leaving the
    // composition.
    var showIndustrySelectV by remember {
        mutableStateOf(false)
    }
    var showAreaSelectV by remember {
        mutableStateOf(false)
    }
    var showPhoneAlert by remember {
        mutableStateOf(false)
    }
    var showStoreAlert by remember {
        mutableStateOf(false)
    }
    val (shouldRequestStorePermission, setShouldRequestStorePermission) = remember {
        mutableStateOf(true)
    }

    // The outer Box lets the selector and alert composables below draw over the Scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier
                .systemBarsPadding(),
            topBar = {
                YiBoTopBar(
                    title = "用户信息",
                    rightContent = {
                        if (!isVip) {
                            // The upgrade badge is shown only when isVip is false.
                            Box(
                                modifier = Modifier
                                    .height(22.dp)
                                    .padding(start = 8.dp)
                                    .background(
                                        brush = Brush.horizontalGradient(listOf(vipColor1, vipColor2)),
                                        shape = RoundedCornerShape(11.dp)
                                    )
                                    .clickable {
                                        AppState.openVipWindow()
                                        showPhoneAlert = true
                                    }
                                    .analyticsClick("openUserInfo", "openVip")
                                    .padding(horizontal = 14.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "去开通",
                                    fontSize = 10.sp,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    },
                    onBackClicked = { onBackClick() }
                )

            }
        ) { innerPadding ->
            val state = rememberScrollState()
            // verticalScroll sits inside the Scaffold's innerPadding, so content scrolls beneath
            // the top bar without being hidden by it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(state)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.dp))
                        .clickable { onAvatorClick() }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "头像",
                        style = TextStyle(
                            fontSize = 16.sp
                        )
                    )
                    // A null imgUrl falls back to the bundled default avatar. The same drawable is
                    // the placeholder while a URL loads.
                    AsyncImage(
                        model = imgUrl ?: R.drawable.default_avator,
                        contentDescription = "头像",
                        placeholder = painterResource(id = R.drawable.default_avator),
                        modifier = Modifier
                            .size(42.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.size(12.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp),
                ) {
                    // Zero is shown as an empty string so the placeholder appears, which means a
                    // stored 0 and "not entered" look the same.
                    RowItemV(
                        title = "每日平均文字数量",
                        placeholder = "请输入",
                        value = if (viewModel.userInfoTemp.daily_average_word_count == 0) "" else viewModel.userInfoTemp.daily_average_word_count.toString(),
                        onValueChange = {
                            viewModel.userInfoTemp =
                                viewModel.userInfoTemp.copyWith {
                                    // The integer text is cleaned before parsing. "12.0" becomes
                                    // "12" and parses to 12. "1.5" loses its dot and becomes 15.
                                    // Empty or non-numeric text stores 0, which the field then
                                    // shows as empty.
                                    viewModel.userInfoTemp.copy(
                                        daily_average_word_count = it.replace(
                                            ".0",
                                            ""
                                        ).replace(".", "").toIntOrNull() ?: 0
                                    )
                                }
                        })
                    // Same zero-as-empty rule as the integer fields, applied to a Float.
                    RowItemV(
                        title = "客单价",
                        placeholder = "请输入",
                        value = if (viewModel.userInfoTemp.unit_price == 0.0f) "" else viewModel.userInfoTemp.unit_price.toString(),
                        unit = "元",
                        onValueChange = {
                            viewModel.userInfoTemp =
                                viewModel.userInfoTemp.copyWith {
                                    // Float parsing keeps decimals, so "12.5" stores 12.5f. Empty
                                    // or invalid text stores 0.0f, which the field shows as empty
                                    // again.
                                    viewModel.userInfoTemp.copy(
                                        unit_price = it.toFloatOrNull() ?: 0.0f
                                    )
                                }
                        })
                    RowItemV(
                        title = "期望指标",
                        placeholder = "请输入",
                        value = if (viewModel.userInfoTemp.expected_indicators == 0) "" else viewModel.userInfoTemp.expected_indicators.toString(),
                        unit = "人/每日",
                        onValueChange = {
                            viewModel.userInfoTemp =
                                viewModel.userInfoTemp.copyWith {
                                    // Same cleaning as the word count: "30.0" gives 30, "3.5"
                                    // gives 35, and invalid text gives 0.
                                    viewModel.userInfoTemp.copy(
                                        expected_indicators = it.replace(
                                            ".0",
                                            ""
                                        ).replace(".", "").toIntOrNull() ?: 0
                                    )
                                }
                        })
                    RowItemV(
                        title = "行业",
                        placeholder = "请选择",
                        value = viewModel.userInfoTemp.industry_name ?: "",
                        maxLine = Int.MAX_VALUE,
                        showRightArrow = true,
                        onItemClick = {
                            showIndustrySelectV = true
                        }, onValueChange = {})
                    RowItemV(
                        title = "微信号",
                        placeholder = "请输入",
                        value = viewModel.userInfoTemp.wechat ?: "",
                        onValueChange = {
                            viewModel.userInfoTemp =
                                viewModel.userInfoTemp.copyWith { viewModel.userInfoTemp.copy(wechat = it) }
                        })
                    RowItemV(
                        title = "归属地",
                        placeholder = "请选择",
                        value = viewModel.userInfoTemp.area_name ?: "",
                        showRightArrow = true,
                        maxLine = 1,
                        onValueChange = {},
                        onItemClick = {
                            showAreaSelectV = true
                        })
                }
                Spacer(modifier = Modifier.size(12.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp),
                ) {
                    RowItemV(
                        title = "姓名",
                        placeholder = "请输入",
                        value = viewModel.userInfoTemp.name ?: "",
                        onValueChange = {
                            viewModel.userInfoTemp =
                                viewModel.userInfoTemp.copyWith { viewModel.userInfoTemp.copy(name = it) }
                        })
                    // Read-only here. The phone number is changed only through the phone alert.
                    RowItemV(
                        title = "电话",
                        value = viewModel.userInfoTemp.phone,
                        readOnly = true,
                        needPad = false
                    )
                    RowItemV(
                        title = "销售数量",
                        placeholder = "请输入",
                        value = if (viewModel.userInfoTemp.sales_volume == 0.0f) "" else viewModel.userInfoTemp.sales_volume.toString(),
                        onValueChange = {
                            viewModel.userInfoTemp =
                                viewModel.userInfoTemp.copyWith {
                                    viewModel.userInfoTemp.copy(
                                        sales_volume = it.toFloatOrNull() ?: 0.0f
                                    )
                                }
                        })
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .textButtonTopShadow()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    YiBoGradientButton(
                        onClick = {
                            onSaveClick()
                        },
                        text = "保存",
                        isEnabled = true
                    )
                }
            }
        }
        // Selecting an industry closes the selector, and so does dismissing it.
        if (showIndustrySelectV) {
            SelectIndustryV(industry_id = viewModel.userInfoTemp.industry_id, onIndustrySelected = {
                viewModel.userInfoTemp = viewModel.userInfoTemp.copyWith {
                    // Id and name are written together so the displayed name always belongs to the
                    // stored id.
                    viewModel.userInfoTemp.copy(
                        industry_id = it.id,
                        industry_name = it.name
                    )
                }
                showIndustrySelectV = false
            }, onDismiss = { showIndustrySelectV = false })
        }
        // The current province and city ids are passed in so the picker can start from the stored
        // selection.
        if (showAreaSelectV) {
            SelectAreaV(
                provinceId = viewModel.userInfoTemp.province_id,
                cityId = viewModel.userInfoTemp.city_id,
                onAreaSelected = { province, city ->
                    viewModel.userInfoTemp = viewModel.userInfoTemp.copy(
                        province_id = province.class_id,
                        city_id = city.class_id
                    ).apply {
                        // area_name is set on the new copy, never on the object being replaced. A
                        // null name becomes "", so province "A" with a null city gives "A ".
                        area_name =
                            (province.class_name ?: "") + " " + (city.class_name ?: "")
                    }
                    showAreaSelectV = false
                }, onDismiss = {
                    showAreaSelectV = false
                }
            )
        }
        // Each path writes phone in place on the current userInfoTemp. onPhoneChange closes the
        // alert and saves only when the text is exactly 11 characters. Otherwise it shows a toast
        // and leaves the alert open. onSkip fills in a generated number before saving.
        if (showPhoneAlert) {
            AddPhoneAlert(phone = viewModel.userInfoTemp.phone, onPhoneChange = {
                viewModel.userInfoTemp.phone = it
                if (viewModel.userInfoTemp.phone.length != 11) {
                    showToast(context = context, text = "手机号不正确，请重新输入")
                } else {
                    showPhoneAlert = false
                    onSaveClick()
                }
            }, onConfirm = {
                viewModel.userInfoTemp.phone = it
                showPhoneAlert = false
            }, onSkip = {
                viewModel.userInfoTemp.phone = StringUtils.generatePhone()
                showPhoneAlert = false
                onSaveClick()
            })
        }
        // Confirming closes the alert and continues to the avatar action. Cancelling only closes
        // it.
        if (showStoreAlert) {
            StorePermissionAlert(
                onConfirm = {
                    showStoreAlert = false
                    onAvatorClick()
                },
                onCancel = {
                    showStoreAlert = false
                })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UserInfoPreview() {
    YiBoInputMethodTheme {
    }
}


/**
 * Loads url as a Bitmap through Glide and returns it as Compose state. It returns null until the
 * first load completes.
 */
@Composable
fun rememberBitmapImage(context: Context, url: String): Bitmap? {
    // The state is not reset when url changes, so the previous bitmap is returned until the new
    // one is ready.
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on url. A new url disposes the old request and starts another.
    DisposableEffect(url) {
        val request = Glide.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmapState.value = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        // Must come after the target exists, because onDispose clears this same target instance.
        request.into(target)
        onDispose {
            // Runs when url changes or the composable leaves composition, cancelling a load that
            // is still pending.
            Glide.with(context).clear(target)
        }
    }
    return bitmapState.value
}
